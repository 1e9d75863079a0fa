/*
 * Holds a title and an entity type string, each read back as an empty string when null.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class BookBeanMustWrite {

    /**
     * title : 测试1
     * entity_type : book
     */

    private String title;
    private String entity_type;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Nothing here fills in a default type, so it must be set explicitly.
     */
    public String getEntity_type() {
        return entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

}
