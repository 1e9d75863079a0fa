/*
 * Serializable holder of a uuid given at construction, plus laiyuan and source codes set
 * afterward.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToHierarchyAddKnowleddge implements Serializable {

    /**
     * Holds -1 until setLaiyuan is called.
     */
    private int laiyuan = -1;
    /**
     * uuid 用于添加到层级设置一个级别
     */
    String uuid;
    /**
     * 0表示从朋友+进来的，1表示从大家+进来的
     */
    int source;

    /**
     * uuid 用于添加到层级设置一个级别
     */
    public BeToHierarchyAddKnowleddge(String uuid) {
        this.uuid = uuid;
    }

    public int getLaiyuan() {
        return laiyuan;
    }

    public void setLaiyuan(int laiyuan) {
        this.laiyuan = laiyuan;
    }

    /**
     * Source defaults to 0, so a holder whose source was never set reads the same as one
     * explicitly set to 0.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
