/*
 * Serializable holder of a list of uuids and an isMine flag, both changeable through setters.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToknowledgeHierarchy implements Serializable {
    boolean isMine;

    /**
     * Returns a fresh empty list while uuidList is null, so edits to it are not stored.
     */
    public List<String> getUuidList() {
        return uuidList == null ? new ArrayList<>() : uuidList;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    private List<String> uuidList;
    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

}
