package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * Response wrapper for creating a hierarchy; the payload is the new hierarchy record (compare
 * BeFixHierarchy, the reply to an edit). getData returns null when the response has no "data".
 */
public class BeAddHierarchy extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uuid;
        private String outline_uuid;
        private String title;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOutline_uuid() {
            return outline_uuid;
        }

        public void setOutline_uuid(String outline_uuid) {
            this.outline_uuid = outline_uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
