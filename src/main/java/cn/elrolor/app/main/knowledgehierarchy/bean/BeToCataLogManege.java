/*
 * Serializable holder of an outline uuid and a uuid. Both getters return an empty string instead
 * of null, so callers can compare or concatenate the values without null checks.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import java.io.Serializable;

public class BeToCataLogManege implements Serializable {

    private  String outline_uuid;

    private  String uuid;

    public String getOutline_uuid() {
        return outline_uuid==null?"":outline_uuid;
    }

    public void setOutline_uuid(String outline_uuid) {
        this.outline_uuid = outline_uuid;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
