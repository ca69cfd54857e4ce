package com.jalverio.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalverio.patient.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker for an address region: province, city and district wheels. The regions, with the
 * ids the server stores, are read from the app's assets file area.json, a JSON list of
 * {"id", "name", "children"} where a province's children are its cities and a city's children its
 * districts. setIssetdata(true) fills the wheels, at the names given to setIndex if any, else at
 * the first entries. Confirm hands names and ids to the OnAddressListener and closes the window.
 */
public class ChooseCityDialog extends PopupWindow implements View.OnClickListener {

    static final String AREA_FILE = "area.json";

    /** One region: a province, a city or a district. */
    public static class Area {
        public String id;
        public String name;
        public List<Area> children;
    }

    Context context;
    NumberPicker mProvinceNp, mCityNp, mAreaNp;
    List<Area> provinces = new ArrayList<>();
    private String provinceName, cityName, areaName;
    private OnAddressListener onAddressListener;

    public interface OnAddressListener {
        void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId);
    }

    public ChooseCityDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_city, null);
        ((TextView) contentView.findViewById(R.id.m_title_tv)).setText("选择地区");
        mProvinceNp = (NumberPicker) contentView.findViewById(R.id.m_province_np);
        mCityNp = (NumberPicker) contentView.findViewById(R.id.m_city_np);
        mAreaNp = (NumberPicker) contentView.findViewById(R.id.m_area_np);
        contentView.findViewById(R.id.m_cancle_tv).setOnClickListener(this);
        contentView.findViewById(R.id.m_sure_tv).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mProvinceNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCityNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas(null);
            }
        });
    }

    /** Names to start the wheels at, e.g. from the stored "province city area" address. */
    public void setIndex(String province, String city, String area) {
        this.provinceName = province;
        this.cityName = city;
        this.areaName = area;
    }

    /** With true the region list is read and the wheels filled. */
    public void setIssetdata(boolean flag) {
        if (flag) {
            provinces = loadAreas(context);
            fill(mProvinceNp, provinces, provinceName);
            fillCities(cityName, areaName);
        }
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    private void fillCities(String city, String area) {
        fill(mCityNp, children(selected(mProvinceNp, provinces)), city);
        fillAreas(area);
    }

    private void fillAreas(String area) {
        fill(mAreaNp, children(selected(mCityNp, children(selected(mProvinceNp, provinces)))), area);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                Area province = selected(mProvinceNp, provinces);
                Area city = selected(mCityNp, children(province));
                Area area = selected(mAreaNp, children(city));
                if (onAddressListener != null && province != null) {
                    onAddressListener.onClick(province.name, province.id,
                            city == null ? "" : city.name, city == null ? "" : city.id,
                            area == null ? "" : area.name, area == null ? "" : area.id);
                }
                dismiss();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }

    /**
     * Reads the region list from the assets; an unreadable file gives an empty list.
     */
    static List<Area> loadAreas(Context context) {
        try {
            InputStream in = context.getAssets().open(AREA_FILE);
            try {
                List<Area> areas = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<Area>>() {
                        }.getType());
                return areas == null ? new ArrayList<Area>() : areas;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    static List<Area> children(Area area) {
        return area == null || area.children == null ? new ArrayList<Area>() : area.children;
    }

    private static Area selected(NumberPicker picker, List<Area> areas) {
        return areas.isEmpty() ? null : areas.get(Math.min(picker.getValue(), areas.size() - 1));
    }

    /**
     * Shows the names of areas on the wheel, at the entry called name if there is one.
     */
    private static void fill(NumberPicker picker, List<Area> areas, String name) {
        // The displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (areas.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{" "});
            return;
        }
        String[] names = new String[areas.size()];
        int index = 0;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).name;
            if (areas.get(i).name.equals(name)) {
                index = i;
            }
        }
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        picker.setValue(index);
    }
}
