/*
 * Extends BeBase with a list of BeDataBeanLeft term entries; getData returns null, not an empty
 * list, when no data was stored.
 */
package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeDiscoverDetail extends BeBase {
    private List<BeDataBeanLeft> data;

    public List<BeDataBeanLeft> getData() {
        return data;
    }

    public void setData(List<BeDataBeanLeft> data) {
        this.data = data;
    }
}
