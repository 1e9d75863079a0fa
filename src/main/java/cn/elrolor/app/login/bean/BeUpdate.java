package cn.elrolor.app.login.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * App version reply; data.android is this platform's part.
 */
public class BeUpdate extends BeBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public void setAndroid(AndroidBean android) {
            this.android = android;
        }

        /**
         * is_update: 0 latest, 1 optional update, 2 forced update.
         */
        public static class AndroidBean {
            private int is_update;
            private String title;
            private String update_msg;
            private String apk_url;

            public int getIs_update() {
                return is_update;
            }

            public void setIs_update(int is_update) {
                this.is_update = is_update;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdate_msg() {
                return update_msg;
            }

            public void setUpdate_msg(String update_msg) {
                this.update_msg = update_msg;
            }

            public String getApk_url() {
                return apk_url;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }
        }
    }
}
