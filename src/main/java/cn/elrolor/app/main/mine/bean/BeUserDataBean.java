/*
 * Holds one user's profile as returned by the server: text fields, follower and following counts,
 * a follow status, space identifiers and a list of repository entries. Every String getter turns a
 * null field into an empty string, and getRepositories turns a null list into an empty one, so
 * callers can use equals or length on the results without null checks. Int fields default to 0
 * when never set. The class is Serializable, so it can be passed in an Intent or Bundle.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeUserDataBean implements Serializable  {

    private String act_uuid;

    /**
     * Returns an empty string instead of null when no value was set; the other String getters
     * follow the same rule.
     */
    public String getAct_uuid() {
        return act_uuid == null ? "" : act_uuid;
    }

    public void setAct_uuid(String act_uuid) {
        this.act_uuid = act_uuid;
    }

    private String address;
    private String avatar;
    private String bg_color;
    private String city;
    private String description;
    private String email;
    /**
     * Counts stay 0 when never set, so a missing count and a real zero look the same.
     */
    private int fan_nums;
    private int follow_nums;
    /**
     * follow_status is stored and returned exactly as given; no values are checked here.
     */
    private int follow_status;
    private int follow_team_nums;
    private String job;
    private String mobile;
    private String name;
    private String province;

    public String getAddress() {
        return address == null ? "": address;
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

    /**
     * Reads and writes the description field under the shorter desc name; a null description comes
     * back as an empty string.
     */
    public String getDesc() {
        return description== null ? "" : description;
    }

    public void setDesc(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFan_nums() {
        return fan_nums;
    }

    public void setFan_nums(int fan_nums) {
        this.fan_nums = fan_nums;
    }

    public int getFollow_nums() {
        return follow_nums;
    }

    public void setFollow_nums(int follow_nums) {
        this.follow_nums = follow_nums;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getFollow_team_nums() {
        return follow_team_nums;
    }

    public void setFollow_team_nums(int follow_team_nums) {
        this.follow_team_nums = follow_team_nums;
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

    public int getSpace_type() {
        return space_type;
    }

    public void setSpace_type(int space_type) {
        this.space_type = space_type;
    }

    public String getSpace_uuid() {
        return space_uuid == null ? "" : space_uuid;
    }

    public void setSpace_uuid(String space_uuid) {
        this.space_uuid = space_uuid;
    }

    public String getUser_uuid() {
        return user_uuid == null ? "" : user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    private int space_type;
    private String space_uuid;
    private String user_uuid;

    /**
     * A null list yields a new empty ArrayList that is not stored in the field, so items added to
     * that returned list are lost; call setRepositories to keep a list.
     */
    public List<RepositoriesBean> getRepositories() {
        return repositories == null? new ArrayList<RepositoriesBean>():repositories;
    }

    public void setRepositories(List<RepositoriesBean> repositories) {
        this.repositories = repositories;
    }

    private List<RepositoriesBean> repositories;


}
