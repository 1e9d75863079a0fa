/*
 * Describes the hierarchy entity that a dynamic entry points to: uuid fields that link it to an
 * owner, outline, app and act, display fields, int flags, counters and a price. Each String getter
 * returns "" instead of null, using either an if or a conditional expression, so callers never
 * need a null check on those values. Int and double fields read 0 when never set. No setter checks
 * its value and no field depends on another, so the setters can be called in any order.
 */
package cn.elrolor.app.main.lately.bean;

import java.io.Serializable;

public class Hierarchy implements Serializable {
    /**
     * The uuid-style String fields link this entity to others by id; each reads as "" when absent,
     * so an empty string, not null, marks a missing link.
     */
    private String act_uuid;
    private int allow_copy;
    private String app_uuid;
    private int creator_type;
    private String description;
    private String entity_created;
    private int entity_status;
    /**
     * entity_type is a String while entity_status is an int, so each must be compared in its own
     * form.
     */
    private String entity_type;
    /**
     * A numeric id kept beside the String uuid; neither is derived from the other.
     */
    private int id;
    private String image;
    private int is_catalogue;
    /**
     * is_catalogue, is_free and is_public are int flags, so any value can be set; nothing here
     * limits them to 0 or 1.
     */
    private int is_free;
    private int is_public;
    private String last_updated;
    private int official_recommend;
    private String outline_uuid;
    private String owner_uuid;
    private int paid_count;
    /**
     * Stored as a double, so a decimal such as 0.1 is held only approximately in binary floating
     * point.
     */
    private double price;
    private int show_style;
    private String source;
    private int status;
    /**
     * subscribe_count and unsubscribe_count are separate counters; nothing here derives one from
     * the other or a net total.
     */
    private int subscribe_count;
    private String title;
    private int unsubscribe_count;
    private String uuid;
    /**
     * A plain int with no increment logic in this class; only setVersion changes it.
     */
    private int version;
    private int view_count;

    public String getAct_uuid() {
        if (act_uuid==null) {
            return "";
        }
        return act_uuid;
    }

    public void setAct_uuid(String act_uuid) {
        this.act_uuid = act_uuid;
    }

    public int getAllow_copy() {
        return allow_copy;
    }

    public void setAllow_copy(int allow_copy) {
        this.allow_copy = allow_copy;
    }

    public String getApp_uuid() {
        // Same null-to-empty rule as getAct_uuid, written as if/else; the stored field itself
        // stays null.
        if (app_uuid != null) {
            return app_uuid;
        }else {
            return "";
        }
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public int getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(int creator_type) {
        this.creator_type = creator_type;
    }

    public String getDescription() {
        if (description != null) {
            return description;
        }else {
            return "";
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEntity_created() {
        if (entity_created!=null) {
            return entity_created;
        }
        return "";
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

    public String getEntity_type() {
        if (entity_type == null) {
            return "";
        }
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        if (image != null) {
            return image;
        }
        return "";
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

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public String getLast_updated() {
        // Conditional form of the same rule: a null last_updated gives "", otherwise the stored
        // String is returned.
        return (last_updated == null) ? "":last_updated;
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
        if (outline_uuid != null) {
            return outline_uuid;
        } else {
            return "";
        }
    }

    public void setOutline_uuid(String outline_uuid) {
        this.outline_uuid = outline_uuid;
    }

    public String getOwner_uuid() {
        return (owner_uuid == null) ? "":owner_uuid;
    }

    public void setOwner_uuid(String owner_uuid) {
        this.owner_uuid = owner_uuid;
    }

    public int getPaid_count() {
        return paid_count;
    }

    public void setPaid_count(int paid_count) {
        this.paid_count = paid_count;
    }

    public double getPrice() {
        // Returns 0.0 when no price was set, which reads the same as a price of zero; is_free is
        // kept as a separate field.
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public String getSource() {

        return (source == null) ? "":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public String getTitle() {
        return (title == null) ? "":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnsubscribe_count() {
        return unsubscribe_count;
    }

    public void setUnsubscribe_count(int unsubscribe_count) {
        this.unsubscribe_count = unsubscribe_count;
    }

    public String getUuid() {
        return (uuid==null) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    @Override
    public String toString() {
        // Prints raw fields, so nulls show as null here though the getters give ""; the creator
        // entry is always printed empty, since the class holds no creator field.
        return "Hierarchy{" + "act_uuid='" + act_uuid + '\'' + ", allow_copy=" + allow_copy + ", app_uuid='" + app_uuid + '\'' + ", creator='" + '\'' + ", creator_type=" + creator_type + ", description='" + description + '\'' + ", entity_created='" + entity_created + '\'' + ", entity_status=" + entity_status + ", entity_type='" + entity_type + '\'' + ", id=" + id + ", image='" + image + '\'' + ", is_catalogue=" + is_catalogue + ", is_free=" + is_free + ", is_public=" + is_public + ", last_updated='" + last_updated + '\'' + ", official_recommend=" + official_recommend + ", outline_uuid='" + outline_uuid + '\'' + ", owner_uuid='" + owner_uuid + '\'' + ", paid_count=" + paid_count + ", price=" + price + ", show_style=" + show_style + ", source='" + source + '\'' + ", status=" + status + ", subscribe_count=" + subscribe_count + ", title='" + title + '\'' + ", unsubscribe_count=" + unsubscribe_count + ", uuid='" + uuid + '\'' + ", version=" + version + ", view_count=" + view_count + '}';
    }
}
