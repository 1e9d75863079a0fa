/*
 * Adds a data field holding a BeUserDataBean to BeBase; getData returns null until setData is
 * called.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeUserInfo extends BeBase {
    public BeUserDataBean getData() {
        return data;
    }

    public void setData(BeUserDataBean data) {
        this.data = data;
    }

    private BeUserDataBean data;
}
