/*
 * Read-only space record carried by BeChangeSpace, exposing only getters. With no setters and no
 * constructor arguments, its fields get values only through reflection and otherwise stay null.
 * String getters turn null into an empty string, while Integer and Object getters pass null
 * through unchanged.
 */
package cn.elrolor.app.main.bean;

public class ChangeSpaceData {

    private Integer id;
    private String app_uuid;
    private String uuid;
    private Integer space_type;
    private String title;
    /**
     * description, logo and the plan and payment fields are typed Object, so their runtime type
     * depends on whatever filled them, and callers must check it before casting.
     */
    private Object description;
    private Object logo;
    private String bg_color;
    private String owner_uuid;
    private String creator_uuid;
    private String created;
    private String act_uuid;
    private Integer plan;
    private Object plan_start;
    private Object plan_end;
    private Object last_paid;
    private Integer entity_status;
    private String entity_created;
    /**
     * The Integer fields, role and the three limits among them, can be null; unboxing such a
     * getter result into an int then throws NullPointerException.
     */
    private Integer role;
    private Integer entity_limit;
    private Integer member_limit;
    private Integer hier_limit;

    public String getAct_uuid() {
        return act_uuid == null ? "" : act_uuid;
    }

    public String getApp_uuid() {
        return app_uuid == null ? "" : app_uuid;
    }

    public String getBg_color() {
        return bg_color == null ? "" : bg_color;
    }

    public String getCreated() {
        return created == null ? "" : created;
    }

    public String getCreator_uuid() {
        return creator_uuid == null ? "" : creator_uuid;
    }

    public Object getDescription() {
        return description;
    }

    public String getEntity_created() {
        return entity_created == null ? "" : entity_created;
    }

    public Integer getEntity_limit() {
        return entity_limit;
    }

    public Integer getEntity_status() {
        return entity_status;
    }

    public Integer getHier_limit() {
        return hier_limit;
    }

    public Integer getId() {
        return id;
    }

    public Object getLast_paid() {
        return last_paid;
    }

    public Object getLogo() {
        return logo;
    }

    public Integer getMember_limit() {
        return member_limit;
    }

    public String getOwner_uuid() {
        return owner_uuid == null ? "" : owner_uuid;
    }

    public Integer getPlan() {
        return plan;
    }

    public Object getPlan_end() {
        return plan_end;
    }

    public Object getPlan_start() {
        return plan_start;
    }

    public Integer getRole() {
        return role;
    }

    public Integer getSpace_type() {
        return space_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }
}
