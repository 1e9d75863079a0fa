package cn.elrolor.app.login.bean;

import java.io.Serializable;

/**
 * What the main page is opened with from a link: the content type and its uuid (either may be
 * null).
 */
public class BeToMain implements Serializable {
    private String type;
    private String uuid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
