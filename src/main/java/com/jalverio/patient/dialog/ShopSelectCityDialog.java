package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalverio.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under the store's title bar for choosing the city whose goods are shown: provinces on
 * the left, the chosen province's cities on the right. Tapping a city hands province and city
 * (names and ids, with an empty district) to the OnAddressListener and closes the drop-down;
 * tapping the shade below closes it too. The regions come from the same assets file as
 * ChooseCityDialog, read on setIssetdata(true).
 */
public class ShopSelectCityDialog extends PopupWindow {

    Context context;
    ListView mProvinceLv, mCityLv;
    List<ChooseCityDialog.Area> provinces = new ArrayList<>();
    List<ChooseCityDialog.Area> cities = new ArrayList<>();
    ChooseCityDialog.Area province;
    private OnAddressListener onAddressListener;

    public interface OnAddressListener {
        void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId);
    }

    public ShopSelectCityDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_shop_select_city, null);
        mProvinceLv = (ListView) contentView.findViewById(R.id.m_province_lv);
        mCityLv = (ListView) contentView.findViewById(R.id.m_city_lv);
        contentView.findViewById(R.id.m_shade_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        mProvinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }
        });
        mCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChooseCityDialog.Area city = cities.get(position);
                if (onAddressListener != null) {
                    onAddressListener.onClick(province.name, province.id, city.name, city.id, "", "");
                }
                dismiss();
            }
        });
    }

    /** With true the region list is read and the first province's cities shown. */
    public void setIssetdata(boolean flag) {
        if (flag) {
            provinces = ChooseCityDialog.loadAreas(context);
            mProvinceLv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names(provinces)));
            if (!provinces.isEmpty()) {
                mProvinceLv.setItemChecked(0, true);
                showCities(0);
            }
        }
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    private void showCities(int position) {
        province = provinces.get(position);
        cities = ChooseCityDialog.children(province);
        mCityLv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names(cities)));
    }

    private static List<String> names(List<ChooseCityDialog.Area> areas) {
        List<String> names = new ArrayList<>();
        for (ChooseCityDialog.Area area : areas) {
            names.add(area.name);
        }
        return names;
    }
}
