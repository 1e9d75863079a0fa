package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's address data (cn.qqtheme.framework, not served here): a province
 * with its cities. Plain fields, so Gson can fill it from {"areaName": ..., "cities": [...]}.
 */
public class Province {

    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
