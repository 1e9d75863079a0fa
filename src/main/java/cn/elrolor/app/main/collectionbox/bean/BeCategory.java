/*
 * Response wrapper whose data holds per-type item counts, one int per category. The counts are
 * read as given and are not summed or checked here; any key left out of the payload leaves its
 * count at 0.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeCategory extends BeBase {

    /**
     * data : {"book":1,"file":2,"image":0,"link":0,"post":0,"stock":0}
     */

    private DataBean data;

    /**
     * Null when the response carries no data object, so callers must check before reading any
     * count.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * book : 1
         * file : 2
         * image : 0
         * link : 0
         * post : 0
         * stock : 0
         */

        private int image;
        /**
         * Primitive ints cannot be null, so a count of 0 and a missing key look the same.
         */
        private int book;
        private int file;
        private int link;
        private int post;
        private int stock;
        /**
         * website does not appear in the sample payload above, so when it is left out its count
         * stays 0 rather than signalling absence.
         */
        private int website;

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public int getBook() {
            return book;
        }

        public void setBook(int book) {
            this.book = book;
        }

        public int getFile() {
            return file;
        }

        public void setFile(int file) {
            this.file = file;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public int getPost() {
            return post;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Returns 0 both for an empty category and for a payload that never sent this key.
         */
        public int getWebsite() {
            return website;
        }

        public void setWebsite(int website) {
            this.website = website;
        }
    }
}
