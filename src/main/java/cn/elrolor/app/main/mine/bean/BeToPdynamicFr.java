/*
 * Serializable carrier of a uuid and a type, both Strings that read back as empty when null.
 * Because type is a String, its codes are stored as text such as "0" rather than as ints.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToPdynamicFr implements Serializable {

    /**
     type --0 代表 pi_uuid,      1代表addtion_uuid
     */
    private String uuid;
    private String type;

    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        if(type==null){
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
