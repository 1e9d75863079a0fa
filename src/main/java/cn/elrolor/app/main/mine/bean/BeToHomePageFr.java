/*
 * Serializable carrier of a tag string and a user uuid, both read back as empty strings when null.
 * The uuid accessors are named getUuid and setUuid but read and write user_uuid.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToHomePageFr implements Serializable {

    /**
     * tag 1:粉丝 2:关注
     */
    private String tag;
    String user_uuid;

    public String getTag() {
        if(tag==null){
            return "";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUuid() {
        if(user_uuid==null){
            return "";
        }
        return user_uuid;
    }

    public void setUuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
}
