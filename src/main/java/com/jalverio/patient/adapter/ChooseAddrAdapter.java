/*
 * Fills a list of addresses for selection, one row per AddrInfo given through setItems. getView
 * reuses rows through a ViewHolder stored as the row's tag. It shows a chosen or unchosen icon
 * read from the public status map keyed by position, and builds the address text from the item
 * fields. The adapter only reads status and never calls notifyDataSetChanged itself, so a change
 * to status or items shows once the list is redrawn.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.AddrInfo;

import java.util.HashMap;
import java.util.List;

public class ChooseAddrAdapter extends BaseAdapter{

    Context context;
    /**
     * Maps position to chosen flag, and a missing key counts as unchosen. Keys are list indexes,
     * not address ids, so they stay with the index if the item list changes.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();
    List<AddrInfo> items;

    public ChooseAddrAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before setItems is called.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the layout parameters of the row root are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_choose_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Checking for null first avoids unboxing a missing entry; for example, status {2=true}
        // marks only row 2 as chosen.
        if (status.get(i) != null && status.get(i)) {
           holder.mChoiceIv.setImageResource(R.mipmap.icon_choice);
        } else {
           holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
        }
        holder.mNameTv.setText(items.get(i).receiver);
        holder.mMobileTv.setText(items.get(i).mobile);
        String str = "";
        // When the area equals the first literal and the province differs from the second, only
        // the street address is shown. Otherwise province, city and area are joined with no
        // separator, followed by a space and the address.
        if ("东城区".equals(items.get(i).areaName) && !"北京".equals(items.get(i).proName)) {
            str = items.get(i).address;
        } else {
            str = items.get(i).proName + items.get(i).cityName + items.get(i).areaName + " " + items.get(i).address;
        }

        // Default rows get a colored prefix and are rendered through Html.fromHtml, while other
        // rows are set as plain text, so markup in an address is interpreted only on default rows.
        if (items.get(i).beDefault.equals("1")) {
            str = "<font color='#79c42a'>[默认地址]</font>" + str;
            holder.mAddrTv.setText(Html.fromHtml(str));
        } else {
            holder.mAddrTv.setText(str);
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_addr_tv)
        TextView mAddrTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
