package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's address data (cn.qqtheme.framework, not served here): a county or
 * district ({"areaName": ...}).
 */
public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
