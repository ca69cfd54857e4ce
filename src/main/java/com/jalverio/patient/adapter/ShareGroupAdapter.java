/*
 * Lists chat groups, each with a check box, so the user can pick groups to share with. The picks
 * are not stored in the adapter but in the static SharePatientActivity.hashMap, keyed by sGroupId
 * with groupId as the value; SharePatientAdapter writes to the same map. Each row reads the map to
 * show its check state, writes to it on click and then notifies the listener through onGroup.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.SharePatientActivity;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class ShareGroupAdapter extends BaseAdapter {
    private Context context;
    private List<IMGroupInfo> groupInfos;
    private OnSelectGroupListener listener;

    public void setListener(OnSelectGroupListener listener) {
        this.listener = listener;
    }

    public void setGroupInfos(List<IMGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public ShareGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are not called before data is set.
        return groupInfos == null ? 0 : groupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_patient,
                    null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Utils.LoadPicUrl(context, groupInfos.get(position).groupLogo, mHolder.logo, "", "pic");
        mHolder.text.setText(groupInfos.get(position).groupName);

        // The click handler needs a final reference to this row's holder. The handler is replaced
        // on every bind, so a recycled view always acts on its current position.
        final ViewHolder checkHolder = mHolder;
        mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box has already toggled when the click arrives, so isChecked gives the
                // new state: checked adds the group and unchecked removes it.
                if (checkHolder.checkBox.isChecked()) {
                    SharePatientActivity.hashMap.put(groupInfos.get(position).sGroupId, groupInfos
                            .get(position).groupId);
                } else {
                    SharePatientActivity.hashMap.remove(groupInfos.get(position).sGroupId);
                }
                // Called after both adding and removing, so the listener can update itself from
                // the map.
                if (listener != null)
                    listener.onGroup();
            }
        });

        // The check state is restored from the map after the listener is attached; setChecked does
        // not fire an OnClickListener, so restoring it leaves the map unchanged.
        if (SharePatientActivity.hashMap.containsKey(groupInfos.get(position).sGroupId)) {
            mHolder.checkBox.setChecked(true);
        } else {
            mHolder.checkBox.setChecked(false);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lets the screen react after any change to the group selection.
     */
    public interface OnSelectGroupListener {
        void onGroup();
    }
}
