package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

/**
 * Response wrapper whose data is a list of labels; getData hands back the stored list itself, so
 * it may be null and changes to it affect this object.
 */
public class BeAllLabel extends BeBase {

    private List<BeItemLabel> data;

    public List<BeItemLabel> getData() {
        return data;
    }

    public void setData(List<BeItemLabel> data) {
        this.data = data;
    }
}
