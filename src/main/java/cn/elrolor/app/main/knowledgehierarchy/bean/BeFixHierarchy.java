/*
 * Wraps one DataBean under data, which holds the full set of fields for a single hierarchy record:
 * ids and uuids, int flags, counters, a price, timestamps and a few loosely typed fields. Unlike
 * most beans beside it, no getter here substitutes a default. A String or Object getter returns
 * null, and an int or double getter returns 0, whenever the value was never set. Field names serve
 * as JSON key names under Gson's default naming, except where the annotation renames one.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

import com.google.gson.annotations.SerializedName;

public class BeFixHierarchy extends BeBase {

    /**
     * Stays null when never set, and getData returns it as is, so callers must check it before
     * reading its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has one getter and one setter per field; each setter stores its value unchanged and no
     * getter checks for null.
     */
    public static class DataBean {

        private String act_uuid;
        private int allow_copy;
        private String app_uuid;
        private String creator;
        private int creator_type;
        private String description;
        /**
         * entity_created and last_updated are kept as raw strings; nothing in this class parses
         * them into dates.
         */
        private String entity_created;
        private int entity_status;
        private String entity_type;
        /**
         * id is a numeric value held apart from the uuid field; both are kept exactly as assigned.
         */
        private int id;
        private String image;
        /**
         * is_catalogue, is_free and is_public are ints rather than booleans, so any integer is
         * kept; this class does not limit them to 0 or 1.
         */
        private int is_catalogue;
        private int is_free;
        private int is_public;
        private String last_updated;
        private int official_recommend;
        private String outline_uuid;
        private String owner_uuid;
        private int paid_count;
        /**
         * price is the only double field and defaults to 0.0 when absent.
         */
        private double price;
        /**
         * remarks, sub_title, template_uuid, url and url_md5 are typed as Object, so they accept
         * any assigned value. Callers must inspect or cast the value before use, and each is null
         * when unset.
         */
        private Object remarks;
        private int show_style;
        private String source;
        /**
         * Gson reads and writes this field under the JSON key "status", although the Java field
         * and its accessors use statusX. Changing the key means changing the annotation, not the
         * field name.
         */
        @SerializedName("status")
        private int statusX;
        private Object sub_title;
        /**
         * subscribe_count, unsubscribe_count, paid_count and view_count are plain ints whose
         * setters apply no bounds checks.
         */
        private int subscribe_count;
        private Object template_uuid;
        private String title;
        private int unsubscribe_count;
        private Object url;
        private Object url_md5;
        private String uuid;
        /**
         * version is stored as given; nothing here compares it or increments it.
         */
        private int version;
        private int view_count;

        public String getAct_uuid() {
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
            return app_uuid;
        }

        public void setApp_uuid(String app_uuid) {
            this.app_uuid = app_uuid;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public int getCreator_type() {
            return creator_type;
        }

        public void setCreator_type(int creator_type) {
            this.creator_type = creator_type;
        }

        /**
         * Returns null, not an empty string, when no description was set, unlike the description
         * getter in BeAddHierarchyPostJSon.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEntity_created() {
            return entity_created;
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
            return image;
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
            return last_updated;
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
            return outline_uuid;
        }

        public void setOutline_uuid(String outline_uuid) {
            this.outline_uuid = outline_uuid;
        }

        public String getOwner_uuid() {
            return owner_uuid;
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
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Returns the raw Object, whose runtime type depends on whatever was stored.
         */
        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public int getShow_style() {
            return show_style;
        }

        public void setShow_style(int show_style) {
            this.show_style = show_style;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Accessor pair for the value held under the JSON key "status".
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public Object getSub_title() {
            return sub_title;
        }

        public void setSub_title(Object sub_title) {
            this.sub_title = sub_title;
        }

        public int getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(int subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        public Object getTemplate_uuid() {
            return template_uuid;
        }

        public void setTemplate_uuid(Object template_uuid) {
            this.template_uuid = template_uuid;
        }

        /**
         * May return null, so callers that display the title must handle that case.
         */
        public String getTitle() {
            return title;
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

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public Object getUrl_md5() {
            return url_md5;
        }

        public void setUrl_md5(Object url_md5) {
            this.url_md5 = url_md5;
        }

        /**
         * Returns the stored uuid unchanged, which is null if none was set.
         */
        public String getUuid() {
            return uuid;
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
    }
}
