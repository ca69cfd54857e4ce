/*
 * Lists people, each with a check box, so the user can pick share recipients. It uses the same row
 * layout as ShareGroupAdapter and records picks in the same static SharePatientActivity.hashMap,
 * keyed by doctorUid with the fixed value "C2C". Selections from both lists therefore end up in
 * one map. Each row shows its state from the map, updates the map on click and then calls
 * onPatient.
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
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class SharePatientAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null until setPatientInfos is called; getCount then reports 0 rows.
     */
    private List<DoctorInfo> patientInfos;
    private OnSelectPatientListener listener;

    public void setListener(OnSelectPatientListener listener) {
        this.listener = listener;
    }

    public void setPatientInfos(List<DoctorInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public SharePatientAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means no position is requested before data is set.
        return patientInfos == null ? 0 : patientInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return patientInfos.get(position);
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

        Utils.LoadPicUrl(context, patientInfos.get(position).photoUrl, mHolder.logo, "", "pic");
        mHolder.text.setText(patientInfos.get(position).name);

        // The click handler needs a final reference to this row's holder; it is rebuilt on every
        // bind, so a recycled row acts on its current position.
        final ViewHolder checkHolder = mHolder;
        mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box has already toggled when the click is delivered: checked adds the
                // uid to the map and unchecked removes it.
                if (checkHolder.checkBox.isChecked()) {
                    SharePatientActivity.hashMap.put(patientInfos.get(position).doctorUid, "C2C");
                } else {
                    SharePatientActivity.hashMap.remove(patientInfos.get(position).doctorUid);
                }
                // Fires after both adding and removing, so the listener can react to every change.
                if (listener != null)
                    listener.onPatient();
            }
        });

        // The check state is set from the shared map after the listener is attached; setChecked
        // does not trigger the OnClickListener, so the map is not touched here.
        if (SharePatientActivity.hashMap.containsKey(patientInfos.get(position).doctorUid)) {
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
     * Lets the screen react after any change to the person selection.
     */
    public interface OnSelectPatientListener {
        void onPatient();
    }
}
