/*
 * Response wrapper that adds a BeUsefulBeanDataBean payload to BeBase, with a plain getter and
 * setter; data may be null.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeUsefulBean extends BeBase {

    private BeUsefulBeanDataBean data;

    public BeUsefulBeanDataBean getData() {
        return data;
    }

    public void setData(BeUsefulBeanDataBean data) {
        this.data = data;
    }


}
