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

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public String getImage() {
            return image == null ? "" : image;
        }
    }
}
