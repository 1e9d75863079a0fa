/*
 * Serializable carrier passed in an Intent to SharePartActivity, holding the uuid and type of the
 * item to share. Its getters return "" in place of null.
 */
package cn.elrolor.app.main.partyshare;

import java.io.Serializable;

/**
 * 分享到 当前页面
 */
public class BeToSharePartActivity implements Serializable {

    String type;// 分享什么
    String uuid;// 要分享的id

    /**
     * The uuid comes first in the parameter list, before the type.
     */
    public BeToSharePartActivity(String uuid,String type) {
        this.type = type;
        this.uuid = uuid;
    }


    public String getType() {
        return type == null ? "" : type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
