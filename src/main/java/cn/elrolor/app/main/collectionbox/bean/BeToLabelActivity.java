/*
 * Serializable holder of a uuid list and an isOnlyOne flag, both fixed by the constructor, plus an
 * isMine flag that can be changed later.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToLabelActivity implements Serializable {
    boolean isMine;

    List<String> uuid;

    public BeToLabelActivity(List<String> uuid, boolean isOnlyOne) {
        this.uuid = uuid;
        this.isOnlyOne = isOnlyOne;
    }

    /**
     * A null list passed to the constructor comes back as a new empty list on each call.
     */
    public List<String> getUuid() {
        return uuid == null ? new ArrayList<>() : uuid;
    }

    /**
     * isOnlyOne 表示需要修改时间
     */
    private boolean isOnlyOne;

    public boolean isOnlyOne() {
        return isOnlyOne;
    }


    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }
}
