// Stand-in for the city picker library (com.lljjcoder), written for this app: a dialog with a
// wheel each for province, city and district, filled from the data file com/lljjcoder/cities.json
// (a few provinces with a few cities and districts each, read with Gson). "确定" reports the
// choice to the OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {

    private Context context;
    private List<ProvinceBean> provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Takes the activity the dialog shows over, and reads the data file. */
    public void init(Context context) {
        this.context = context;
        try (Reader reader = new InputStreamReader(
                CityPickerView.class.getResourceAsStream("/com/lljjcoder/cities.json"), StandardCharsets.UTF_8)) {
            provinces = Arrays.asList(new Gson().fromJson(reader, ProvinceBean[].class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens on the configured province and city (the first ones if they are not in the data). */
    public void showCityPicker() {
        final NumberPicker provincePicker = wheel();
        final NumberPicker cityPicker = wheel();
        final NumberPicker districtPicker = wheel();
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        int province = indexOf(provinces, config.getProvince());
        List<CityBean> cities = provinces.get(province).getCities();
        int city = indexOf(cities, config.getCity());
        fill(provincePicker, provinces, province);
        fill(cityPicker, cities, city);
        fill(districtPicker, cities.get(city).getDistricts(), 0);
        provincePicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
            List<CityBean> list = provinces.get(newValue).getCities();
            fill(cityPicker, list, 0);
            fill(districtPicker, list.get(0).getDistricts(), 0);
        });
        cityPicker.setOnValueChangedListener((picker, oldValue, newValue) -> fill(districtPicker,
                provinces.get(provincePicker.getValue()).getCities().get(newValue).getDistricts(), 0));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    ProvinceBean provinceBean = provinces.get(provincePicker.getValue());
                    CityBean cityBean = provinceBean.getCities().get(cityPicker.getValue());
                    DistrictBean districtBean = cityBean.getDistricts().get(districtPicker.getValue());
                    if (listener != null) {
                        listener.onSelected(provinceBean, cityBean, districtBean);
                    }
                })
                .show();
        if (config.getConfirmTextColor() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
        }
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items, int value) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
