/*
 * Holds one collected knowledge entity as a serializable bean whose fields are filled through
 * setters and read back through getters. Most String getters return an empty string in place of
 * null, so callers can display or concatenate them without null checks. Int getters return the
 * Java default of 0 for anything never set. Four fields are typed Object and are handed back
 * unchanged. toString joins the field values into one debug string.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. That also needs whatever
 * objects sit in the four Object-typed fields to be serializable at that moment, or writing fails
 * with NotSerializableException.
 */
public class KnowledgeEntities implements Serializable {

    private String author;
    private String description;
    private String display_title;
    private String entity_created;
    /**
     * Primitive int fields such as this one start at 0, so an entity whose status was never set
     * cannot be told apart from one whose status is 0.
     */
    private int entity_status;
    private String entity_type;
    private int id;
    private String image;
    /**
     * Typed Object rather than a concrete type, so any value can be stored; callers have to check
     * the runtime type before casting what the getter returns.
     */
    private Object link_type;
    private int parse_status;
    private int parse_type;
    private Object pub_date;
    private Object remarks;
    private Object site_name;
    private String source;
    private int status;
    private String title;
    private String url;
    private String url_md5;
    private String uuid;
    private int version;
    private String stock_code;
    private int file_size;
    private String content;
    private int post_type;

    /**
     * Builds the text by plain concatenation: a null String or Object field prints as the word
     * null, and values are not escaped, so quotes inside a title appear as they are.
     */
    @Override
    public String toString() {
        return "EntitiesBean{" +
                "" +
                ", author=" + author +
                ", description='" + description + '\'' +
                ", display_title='" + display_title + '\'' +
                ", entity_created='" + entity_created + '\'' +
                ", entity_status=" + entity_status +
                ", entity_type='" + entity_type + '\'' +
                ", id=" + id +
                ", image='" + image + '\'' +
                ", link_type=" + link_type +
                ", parse_status=" + parse_status +
                ", parse_type=" + parse_type +
                ", pub_date=" + pub_date +
                ", remarks=" + remarks +
                ", site_name=" + site_name +
                ", source='" + source + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", url_md5='" + url_md5 + '\'' +
                ", uuid='" + uuid + '\'' +
                ", version=" + version +
                ", stock_code='" + stock_code + '\'' +
                ", content='" + content + '\'' +
                ", post_type'" + post_type + '\'' +
                '}';
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    /**
     * Turns null into an empty string; a non-null value, including an empty one, is returned as
     * stored.
     */
    public String getContent() {
        return "".equals(content) || content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStock_code() {
        return "".equals(stock_code) || stock_code == null ? "" : stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    /**
     * Unlike the other String getters, a null author becomes a fixed placeholder text. An empty
     * author string is returned as it is, so an empty value shows nothing rather than the
     * placeholder.
     */
    public String getAuthor() {
        return author == null ? "作者：暂无" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public int getPost_type() {
        return post_type;
    }

    public String getDescription() {
        return "".equals(description) || description == null ? "" : description;

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplay_title() {
        return "".equals(display_title) || display_title == null ? "" : display_title;
    }

    public void setDisplay_title(String display_title) {
        this.display_title = display_title;
    }

    public String getEntity_created() {
        return "".equals(entity_created) || entity_created == null ? "" : entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public int getEntity_status() {
        return entity_status;
    }

    public void setEntity_status(int entity_status) {
        this.entity_status = entity_status;
    }

    public String getEntity_type() {
        return "".equals(entity_type) || entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return "".equals(image) || image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returned exactly as stored, possibly null, since no default is applied to the Object fields.
     */
    public Object getLink_type() {
        return link_type;
    }

    public void setLink_type(Object link_type) {
        this.link_type = link_type;
    }

    public int getParse_status() {
        return parse_status;
    }

    public void setParse_status(int parse_status) {
        this.parse_status = parse_status;
    }

    public int getParse_type() {
        return parse_type;
    }

    public void setParse_type(int parse_type) {
        this.parse_type = parse_type;
    }

    public Object getPub_date() {
        return pub_date;
    }

    public void setPub_date(Object pub_date) {
        this.pub_date = pub_date;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getSite_name() {
        return site_name;
    }

    public void setSite_name(Object site_name) {
        this.site_name = site_name;
    }

    public String getSource() {
        return "".equals(source) || source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getUrl_md5() {
        return "".equals(url_md5) || url_md5 == null ? "" : url_md5;
    }

    public void setUrl_md5(String url_md5) {
        this.url_md5 = url_md5;
    }

    public String getUuid() {
        return "".equals(uuid) || uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
