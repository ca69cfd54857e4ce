/*
 * Renders the AddrInfo list given through setItems and recycles rows through a ViewHolder kept in
 * each view's tag. Only editing is handled here: edit starts the edit screen directly with the
 * whole address. Choosing the default and deleting are passed out to listeners, so the owning
 * screen changes the list and refreshes it.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.mine.EditAddressActivity;
import com.personal.baseutils.model.AddrInfo;

import java.util.List;

/**
 * List adapter for the address management screen. Each row shows receiver, mobile and the full
 * address, a default marker that reports its position through OnChooseListenner, an edit entry
 * that opens EditAddressActivity on that address, and a delete entry that reports the address id
 * through OnDeleteListenner.
 */
public class AddressAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, and null until setItems, which getCount treats as empty.
     * setItems does not notify, so callers refresh the list themselves.
     */
    List<AddrInfo> items;
    /**
     * Both listeners are optional; when one is null, its tap does nothing.
     */
    OnChooseListenner onChooseListenner;
    OnDeleteListenner onDeleteListenner;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setOnDeleteListenner(OnDeleteListenner onDeleteListenner) {
        this.onDeleteListenner = onDeleteListenner;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this assumes items has been set.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids change whenever items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. With a null parent, the layout
        // root's own layout params are dropped and the ListView supplies its own.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners are set again on every bind, so a recycled row acts on its current position
        // and address, captured as the finals i and info.
        final AddrInfo info = items.get(i);
        holder.mNameTv.setText(info.receiver);
        holder.mMobileTv.setText(info.mobile);
        // Province, city and district are joined without spaces, then the street address follows
        // after one space. By Java concatenation, a null part prints as "null".
        holder.mAddrTv.setText(info.proName + info.cityName + info.areaName + " " + info.address);
        // Only "1" marks the default address.
        if ("1".equals(info.beDefault)) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice);
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
        }
        holder.mDefaultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    // The listener gets only the position, so it must index the same list that was
                    // given to setItems.
                    onChooseListenner.choose(i);
                }
            }
        });
        holder.mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("type", "edit");
                // The whole AddrInfo goes into the extra, so it has to be Serializable or
                // Parcelable.
                intent.putExtra("addrinfo", info);
                context.startActivity(intent);
            }
        });
        holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListenner != null) {
                    // Delete reports deliveryAddrId, not the position, so the caller removes the
                    // address by id.
                    onDeleteListenner.delete(info.deliveryAddrId);
                }
            }
        });
        return view;
    }

    public interface OnChooseListenner {
        void choose(int position);
    }

    public interface OnDeleteListenner {
        void delete(String id);
    }

    static class ViewHolder {
        TextView mNameTv;
        TextView mMobileTv;
        TextView mAddrTv;
        LinearLayout mDefaultLl;
        ImageView mChoiceIv;
        TextView mEditTv;
        TextView mDeleteTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mMobileTv = (TextView) view.findViewById(R.id.m_mobile_tv);
            mAddrTv = (TextView) view.findViewById(R.id.m_addr_tv);
            mDefaultLl = (LinearLayout) view.findViewById(R.id.m_default_ll);
            mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
            mEditTv = (TextView) view.findViewById(R.id.m_edit_tv);
            mDeleteTv = (TextView) view.findViewById(R.id.m_delete_tv);
        }
    }
}
