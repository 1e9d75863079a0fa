/*
 * Holds one entry in a list of parts: a type code and title fixed by the constructor, plus all and
 * selected lists set later. The list getters return a new empty list for a null field without
 * storing it, and getTitle turns a null title into an empty string.
 */
package cn.elrolor.app.main.mine.bean;

import java.util.ArrayList;
import java.util.List;

public class BeKnolewgePart {

    private int type;//类别，1:标题，2:加号
    String title;
    List<BeAllPartDataBean> all;
    List<BeSelectedPartDataBean> selected;

    public BeKnolewgePart(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        if(title==null){
            return "";
        }
        return title;
    }

    public List<BeAllPartDataBean> getAll() {
        if(all==null){
            return new ArrayList<>();
        }
        return all;
    }

    public void setAll(List<BeAllPartDataBean> all) {
        this.all = all;
    }

    public List<BeSelectedPartDataBean> getSelected() {
        if(selected==null){
            return new ArrayList<>();
        }
        return selected;
    }

    public void setSelected(List<BeSelectedPartDataBean> selected) {
        this.selected = selected;
    }
}
