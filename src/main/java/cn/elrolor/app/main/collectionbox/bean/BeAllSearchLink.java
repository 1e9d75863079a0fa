/*
 * Models the reply of the address-recognition call as a list of entities whose text fields, read
 * through the getters, come back as "" instead of null.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

/**
 * 识别网址接口，返回数据（链接）
 */
public class BeAllSearchLink extends BeBase {

    /**
     * Returned as held, null when nothing matched.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entity; posted back as is inside a knowledge's entities.
     */
    public static class DataBean {

        /**
         * No getter reads uuid or entity_type here; they are filled from the reply and stay on the
         * entity.
         */
        private String uuid;
        private String entity_type;
        private String title;
        private String description;
        private String image;
        private String url;

        /**
         * The "" fallback lets callers show the field without a null check.
         */
        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
