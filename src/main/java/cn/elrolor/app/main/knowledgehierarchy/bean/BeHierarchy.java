/*
 * Wraps a single BeHierarchyDataBean under data; getData returns it exactly as set, which is null
 * when it was never assigned.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeHierarchy extends BeBase {

    private BeHierarchyDataBean data;

    public BeHierarchyDataBean getData() {
        return data;
    }

    public void setData(BeHierarchyDataBean data) {
        this.data = data;
    }
}
