package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

import cn.elrolor.app.base.BaseFragment;

/**
 * One tab or one type row: a shown name, the type key sent to the server, a count or an owner's
 * uuid, or the page the tab shows.
 */
public class BeType implements Serializable {

    private String name;
    private String type;
    private int count;
    private String uuid;
    /**
     * The page of a tab; not carried when the bean travels in a Bundle.
     */
    private transient BaseFragment baseFragment;

    public BeType(String name, BaseFragment baseFragment) {
        this.name = name;
        this.baseFragment = baseFragment;
    }

    public BeType(String name, String type, int count) {
        this.name = name;
        this.type = type;
        this.count = count;
    }

    public BeType(String name, String type, String uuid) {
        this.name = name;
        this.type = type;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getCount() {
        return count;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }
}
