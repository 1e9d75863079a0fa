package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

/**
 * 检索书籍搜索接口，返回数据
 */
public class BeAllSearchBook extends BeBase {

    /**
     * Returned as held, null when nothing matched.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entity; posted back as is inside a knowledge's entities.
     */
    public static class DataBean {

        private String uuid;
        private String entity_type;
        private String title;
        private String author;
        private String image;
        private String url;
        private String description;

        public String getUuid() {
            return uuid == null ? "" : uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getEntity_type() {
            return entity_type == null ? "" : entity_type;
        }

        public void setEntity_type(String entity_type) {
            this.entity_type = entity_type;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
