/*
 * Carries a list of recently seen items, each a DataBean, on top of the fields inherited from
 * BeBase. Unlike most beans beside it in this package, neither getData nor any DataBean getter
 * replaces null: an unset list or String comes back as null and an unset int as 0. DataBean is a
 * static nested class, so its instances are built on their own and hold no reference to a
 * BeRecently. Creator data here uses CreatorBean from the collectionbox package rather than this
 * package's Creator.
 */
package cn.elrolor.app.main.lately.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.CreatorBean;

import java.util.List;

public class BeRecently  extends BeBase {
    /**
     * Null until setData is called; setData keeps the given list itself, so later changes made to
     * that list show through getData.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list or null; code that loops over it needs its own null check.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list; each field has a plain getter and setter, and no setter checks or
     * changes the value it is given.
     */
    public static class DataBean  {
        /**
         * The fields named allow_, is_ and has_ are int, not boolean, so any number can be stored
         * and callers test them by value.
         */
        private int allow_copy;
        private int check_status;
        /**
         * Typed as CreatorBean rather than the Creator class in this package, so it is read
         * through CreatorBean's own accessors.
         */
        private CreatorBean creator;
        private int creator_type;
        private String description;
        /**
         * Stored as an int here, whereas BeDynamicResults keeps its entity_status as a String.
         */
        private int entity_status;
        private int has_new;
        private int has_robot;
        private String image;
        private int is_catalogue;
        private int is_public;
        private int is_sub;
        /**
         * last_show and last_updated are kept as the Strings given; nothing here parses them as
         * times or compares them.
         */
        private String last_show;
        private String last_updated;
        private int official_recommend;
        private int operate_type;
        private String outline_uuid;
        private String owner_uuid;
        private String reason;
        private int show_style;
        private String source;
        /**
         * Counts are plain int and default to 0, so an absent count and a real zero cannot be told
         * apart.
         */
        private int subscribe_count;
        private String title;
        private String uuid;
        private int view_count;

        public int getAllow_copy() {
            return allow_copy;
        }

        public void setAllow_copy(int allow_copy) {
            this.allow_copy = allow_copy;
        }

        public int getCheck_status() {
            return check_status;
        }

        public void setCheck_status(int check_status) {
            this.check_status = check_status;
        }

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

        /**
         * Returns null when unset, unlike Hierarchy.getDescription, which gives an empty string.
         */
        public String getDescription() {
            return description;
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

        public int getHas_new() {
            return has_new;
        }

        public void setHas_new(int has_new) {
            this.has_new = has_new;
        }

        public int getHas_robot() {
            return has_robot;
        }

        public void setHas_robot(int has_robot) {
            this.has_robot = has_robot;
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

        public String getLast_show() {
            return last_show;
        }

        public void setLast_show(String last_show) {
            this.last_show = last_show;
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

        public int getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(int operate_type) {
            this.operate_type = operate_type;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public int getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(int subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        /**
         * Title may be null when unset; code that shows or compares it must check first, as must
         * callers of getUuid.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUuid() {
            return uuid;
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
    }
}
