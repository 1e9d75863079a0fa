package cn.elrolor.app.login.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * Graphic code reply: the image's address and the key that goes back with the typed code.
 */
public class BeGetGraphic extends BeBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code_url;
        private String code_key;

        public String getCode_url() {
            return code_url;
        }

        public String getCode_key() {
            return code_key;
        }
    }
}
