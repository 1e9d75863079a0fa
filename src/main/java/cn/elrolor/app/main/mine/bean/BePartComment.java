/*
 * Holds one comment: its ids, text, creator uuid, creation string, status, sender string and two
 * ownership flags. Every getter returns the field as stored, so unset Strings come back null,
 * unlike the empty-string getters in BeDynamicItem, and callers must check before use.
 * is_comment_owner has a getter but no setter, so no method of this class assigns it.
 */
package cn.elrolor.app.main.mine.bean;

public class BePartComment {

    private int id;
    private String uuid;
    private String activity_uuid;
    private String content;
    private String creator_uuid;
    private String entity_created;
    private int entity_status;
    private String from_user;
    /**
     * is_comment_owner and is_act_owner are int flags with no range check; an unset one reads as
     * 0.
     */
    private int is_comment_owner;
    private int is_act_owner;

    public int getIs_comment_owner() {
        return is_comment_owner;
    }

    public String getActivity_uuid() {
        return activity_uuid;
    }

    public void setActivity_uuid(String activity_uuid) {
        this.activity_uuid = activity_uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreator_uuid() {
        return creator_uuid;
    }

    public void setCreator_uuid(String creator_uuid) {
        this.creator_uuid = creator_uuid;
    }

    public String getEntity_created() {
        return entity_created;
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

    public String getFrom_user() {
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_act_owner() {
        return is_act_owner;
    }

    public void setIs_act_owner(int is_act_owner) {
        this.is_act_owner = is_act_owner;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
