/*
 * Label record used by the label responses, Serializable so it can be passed as a whole object.
 * Every String getter turns a null field into an empty string, so callers never get null from
 * them, while the int fields default to 0. The isSelect flag sits beside the received fields and
 * is changed through setSelect.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeItemLabel implements Serializable {
    private String act_uuid;
    private String app_uuid;
    private String creator_uuid;
    private int entity_count;
    private String entity_created;
    private int entity_status;
    private int hier_count;
    private int id;
    private String owner_uuid;
    private int tag_type;
    private String title;
    private String uuid;
    private String tag_uuid;
    private String tag;
    private String ref_type;
    private String ref_uuid;
    /**
     * Package-private, so classes in this package can write it directly and bypass setSelect; not
     * transient, so Java serialization keeps it. It starts false.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAct_uuid() {
        // Null becomes an empty string so callers can compare or call String methods without a
        // null check; the field itself stays null.
        return act_uuid == null ? "" : act_uuid;
    }

    /**
     * Stores null as given; only the getter substitutes an empty string, so a null set here reads
     * back as empty.
     */
    public void setAct_uuid(String act_uuid) {
        this.act_uuid = act_uuid;
    }

    public String getApp_uuid() {
        return app_uuid == null ? "" : app_uuid;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public String getCreator_uuid() {
        return creator_uuid == null ? "" : creator_uuid;
    }

    public void setCreator_uuid(String creator_uuid) {
        this.creator_uuid = creator_uuid;
    }

    /**
     * Primitive int: reads 0 both when never set and when truly zero.
     */
    public int getEntity_count() {
        return entity_count;
    }

    public void setEntity_count(int entity_count) {
        this.entity_count = entity_count;
    }

    public String getEntity_created() {
        return entity_created == null ? "" : entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public int getEntity_status() {
        return entity_status;
    }

    public void setEntity_status(int entity_status) {
        this.entity_status = entity_status;
    }

    public int getHier_count() {
        return hier_count;
    }

    public void setHier_count(int hier_count) {
        this.hier_count = hier_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwner_uuid() {
        return owner_uuid == null ? "" : owner_uuid;
    }

    public void setOwner_uuid(String owner_uuid) {
        this.owner_uuid = owner_uuid;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public String getTitle() {
        // An empty string here can mean either a blank title or no title at all.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTag_uuid() {
        return tag_uuid == null ? "" : tag_uuid;
    }

    public void setTag_uuid(String tag_uuid) {
        this.tag_uuid = tag_uuid;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRef_type() {
        return ref_type == null ? "" : ref_type;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    /**
     * As with the other String getters, null reads back as an empty string.
     */
    public String getRef_uuid() {
        return ref_uuid == null ? "" : ref_uuid;
    }

    public void setRef_uuid(String ref_uuid) {
        this.ref_uuid = ref_uuid;
    }
}
