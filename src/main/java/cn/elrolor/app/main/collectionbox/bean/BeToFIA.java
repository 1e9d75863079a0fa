/*
 * Serializable wrapper for one url string, which reads back as an empty string when null.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToFIA implements Serializable {
    String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
