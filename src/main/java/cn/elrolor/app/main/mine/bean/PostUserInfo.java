/*
 * Write-only holder of the five profile fields a user can edit, filled through setters. It has no
 * getters, so its values leave it only through reflection, as a JSON serializer does.
 */
package cn.elrolor.app.main.mine.bean;

/**
 * Body of putUserInfo (编辑资料): sent as JSON with every field filled.
 */
public class PostUserInfo {
    private String avatar;
    private String name;
    private String job;
    private String address;
    private String desc;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
