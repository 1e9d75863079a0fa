/*
 * Carries a list of DataBean entries under data. Each entry mixes record fields (uuids, title,
 * status, id), term fields (term uuid, term title, parent term uuid, item count) and two fields
 * set locally, a type and a selection flag. Entries are built from a type and a title. Every
 * String getter returns an empty string in place of null, while the list getter returns null if no
 * list was set.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeGroup extends BeBase {


    /**
     * getData returns the list as stored, so it may be null, and callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Starts false for each new entry and changes only through setSelect or direct access from
         * within the package, since the field is package-private.
         */
        boolean isSelect;
        private String act_uuid;

        private String app_uuid;
        private String entity_created;
        private int entity_status;
        private int id;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private String parent_uuid;
        private String repo_uuid;
        private String title;
        private String uuid;

        /**
         * Package-private like isSelect and set by the constructor; getType returns it unchanged.
         */
        int type;
        private String parent_term_uuid;
        private String term_title;
        private String term_uuid;
        /**
         * item_count defaults to 0, and its setter accepts any int, including negatives.
         */
        private int item_count;

        /**
         * This is the only constructor, so each entry needs a type and a title up front, and every
         * other field keeps its default (null or 0) until a setter assigns it. For example, new
         * DataBean(1, "A") gives getType() 1, getTitle() "A" and getUuid() "".
         */
        public DataBean(int type,String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getParent_term_uuid() {
            return parent_term_uuid==null?"":parent_term_uuid;
        }

        public void setParent_term_uuid(String parent_term_uuid) {
            this.parent_term_uuid = parent_term_uuid;
        }

        public String getTerm_title() {
            return term_title==null?"":term_title;
        }

        public void setTerm_title(String term_title) {
            this.term_title = term_title;
        }

        public String getTerm_uuid() {
            return term_uuid==null?"":term_uuid;
        }

        public void setTerm_uuid(String term_uuid) {
            this.term_uuid = term_uuid;
        }

        public int getItem_count() {
            return item_count;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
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

        public String getAct_uuid() {
            return act_uuid==null?"":act_uuid;
        }

        public void setAct_uuid(String act_uuid) {
            this.act_uuid = act_uuid;
        }

        public String getApp_uuid() {
            return app_uuid==null?"":app_uuid;
        }

        public void setApp_uuid(String app_uuid) {
            this.app_uuid = app_uuid;
        }

        public String getEntity_created() {
            return entity_created==null?"":entity_created;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParent_uuid() {
            return parent_uuid==null?"":parent_uuid;
        }

        public void setParent_uuid(String parent_uuid) {
            this.parent_uuid = parent_uuid;
        }

        public String getRepo_uuid() {
            return repo_uuid==null?"":repo_uuid;
        }

        public void setRepo_uuid(String repo_uuid) {
            this.repo_uuid = repo_uuid;
        }
    }
}
