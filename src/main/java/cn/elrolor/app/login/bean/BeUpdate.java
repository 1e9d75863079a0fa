/*
 * Mirrors the version-check reply as nested data and android objects whose private fields have
 * getters but no setters.
 */
package cn.elrolor.app.login.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * App version reply; data.android is this platform's part.
 */
public class BeUpdate extends BeBase {
    /**
     * Null when the reply carries no data object, so check it before calling getAndroid().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        /**
         * is_update: 0 latest, 1 optional update, 2 forced update.
         */
        public static class AndroidBean {
            /**
             * Being an int, a missing key leaves 0, which reads as already latest.
             */
            private int is_update;
            private String title;
            private String update_msg;
            private String apk_url;

            public int getIs_update() {
                return is_update;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_msg() {
                return update_msg;
            }

            public String getApk_url() {
                return apk_url;
            }
        }
    }
}
