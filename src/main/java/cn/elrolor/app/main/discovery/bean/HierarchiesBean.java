package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.collectionbox.bean.CreatorBean;

/**
 * A knowledge hierarchy as the discovery lists show it. String getters return "" for null;
 * getCreator may return null.
 */
public class HierarchiesBean {

    private String uuid;
    private String title;
    private String image;
    private int view_count;
    /**
     * 1 when the user subscribes to the hierarchy.
     */
    private int is_sub;
    private CreatorBean creator;

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public int getView_count() {
        return view_count;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public CreatorBean getCreator() {
        return creator;
    }
}
