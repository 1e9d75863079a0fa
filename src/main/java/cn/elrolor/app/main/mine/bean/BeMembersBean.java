/*
 * Holds one member's uuid and avatar string. Both getters return an empty string for null, and the
 * class has no setters.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeMembersBean implements Serializable {

    String uuid;
    String avatar;

    public String getAvatar() {
        if(avatar==null){
            return "";
        }
        return avatar;
    }

    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

}
