package cn.elrolor.stub.server;

import com.google.gson.JsonObject;

/**
 * Backend stand-in: one user. Areas read and extend these fields; replies are built from them.
 */
public class User {
    public final String uuid;
    public String mobile;
    /** Null while the user has set no password. */
    public String password;
    public String name;
    public String avatar;
    public String bgColor;
    public String job;
    public String address;
    public String province;
    public String city;
    public String desc;
    public String email;
    /** The WeChat account bound (see {@link Model#wxOpenid}), or null. */
    public String wxOpenid;
    /** The user's own (personal) space, and the space the user works in now. */
    public final String personalSpace;
    public String currentSpace;
    /** The user's actor id, as creator/owner fields name it (act_uuid). */
    public final String actUuid;

    public User(String uuid, String mobile) {
        this.uuid = uuid;
        this.mobile = mobile;
        this.personalSpace = "space-" + uuid;
        this.currentSpace = personalSpace;
        this.actUuid = "act-" + uuid;
    }

    /** The reply of /user/current (BeUser.BeUserItem); counts come from {@link Model#followers}. */
    public JsonObject current(Model m) {
        JsonObject o = new JsonObject();
        o.addProperty("user_uuid", uuid);
        o.addProperty("mobile", mobile);
        o.addProperty("name", name);
        o.addProperty("avatar", avatar);
        o.addProperty("bg_color", bgColor);
        o.addProperty("job", job);
        o.addProperty("address", address);
        o.addProperty("province", province);
        o.addProperty("city", city);
        o.addProperty("desc", desc);
        o.addProperty("email", email);
        o.addProperty("space_uuid", personalSpace);
        o.addProperty("space_type", "1");
        o.addProperty("act_uuid", actUuid);
        o.addProperty("follow_nums", String.valueOf(m.following(this).size()));
        o.addProperty("fan_nums", String.valueOf(m.followers(this).size()));
        o.addProperty("is_set_password", password == null ? 0 : 1);
        o.addProperty("is_bind_wx", wxOpenid == null ? 0 : 1);
        return o;
    }
}
