/*
 * Serializable carrier of a single user uuid; the getter returns an empty string when the uuid is
 * null.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToHomePageEdit implements Serializable {

    private String user_uuid;

    public String getUser_uuid() {
        if(user_uuid==null){
            return "";
        }
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
}
