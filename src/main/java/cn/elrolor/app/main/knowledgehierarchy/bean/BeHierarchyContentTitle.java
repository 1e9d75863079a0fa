/*
 * Wraps one BeHierarchyItem under data in a Serializable holder; getData returns it as set, which
 * is null when unassigned.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.io.Serializable;

public class BeHierarchyContentTitle extends BeBase implements Serializable {


    private BeHierarchyItem data;

    public BeHierarchyItem getData() {
        return data;
    }

    public void setData(BeHierarchyItem data) {
        this.data = data;
    }
}
