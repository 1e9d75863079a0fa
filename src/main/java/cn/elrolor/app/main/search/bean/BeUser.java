/*
 * Holds one user's avatar, name, remarks, uuid and bg_color strings plus an int follow_status, on
 * top of BeBase. Each string has only a getter, which returns "" for null; of all these fields
 * only follow_status has a setter, so it is the one value callers can change after the object is
 * filled.
 */
package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeUser extends BeBase {

        private String avatar;
        private String name;
        private String remarks;
        private String uuid;
        private String bg_color;
    private int follow_status;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public String getBg_color() {
        return bg_color == null ? "" : bg_color;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
