/*
 * Carries a uuid, a title and a boolean flag and implements Serializable so it can be written out
 * whole. The string getters turn null into an empty string.
 */
package cn.elrolor.app.main.discovery.bean;

import java.io.Serializable;

public class BeToDiscoveryDetail implements Serializable{
    /**
     * These fields are public, so direct reads skip the null-to-empty fallback in getUuid and
     * getTitle.
     */
    public String uuid;
    public String title;

    public boolean isShoeLef() {
        return isShoeLef;
    }

    public void setShoeLef(boolean shoeLef) {
        isShoeLef = shoeLef;
    }

    /**
     * Package-private and false until setShoeLef is called.
     */
    boolean isShoeLef;

    public String getUuid() {
        if(uuid == null){
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        if(title == null){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BeToDiscoveryDetail() {
    }

}
