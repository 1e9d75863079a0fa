package cn.elrolor.app.utils;

import android.app.Activity;

import com.nordetro.framework.json.GsonType;
import com.nordetro.framework.json.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 地址选择: loads the address list the app ships (assets/city.json, provinces with their cities
 * and counties) and opens the address picker on the given selection.
 */
public class BecomePicktask {
    private static final String ADDRESS_FILE = "city.json";

    private final Activity activity;
    private Callback callback;

    public BecomePicktask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * selected: province, city and county names the picker starts on (e.g. "北京市", "北京市",
     * "海淀区"). Data that cannot be read or is empty goes to onAddressInitFailed.
     */
    public void execute(String... selected) {
        List<Province> provinces = loadProvinces();
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        if (selected.length >= 3) {
            picker.setSelectedItem(selected[0], selected[1], selected[2]);
        }
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    private List<Province> loadProvinces() {
        try (InputStream in = activity.getAssets().open(ADDRESS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new GsonUtil().getJsonList(out.toString("UTF-8"), new GsonType<List<Province>>() {
            });
        } catch (IOException e) {
            return null;
        }
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
