/*
 * Shows a list of HospitalInfo items in a full-width popup, reports the tapped item's text and
 * position to an OnChangeNumberListener, and then closes. The constructor builds the popup once.
 * initData must be called before any item can be tapped, and the listener must be set before a tap
 * arrives.
 */
package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.CommonAdapter;
import com.jalverio.patient.listener.OnChangeNumberListener;
import com.personal.baseutils.model.HospitalInfo;

import java.util.List;

public class ShowOptionDialog extends PopupWindow {

    Context context;
    ListView mOptionLv;
    CommonAdapter commonAdapter;

    public void setOnChoiceListener(OnChangeNumberListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    OnChangeNumberListener onChoiceListener;

    public ShowOptionDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_show_option, null);
        mOptionLv = (ListView) view.findViewById(R.id.m_option_lv);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The popup gets a black background with partial alpha instead of having none.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Each call replaces the adapter and the click listener, and type picks which field is
     * reported: 1 sends hospitalName and any other value sends name. For example, type 2 with a
     * tap on row 0 sends items.get(0).name and 0.
     */
    public void initData(final List<HospitalInfo> items, final int type) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setItems(items);
        commonAdapter.setType(type);
        mOptionLv.setAdapter(commonAdapter);
        mOptionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type==1){
                    onChoiceListener.changeNumber(items.get(position).hospitalName,position);
                }else{
                    onChoiceListener.changeNumber(items.get(position).name,position);
                }
                dismiss();
            }
        });
    }

}
