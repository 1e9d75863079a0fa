/*
 * Offers a read-only view of one hierarchy item. It has getters only, with no setters and no
 * constructor taking values, so its private fields change only through reflection and otherwise
 * keep their defaults. Each String getter returns an empty string for null, while creator is
 * returned as stored.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.collectionbox.bean.CreatorBean;

import java.io.Serializable;

public class BeHierarchyItem implements Serializable {

    private int is_catalogue;
    private String outline_uuid;
    private String description;
    private String image;
    /**
     * Because the class is Serializable, Java serialization of an instance with a non-null creator
     * needs CreatorBean to be Serializable as well.
     */
    private CreatorBean creator;
    private String title;
    private String uuid;
    private int view_count;

    public int getIs_public() {
        return is_public;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public String getDescription() {
        return description==null?"":description;
    }

    public int getView_count() {
        return view_count;
    }

    private int is_owner;
    private int is_sub;
    private int is_public;

    public int getIs_catalogue() {
        return is_catalogue;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public String getOutline_uuid() {
        return outline_uuid==null?"":outline_uuid;
    }
}
