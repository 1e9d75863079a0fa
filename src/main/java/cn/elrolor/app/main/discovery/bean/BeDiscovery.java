/*
 * Models a decoded payload whose data block holds lists of essence items, hot entries, recommended
 * entries, selected pieces and taxonomy terms. The @SerializedName annotations show Gson mapping:
 * each JSON key binds to the field of the same name, and status binds to statusX. DataBean holds
 * the lists, HotBean and RecommendBean describe single entries with nearly the same fields, and
 * Taxo pairs a term title with a related string. Every String getter swaps null for an empty
 * string, while list and object getters return the raw value, null included, except
 * getSelected_pis.
 */
package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.CreatorBean;
import cn.elrolor.app.main.mine.bean.BeSelectedPartDataBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level object: data stays null when the payload has no data key, so callers must check
 * getData before they reach the lists. This class and each class nested in it implement
 * Serializable. Writing a whole tree out with Java serialization also needs the referenced types
 * from other packages, such as BeKnowledgeItem, to be serializable.
 */
public class BeDiscovery extends BeBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the lists found under data. Apart from getSelected_pis, its getters return the parsed
     * list unchanged, so a missing key gives null rather than an empty list.
     */
    public static class DataBean implements Serializable {
        /**
         * Elements are BeKnowledgeItem objects from another package; their fields and null
         * handling are defined there, not in this file.
         */
        private List<BeKnowledgeItem> essence;
        private List<HotBean> hot;
        private List<RecommendBean> recommend;
        /**
         * selected_pis and taxo have getters but no setters here. Code outside this class can set
         * them only through reflection, which is how Gson fills private fields when it decodes.
         */
        private List<BeSelectedPartDataBean> selected_pis;

        /**
         * Returns the raw field, so a missing taxo key gives null; getSelected_pis below falls
         * back to an empty list instead, and the two behave differently.
         */
        public List<Taxo> getTaxo() {
            return taxo;
        }

        private List<Taxo> taxo;

        public List<BeKnowledgeItem> getEssence() {
            return essence;
        }

        public void setEssence(List<BeKnowledgeItem> essence) {
            this.essence = essence;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public List<BeSelectedPartDataBean> getSelected_pis() {
            // Returns a new empty ArrayList while the field is null. Items added to that list are
            // lost, because the field is never updated from here.
            if(selected_pis == null){
                return new ArrayList<>();
            }
            return selected_pis;
        }

        @Override
        public String toString() {
            // Each list prints through its elements' own toString. Taxo overrides it, while
            // HotBean and RecommendBean use Object's class-name-and-hash form. selected_pis is not
            // part of this text.
            return "DataBean{" +
                    "essence=" + essence +
                    ", hot=" + hot +
                    ", recommend=" + recommend +
                    ", taxo=" + taxo +
                    '}';
        }

        /**
         * One taxonomy entry made of a term title and a second related string. Both are exposed
         * through getters that return an empty string in place of null.
         */
        public static class Taxo implements Serializable{

            @Override
            public String toString() {
                return "Taxo{" +
                        "taxo_rel_term_da='" + taxo_rel_term_da + '\'' +
                        ", term_title='" + term_title + '\'' +
                        '}';
            }

            private String taxo_rel_term_da;

            /**
             * An empty string covers both a missing key and an explicit null, so callers cannot
             * tell those two cases apart from this getter.
             */
            public String getTaxo_rel_term_da() {
                if(taxo_rel_term_da == null ){
                    return "";
                }
                return taxo_rel_term_da;
            }

            public void setTaxo_rel_term_da(String taxo_rel_term_da) {
                this.taxo_rel_term_da = taxo_rel_term_da;
            }

            private String term_title;

            /**
             * Same null-to-empty rule as the getter above, so a caller can use the result directly
             * as a label without checking it first.
             */
            public String getTerm_title() {
                if(term_title == null){
                    return "";
                }
                return term_title;
            }

            public void setTerm_title(String term_title) {
                this.term_title = term_title;
            }
        }

        /**
         * One entry in the hot list. String getters return an empty string for null, and int
         * getters return 0 when the key was missing, because Java starts int fields at zero.
         * getCreator can return null. Compared with RecommendBean, it also has url and url_md5 and
         * uses CreatorBean from another package for its creator.
         */
        public static class HotBean implements Serializable{

            private String act_uuid;
            /**
             * Flags such as allow_copy, is_free, is_public and is_sub are plain ints that hold
             * whatever number the payload sent. Nothing in this class limits them to any set of
             * values.
             */
            private int allow_copy;
            private String app_uuid;
            /**
             * CreatorBean is defined in another package; this field stays null when the payload
             * has no creator object.
             */
            private CreatorBean creator;
            private int creator_type;
            private String description;
            /**
             * Timestamps such as entity_created and last_updated are kept as raw strings. This
             * class does no date parsing or format check, so comparing them is left to the caller.
             */
            private String entity_created;
            private int entity_status;
            private String entity_type;
            private int id;
            private String image;
            private int is_catalogue;
            private int is_free;
            private int is_public;
            private int is_sub;
            private String last_updated;
            private int official_recommend;
            private String outline_uuid;
            private String owner_uuid;
            /**
             * paid_count, price and the other counters are ints, so they carry whole numbers only;
             * the class does no arithmetic on them.
             */
            private int paid_count;
            private int price;
            private int show_style;
            private String source;
            /**
             * The annotation maps the JSON key status onto statusX. Renaming the Java field does
             * not change which key is read, but changing the annotation value does.
             */
            @SerializedName("status")
            private int statusX;
            private int subscribe_count;
            private String title;
            private int unsubscribe_count;
            private String url;
            /**
             * Stored as received next to url. Nothing here computes it or checks it against url,
             * so the two can disagree if the payload says so.
             */
            private String url_md5;
            /**
             * The entry's uuid string. Like the other uuid fields here, its getter gives an empty
             * string when the key is missing.
             */
            private String uuid;
            private int version;
            private int view_count;

            /**
             * Returns an empty string instead of null, so callers can call methods such as isEmpty
             * or equals directly. A missing value and a real empty value look the same to them.
             */
            public String getAct_uuid() {
                if(act_uuid == null){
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
                if(app_uuid == null){
                    return "";
                }
                return app_uuid;
            }

            public void setApp_uuid(String app_uuid) {
                this.app_uuid = app_uuid;
            }

            /**
             * No null fallback here, unlike the String getters: a missing creator object comes
             * back as null, so check it before reading its fields.
             */
            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public int getCreator_type() {
                return creator_type;
            }

            public void setCreator_type(int creator_type) {
                this.creator_type = creator_type;
            }

            public String getDescription() {
                if(description == null){
                    return "";
                }
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEntity_created() {
                if(entity_created == null){
                    return "";
                }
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
                if(entity_type == null){
                    return "";
                }
                return entity_type;
            }

            public void setEntity_type(String entity_type) {
                this.entity_type = entity_type;
            }

            /**
             * Returns 0 when the payload had no id, which cannot be told apart from a real id of
             * 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                if(image == null){
                    return "";
                }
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

            public int getIs_sub() {
                return is_sub;
            }

            public void setIs_sub(int is_sub) {
                this.is_sub = is_sub;
            }

            public String getLast_updated() {
                if(last_updated == null){
                    return "";
                }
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
                if(outline_uuid == null){
                    return "";
                }
                return outline_uuid;
            }

            public void setOutline_uuid(String outline_uuid) {
                this.outline_uuid = outline_uuid;
            }

            public String getOwner_uuid() {
                if(owner_uuid == null){
                    return "";
                }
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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getShow_style() {
                return show_style;
            }

            public void setShow_style(int show_style) {
                this.show_style = show_style;
            }

            public String getSource() {
                if(source == null){
                    return "";
                }
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * Returns the number decoded from the JSON key status, through the annotation on the
             * field.
             */
            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getSubscribe_count() {
                return subscribe_count;
            }

            public void setSubscribe_count(int subscribe_count) {
                this.subscribe_count = subscribe_count;
            }

            public String getTitle() {
                if(title == null){
                    return "";
                }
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

            /**
             * An empty string comes back when no url was sent, so callers that open links should
             * test for emptiness rather than for null.
             */
            public String getUrl() {
                if(url == null){
                    return "";
                }
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the stored string unchanged, or an empty string when it is missing. No
             * hashing happens in this getter.
             */
            public String getUrl_md5() {
                if(url_md5 == null){
                    return "";
                }
                return url_md5;
            }

            public void setUrl_md5(String url_md5) {
                this.url_md5 = url_md5;
            }

            public String getUuid() {
                if(uuid == null){
                    return "";
                }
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

        /**
         * One entry in the recommend list. It has the same fields and null handling as HotBean but
         * no url or url_md5. Its creator is the nested CreatorBeanX rather than CreatorBean, so
         * code typed for HotBean's creator does not accept it directly.
         */
        public static class RecommendBean implements Serializable {

            private String act_uuid;
            private int allow_copy;
            private String app_uuid;
            /**
             * Stays null when the payload has no creator object; the getter passes that null
             * through.
             */
            private CreatorBeanX creator;
            private int creator_type;
            private String description;
            private String entity_created;
            private int entity_status;
            private String entity_type;
            private int id;
            private String image;
            private int is_catalogue;
            private int is_free;
            private int is_public;
            private int is_sub;
            private String last_updated;
            private int official_recommend;
            private String outline_uuid;
            private String owner_uuid;
            private int paid_count;
            private int price;
            private int show_style;
            private String source;
            /**
             * Same mapping as in HotBean: the JSON key status fills statusX.
             */
            @SerializedName("status")
            private int statusX;
            private int subscribe_count;
            private String title;
            private int unsubscribe_count;
            private String uuid;
            private int version;
            private int view_count;

            public String getAct_uuid() {
                if(act_uuid == null){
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
                if(app_uuid == null){
                    return "";
                }
                return app_uuid;
            }

            public void setApp_uuid(String app_uuid) {
                this.app_uuid = app_uuid;
            }

            /**
             * Returns null when no creator was decoded, so check for null before reading avatar,
             * name and the other fields.
             */
            public CreatorBeanX getCreator() {
                return creator;
            }

            public void setCreator(CreatorBeanX creator) {
                this.creator = creator;
            }

            public int getCreator_type() {
                return creator_type;
            }

            public void setCreator_type(int creator_type) {
                this.creator_type = creator_type;
            }

            public String getDescription() {
                if(description == null){
                    return "";
                }
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEntity_created() {
                if(entity_created == null){
                    return "";
                }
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
                if(entity_type == null){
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
                if(image == null){
                    return "";
                }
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

            public int getIs_sub() {
                return is_sub;
            }

            public void setIs_sub(int is_sub) {
                this.is_sub = is_sub;
            }

            /**
             * Empty string for a missing timestamp; the value is otherwise the raw text from the
             * payload.
             */
            public String getLast_updated() {
                if(last_updated == null){
                    return "";
                }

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
                if(outline_uuid == null){
                    return "";
                }
                return outline_uuid;
            }

            public void setOutline_uuid(String outline_uuid) {
                this.outline_uuid = outline_uuid;
            }

            public String getOwner_uuid() {
                if(owner_uuid == null){
                    return "";
                }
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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getShow_style() {
                return show_style;
            }

            public void setShow_style(int show_style) {
                this.show_style = show_style;
            }

            public String getSource() {
                if(source == null){
                    return "";
                }
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * The int read from the status key; 0 when the key was absent.
             */
            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getSubscribe_count() {
                return subscribe_count;
            }

            public void setSubscribe_count(int subscribe_count) {
                this.subscribe_count = subscribe_count;
            }

            public String getTitle() {
                if(title == null){
                    return "";
                }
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

            public String getUuid() {
                if(uuid == null){
                    return "";
                }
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

            /**
             * Creator details nested in a recommended entry. Text fields come back as empty
             * strings when null, and fan_nums, follow_status and public_hier_count come back as
             * ints that default to 0.
             */
            public static class CreatorBeanX implements Serializable{

                private String avatar;
                /**
                 * Kept as the raw string; this class parses no colour and checks no format.
                 */
                private String bg_color;
                private int fan_nums;
                /**
                 * A plain int taken from the payload. This class gives no meaning to particular
                 * values and does not change the field on a follow action.
                 */
                private int follow_status;
                private String name;
                private int public_hier_count;
                private String remarks;
                private String uuid;

                /**
                 * Returns an empty string when there is no avatar, so an image loader given this
                 * value gets "" rather than null.
                 */
                public String getAvatar() {
                    if(avatar == null){
                        return "";
                    }
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getBg_color() {
                    if(bg_color == null){
                        return "";
                    }
                    return bg_color;
                }

                public void setBg_color(String bg_color) {
                    this.bg_color = bg_color;
                }

                public int getFan_nums() {
                    return fan_nums;
                }

                public void setFan_nums(int fan_nums) {
                    this.fan_nums = fan_nums;
                }

                public int getFollow_status() {
                    return follow_status;
                }

                public void setFollow_status(int follow_status) {
                    this.follow_status = follow_status;
                }

                public String getName() {
                    if(name == null){
                        return "";
                    }
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPublic_hier_count() {
                    return public_hier_count;
                }

                public void setPublic_hier_count(int public_hier_count) {
                    this.public_hier_count = public_hier_count;
                }

                public String getRemarks() {
                    if(remarks == null){
                        return "";
                    }
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                /**
                 * The creator's uuid, or an empty string when it is missing. An empty result means
                 * the payload carried no id.
                 */
                public String getUuid() {
                    if(uuid == null){
                        return "";
                    }
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }
            }
        }
    }
}
