/*
 * Carries a page address and title to the web screen as a Serializable extra; both getters return
 * "" in place of null.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

/**
 * What WebActivity shows: a page's address and its title.
 */
public class BeToWebActivity implements Serializable {

    private String url;
    private String title;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
