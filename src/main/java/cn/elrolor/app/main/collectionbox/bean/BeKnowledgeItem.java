/*
 * Knowledge item detail: text fields, int counters and flags, a hier object and a list of
 * entities. String getters replace null with an empty string and getEntities replaces null with a
 * new empty list, while getHier may return null. Only url and the local isSelect flag can be
 * changed from outside.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeKnowledgeItem implements Serializable {

    private String uuid;
    private String title;
    private String description;
    private String entity_type;
    private String url;
    private String image;
    /**
     * The flag-like fields are ints, not booleans, so the getters return the raw number and 0 when
     * unset.
     */
    private int is_useful;
    private int up_count;
    private int collected_count;
    private int is_collected;
    private int is_public;
    private int is_owner;
    private String creator_name;
    private HierBean hier;
    private List<KnowledgeEntities> entities;
    /**
     * Package-private and not transient, so it is kept by Java serialization and can be set
     * directly from this package.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_public() {
        return is_public;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getCreator_name() {
        return creator_name == null ? "" : creator_name;
    }

    /**
     * Accepts null; getUrl then reads back an empty string.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public HierBean getHier() {
        return hier;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getEntity_type() {
        return entity_type == null ? "" : entity_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    /**
     * When entities is null a new empty list is built on each call, so additions to it are not
     * kept.
     */
    public List<KnowledgeEntities> getEntities() {
        return entities == null ? new ArrayList<>() : entities;
    }

    public int getUp_count() {
        return up_count;
    }

    public int getCollected_count() {
        return collected_count;
    }

    public int getIs_useful() {
        return is_useful;
    }

    /**
     * Like the other int getters, returns 0 when the value was never set.
     */
    public int getIs_collected() {
        return is_collected;
    }

}
