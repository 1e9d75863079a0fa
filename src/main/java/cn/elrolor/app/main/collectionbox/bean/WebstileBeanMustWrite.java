/*
 * Holds the title, URL and entity type of a web entry, each getter returning an empty string in
 * place of null so that an unset field reads as empty.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class WebstileBeanMustWrite {

    private String title;
    private String url;
    private String entity_type;

    public String getTitle() {
        return "".equals(title) || title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return "".equals(url) || url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEntity_type() {
        return "".equals(entity_type) || entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }
}
