package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework, not served here): a dialog
 * with three wheels (province, city, county); turning a wheel refills the ones to its right.
 * "确定" hands the three chosen entries to the OnAddressPickListener.
 */
public class AddressPicker {

    /** Gets the chosen address. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity mActivity;
    private final List<Province> mProvinces;
    private OnAddressPickListener mListener;
    private int mProvinceIndex;
    private int mCityIndex;
    private int mCountyIndex;

    public AddressPicker(Activity activity, List<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces;
    }

    /** Starts the wheels on these names; a name not found leaves its wheel on the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        mProvinceIndex = Math.max(0, indexOfProvince(province));
        mCityIndex = 0;
        mCountyIndex = 0;
        List<City> cities = cities(mProvinceIndex);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAreaName().equals(city)) {
                mCityIndex = i;
            }
        }
        List<County> counties = counties(mProvinceIndex, mCityIndex);
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getAreaName().equals(county)) {
                mCountyIndex = i;
            }
        }
    }

    private int indexOfProvince(String name) {
        for (int i = 0; i < mProvinces.size(); i++) {
            if (mProvinces.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    private List<City> cities(int province) {
        return mProvinces.get(province).getCities();
    }

    private List<County> counties(int province, int city) {
        List<City> cities = cities(province);
        return cities.isEmpty() ? java.util.Collections.<County>emptyList() : cities.get(city).getCounties();
    }

    public void show() {
        if (mProvinces == null || mProvinces.isEmpty()) {
            return;
        }
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        NumberPicker provinceWheel = new NumberPicker(mActivity);
        NumberPicker cityWheel = new NumberPicker(mActivity);
        NumberPicker countyWheel = new NumberPicker(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(provinceWheel, params);
        row.addView(cityWheel, new LinearLayout.LayoutParams(params));
        row.addView(countyWheel, new LinearLayout.LayoutParams(params));

        String[] provinceNames = new String[mProvinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = mProvinces.get(i).getAreaName();
        }
        fill(provinceWheel, provinceNames, mProvinceIndex);
        fillCities(cityWheel);
        fillCounties(countyWheel);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mProvinceIndex = newVal;
            mCityIndex = 0;
            mCountyIndex = 0;
            fillCities(cityWheel);
            fillCounties(countyWheel);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mCityIndex = newVal;
            mCountyIndex = 0;
            fillCounties(countyWheel);
        });
        countyWheel.setOnValueChangedListener((picker, oldVal, newVal) -> mCountyIndex = newVal);

        new AlertDialog.Builder(mActivity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mListener != null) {
                        Province province = mProvinces.get(mProvinceIndex);
                        List<City> cities = province.getCities();
                        City city = cities.isEmpty() ? null : cities.get(mCityIndex);
                        List<County> counties = counties(mProvinceIndex, mCityIndex);
                        County county = counties.isEmpty() ? null : counties.get(mCountyIndex);
                        mListener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker wheel) {
        List<City> cities = cities(mProvinceIndex);
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        fill(wheel, names, mCityIndex);
    }

    private void fillCounties(NumberPicker wheel) {
        List<County> counties = counties(mProvinceIndex, mCityIndex);
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        fill(wheel, names, mCountyIndex);
    }

    /** An empty list shows one blank entry. */
    private static void fill(NumberPicker wheel, String[] names, int selected) {
        if (names.length == 0) {
            names = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(selected);
    }
}
