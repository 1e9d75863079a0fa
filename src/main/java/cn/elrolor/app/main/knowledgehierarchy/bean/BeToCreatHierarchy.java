package cn.elrolor.app.main.knowledgehierarchy.bean;

import java.io.Serializable;

/**
 * A Serializable carrier for the create/edit hierarchy screen. type 0 creates a hierarchy, type 1
 * edits the one in dataBean; isMine tells which space a new hierarchy belongs to.
 */
public class BeToCreatHierarchy implements Serializable {

    private int type;

    private boolean isMine;

    private BeHierarchyItem dataBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public BeHierarchyItem getDataBean() {
        return dataBean;
    }

    public void setDataBean(BeHierarchyItem dataBean) {
        this.dataBean = dataBean;
    }
}
