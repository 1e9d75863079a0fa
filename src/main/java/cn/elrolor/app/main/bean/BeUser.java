/*
 * Holds a user response: a code, a numeric status and a BeUserItem profile under data. Unlike
 * BeBase it has no message field, and its code getter hands back the raw field. BeUserItem keeps
 * the profile mostly as public String fields whose getters turn null into an empty string. Its two
 * flags are plain ints read through int getters and default to 0 when never set.
 */
package cn.elrolor.app.main.bean;

public class BeUser {

    public String code;
    public int status;
    /**
     * May be null when the response carries no profile; getData passes it through unchanged.
     */
    public BeUserItem data;


    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the field as is, so a missing code reaches callers as null.
     */
    public String getCode() {
        return code;
    }

    /**
     * status is a primitive, so a response without it reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setData(BeUserItem data) {
        this.data = data;
    }

    public BeUserItem getData() {
        return data;
    }

    /**
     * Declared as a non-static inner class, so every BeUserItem is tied to an enclosing BeUser
     * instance, and creating one outside BeUser needs the outer.new BeUserItem() form.
     */
    public class BeUserItem {

        public String address;
        public String avatar;
        public String mobile;
        public String name;
        public String space_uuid;
        public String desc;
        public String email;
        public String user_uuid;
        /**
         * The fan and follow counts are kept as text, so callers needing arithmetic must parse
         * them and handle the empty string returned for null.
         */
        public String fan_nums;
        public String province;
        public String city;
        public String follow_nums;
        public String space_type;
        public String act_uuid;
        public String team_uuid;//团队ID
        public String bg_color;

        /**
         * These two flags have package-private access, unlike the public fields above, so code
         * outside this package reads them only through the int getters.
         */
        int is_set_password;//0:未设置密码 1:设置密码
        int is_bind_wx;//0:未绑定 1：绑定

        public String job;

        /**
         * Returns 0 when the field was never set, which reads as no password.
         */
        public int getIs_set_password() {
            return is_set_password;
        }

        public void setIs_set_password(int is_set_password) {
            this.is_set_password = is_set_password;
        }

        public int getIs_bind_wx() {
            return is_bind_wx;
        }

        public void setIs_bind_wx(int is_bind_wx) {
            this.is_bind_wx = is_bind_wx;
        }

        /**
         * Every String getter in this class follows this pattern: null becomes an empty string,
         * while each setter stores whatever it receives, including null.
         */
        public String getAct_uuid() {
            return act_uuid == null ? "" : act_uuid;
        }

        public void setAct_uuid(String act_uuid) {
            this.act_uuid = act_uuid;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBg_color() {
            return bg_color == null ? "" : bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFan_nums() {
            return fan_nums == null ? "" : fan_nums;
        }

        public void setFan_nums(String fan_nums) {
            this.fan_nums = fan_nums;
        }

        public String getFollow_nums() {
            return follow_nums == null ? "" : follow_nums;
        }

        public void setFollow_nums(String follow_nums) {
            this.follow_nums = follow_nums;
        }

        public String getJob() {
            return job == null ? "" : job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSpace_type() {
            return space_type == null ? "" : space_type;
        }

        public void setSpace_type(String space_type) {
            this.space_type = space_type;
        }

        public String getSpace_uuid() {
            return space_uuid == null ? "" : space_uuid;
        }

        public void setSpace_uuid(String space_uuid) {
            this.space_uuid = space_uuid;
        }

        public String getTeam_uuid() {
            return team_uuid == null ? "" : team_uuid;
        }

        public void setTeam_uuid(String team_uuid) {
            this.team_uuid = team_uuid;
        }

        public String getUser_uuid() {
            return user_uuid == null ? "" : user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }
    }
}
