/*
 * Serializable holder for a single title string whose getter returns an empty string in place of
 * null.
 */
package cn.elrolor.app.main.discovery.bean;

import java.io.Serializable;

public class BeToEssence implements Serializable{

    String title;

    public String getTitle() {
        if(title == null){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
