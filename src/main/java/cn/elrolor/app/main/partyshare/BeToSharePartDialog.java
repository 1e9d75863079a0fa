/*
 * Carries the share target (uuid and type) together with the parties picked in SharePartActivity
 * into SharePartDialog. Each getter returns an empty value in place of null.
 */
package cn.elrolor.app.main.partyshare;

import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import java.util.ArrayList;
import java.util.List;

public class BeToSharePartDialog {

    private List<BeAllPartDataBean> selectList;// 选择的派信息
    /**
     * In SharePartActivity this list is filled in parallel with selectList, so index i of both
     * lists refers to the same party.
     */
    private List<String> pis;// 选择的派信息 uuid
    private String type; // 分享什么
    private String uuid;// 要分享的uuid id

    public BeToSharePartDialog(String uuid, String type) {
        this.type = type;
        this.uuid = uuid;
    }

    public List<BeAllPartDataBean> getSelectList() {
        // When nothing is set, each call returns a new empty list, so items added to that list are
        // not kept on this object. getPis works the same way.
        return selectList == null ? new ArrayList<>() : selectList;
    }

    public void setSelectList(List<BeAllPartDataBean> selectList) {
        this.selectList = selectList;
    }

    public List<String> getPis() {
        return pis == null ? new ArrayList<>() : pis;
    }

    public void setPis(List<String> pis) {
        this.pis = pis;
    }



    public String getType() {
        return type == null ? "" : type;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public void setType(String type) {
        this.type = type;
    }

}
