/*
 * Holds a post to be sent, with entity type, title, content and post type all as strings; the
 * four-argument constructor fills them at once, and each getter turns a null field into an empty
 * string.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BePost extends BeBase {


    /**
     * entity_type : post
     * title : string
     * content : string
     * post_type : text
     */
    String entity_type;

    /**
     * Arguments are stored as given, so a null passed here reads back as "" through the matching
     * getter, never as null.
     */
    public BePost(String entity_type, String title, String content, String post_type) {
        this.entity_type = entity_type;
        this.title = title;
        this.content = content;
        this.post_type = post_type;
    }

    String title;
    String content;
    String post_type;

    public String getEntity_type() {
        return entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPost_type() {
        return post_type == null ? "" : post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }
}
