package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

/**
 * A party as the party lists show it. String getters return "" for null.
 */
public class BeAllPartDataBean implements Serializable {

    private String uuid;
    private String name;
    private String desc;
    private String head_img;
    private String bg_color;
    private int member_count;
    /**
     * Row kind for the share list: 0 is a party row.
     */
    private int type;
    /**
     * Checked in the share list's multi-select; kept only on the client.
     */
    private boolean isSelect;

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getHead_img() {
        return head_img == null ? "" : head_img;
    }

    public String getBg_color() {
        return bg_color == null ? "" : bg_color;
    }

    public int getMember_count() {
        return member_count;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
