/*
 * Serializable carrier of a user uuid and an int type. getUser_uuid returns an empty string for
 * null, and type stays 0 if setType is never called.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToHomePage implements Serializable {

    private String user_uuid;
    /**
     * 自己的个人主页用0
     * 查看别人的用1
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
