/*
 * Holds one category entry with a name, an entity type, a tag uuid and a count. The String getters
 * return an empty string for null, and the collection box screens pass these values straight into
 * the label and the knowledge request.
 */
package cn.elrolor.app.main.bean;

public class Member {

    private Integer count;
    private String name;
    private String entity_type;
    private String tag_uuid;

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setTag_uuid(String tag_uuid) {
        this.tag_uuid = tag_uuid;
    }

    /**
     * count is an Integer and may come back null.
     */
    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getEntity_type() {
        return entity_type == null ? "" : entity_type;
    }

    public String getTag_uuid() {
        return tag_uuid == null ? "" : tag_uuid;
    }
}
