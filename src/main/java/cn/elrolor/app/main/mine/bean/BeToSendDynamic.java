/*
 * Serializable carrier of one optional uuid; when none is set, getUuid returns an empty string
 * instead of null.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToSendDynamic  implements Serializable {

    /**
     uuid  如果是从标签发送id，则传标签uuid
     */
   String uuid;

    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
