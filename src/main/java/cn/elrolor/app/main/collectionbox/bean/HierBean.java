/*
 * Describes one hierarchy record with its creator, flags, counters, identifiers and text fields.
 * Flags such as is_public and is_catalogue are ints rather than booleans, so callers compare them
 * to numbers. String getters replace null with an empty string, while getCreator and toString
 * expose raw values. Int fields default to 0 and the creator to null until set.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class HierBean implements Serializable {
    /**
     * allow_copy : 0
     * creator_type : 2
     * description : 推荐好用网址
     * entity_status : 1
     * image :
     * is_catalogue : 0
     * is_public : 1
     * is_sub : 0
     * official_recommend : 0
     * outline_uuid :
     * show_style : 0
     * source : 产品规划
     * subscribe_count : 0
     * title : 神级主页
     * view_count : 0
     */

    private int allow_copy;
    /**
     * Nested creator object; getCreator returns null when none was set, so check it before calling
     * its getters.
     */
    private CreatorBean creator;

    public CreatorBean getCreator() {
        return creator;
    }

    /**
     * Stores the reference as given, so later changes to that CreatorBean show through this
     * object.
     */
    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    /**
     * Plain int codes and counters follow; each reads 0 when never set, which cannot be told apart
     * from an explicit 0.
     */
    private int creator_type;
    private String description;
    private int entity_status;
    private String image;
    private int is_catalogue;
    private int is_public;
    private int is_sub;
    /**
     * last_updated is kept as a string, so any date handling must parse it in the caller.
     */
    private String last_updated;
    private int official_recommend;
    private String outline_uuid;
    /**
     * owner_uuid is separate from the creator object's own uuid and is set independently of it.
     */
    private String owner_uuid;
    private int show_style;
    private String source;
    private int subscribe_count;
    private String title;
    private String uuid;
    private int view_count;

    /**
     * Int getters return the field directly, with no fallback or range check.
     */
    public int getAllow_copy() {
        return allow_copy;
    }

    public void setAllow_copy(int allow_copy) {
        this.allow_copy = allow_copy;
    }

    public int getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(int creator_type) {
        this.creator_type = creator_type;
    }

    /**
     * String getters like this one return "" for null, so an empty result does not show whether
     * the value was absent or empty.
     */
    public String getDescription() {
        return description==null?"":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEntity_status() {
        return entity_status;
    }

    public void setEntity_status(int entity_status) {
        this.entity_status = entity_status;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_catalogue() {
        return is_catalogue;
    }

    public void setIs_catalogue(int is_catalogue) {
        this.is_catalogue = is_catalogue;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }

    public String getLast_updated() {
        return last_updated==null?"":last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public int getOfficial_recommend() {
        return official_recommend;
    }

    public void setOfficial_recommend(int official_recommend) {
        this.official_recommend = official_recommend;
    }

    public String getOutline_uuid() {
        return outline_uuid==null?"":outline_uuid;
    }

    public void setOutline_uuid(String outline_uuid) {
        this.outline_uuid = outline_uuid;
    }

    public String getOwner_uuid() {
        return owner_uuid==null?"":owner_uuid;
    }

    public void setOwner_uuid(String owner_uuid) {
        this.owner_uuid = owner_uuid;
    }

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public String getSource() {
        return source==null?"":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * subscribe_count and view_count are ints, limited to the int range.
     */
    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * Builds the text from the fields rather than the getters, so a null string appears inside
     * quotes, for example title='null'. Creator is printed in Object's default class-name-and-hash
     * form, since CreatorBean does not override toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "HierBean{" +
                "allow_copy=" + allow_copy +
                ", creator=" + creator +
                ", creator_type=" + creator_type +
                ", description='" + description + '\'' +
                ", entity_status=" + entity_status +
                ", image='" + image + '\'' +
                ", is_catalogue=" + is_catalogue +
                ", is_public=" + is_public +
                ", is_sub=" + is_sub +
                ", last_updated='" + last_updated + '\'' +
                ", official_recommend=" + official_recommend +
                ", outline_uuid='" + outline_uuid + '\'' +
                ", owner_uuid='" + owner_uuid + '\'' +
                ", show_style=" + show_style +
                ", source='" + source + '\'' +
                ", subscribe_count=" + subscribe_count +
                ", title='" + title + '\'' +
                ", uuid='" + uuid + '\'' +
                ", view_count=" + view_count +
                '}';
    }
}
