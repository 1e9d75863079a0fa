/*
 * Carries options for adding knowledge: a type fixed at construction, plus a laiyuan code, a uuid
 * and an ownership flag that may be set later.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToAddKnoeledge implements Serializable {


    /**
     * The constructor argument overwrites the -1 initializer, and since there is no setter the
     * type cannot change afterwards.
     */
    public BeToAddKnoeledge(int type) {
        this.type = type;
    }

    private int type = -1;//层级知识库，0为收藏转发进来，1为新建进来
    /**
     * 从哪里来 0--朋友 1--大家
     */
    private int laiyuan = -1;
    /**
     * uuid 用于添加到层级设置一个级别
     */
    private String uuid;
    private boolean isMine;

    public int getLaiyuan() {
        return laiyuan;
    }

    public void setLaiyuan(int laiyuan) {
        this.laiyuan = laiyuan;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }
}
