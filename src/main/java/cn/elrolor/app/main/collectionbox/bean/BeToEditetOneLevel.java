/*
 * Serializable description of one editable level: an int type, a title, an edited flag, and two
 * lists, names and listLabel, whose getters fall back to fresh empty lists when unset.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToEditetOneLevel implements Serializable {

    /**
     * type : 2
     * title : 书籍：
     * names : [{"text":"...","name":"..."}]
     */

    private int type;
    private String title;
    private boolean isEditet;
    private List<BeType> names;
    private List<BeItemLabel> listLabel;


    public boolean isEditet() {
        return isEditet;
    }

    public void setEditet(boolean editet) {
        isEditet = editet;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The fallback list is new on each call, so two calls made while names is null return
     * different lists, and changes to either are lost.
     */
    public List<BeType> getNames() {
        return names == null ? new ArrayList<>() : names;
    }

    public void setNames(List<BeType> names) {
        this.names = names;
    }

    public List<BeItemLabel> getListLabel() {
        return listLabel == null ? new ArrayList<>() : listLabel;
    }

    public void setListLabel(List<BeItemLabel> listLabel) {
        this.listLabel = listLabel;
    }
}
