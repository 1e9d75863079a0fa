/*
 * Holds one team record in three kinds of field. The String fields have getters that turn null
 * into an empty string, and the Integer fields have getters that may return null. An isMine flag
 * has accessors named in the boolean style. Each accessor pair reads or writes only its own field,
 * and no value is derived from another.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class TeamData {

    private String act_uuid;
    private String app_uuid;
    private String bg_color;
    private String creator_uuid;
    private String entity_created;
    /**
     * Integer rather than int, so an absent value stays null; unboxing a getter result into an int
     * without a null check throws NullPointerException.
     */
    private Integer entity_status;
    private Integer fan_nums;
    private Integer id;
    private String join_time;
    private Integer public_hier_count;
    private String space_uuid;
    private String title;
    private String uuid;
    private String logo;

    /**
     * Reads the isMine field declared further down; it is false until setMine is called.
     */
    public boolean isMine() {
        return isMine;
    }

    /**
     * Named setMine rather than setIsMine, so tools that map bean properties by accessor name see
     * a property called mine, not isMine.
     */
    public void setMine(boolean mine) {
        isMine = mine;
    }

    /**
     * Declared after its accessors, which Java allows; where a field sits in the class has no
     * effect on access.
     */
    private boolean isMine;


    public String getAct_uuid() {
        return "".equals(act_uuid) || act_uuid == null ? "" : act_uuid;
    }

    public void setAct_uuid(String act_uuid) {
        this.act_uuid = act_uuid;
    }

    public String getApp_uuid() {
        return "".equals(app_uuid) || app_uuid == null ? "" : app_uuid;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    /**
     * Passed through as stored, apart from null becoming empty; no colour format is checked here.
     */
    public String getBg_color() {
        return "".equals(bg_color) || bg_color == null ? "" : bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getCreator_uuid() {
        return "".equals(creator_uuid) || creator_uuid == null ? "" : creator_uuid;
    }

    public void setCreator_uuid(String creator_uuid) {
        this.creator_uuid = creator_uuid;
    }

    public String getEntity_created() {
        return "".equals(entity_created) || entity_created == null ? "" : entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public Integer getEntity_status() {
        return entity_status;
    }

    public void setEntity_status(Integer entity_status) {
        this.entity_status = entity_status;
    }

    public Integer getFan_nums() {
        return fan_nums;
    }

    public void setFan_nums(Integer fan_nums) {
        this.fan_nums = fan_nums;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJoin_time() {
        return "".equals(join_time) || join_time == null ? "" : join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public Integer getPublic_hier_count() {
        return public_hier_count;
    }

    public void setPublic_hier_count(Integer public_hier_count) {
        this.public_hier_count = public_hier_count;
    }

    public String getSpace_uuid() {
        return "".equals(space_uuid) || space_uuid == null ? "" : space_uuid;
    }

    public void setSpace_uuid(String space_uuid) {
        this.space_uuid = space_uuid;
    }

    public String getTitle() {
        return "".equals(title) || title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return "".equals(uuid) || uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLogo() {
        return "".equals(logo) || logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
