/*
 * Serializable carrier of a part uuid and a background color string. Both getters return an empty
 * string for null, so a missing color arrives as an empty string rather than null.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToPart  implements Serializable {

    /**
     * 标签uuid
     */
    private String uuid;

    /**
     * 背景色
     */
    private String bg_color;


    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid; 
    }

    public String getBg_color() {
        if(bg_color==null){
            return "";
        }
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

}
