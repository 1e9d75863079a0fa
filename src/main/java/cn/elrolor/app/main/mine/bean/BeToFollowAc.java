/*
 * Serializable carrier of a user uuid and an int type, with getters and setters. getUser_uuid
 * gives an empty string for null.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToFollowAc implements Serializable {
    /**
     * 1 是粉丝
     * 2是关注
     */
    private String user_uuid;
    /**
     * Not range-checked; any int is stored, and an unset type reads as 0.
     */
    private int type;

    public String getUser_uuid() {
        if(user_uuid==null){
            return "";
        }
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
