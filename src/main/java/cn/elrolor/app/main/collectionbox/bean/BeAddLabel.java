/*
 * Response wrapper that pairs the shared base fields with a single label in data, which stays null
 * when none is set.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeAddLabel extends BeBase {
    private BeItemLabel data;

    public BeItemLabel getData() {
        return data;
    }

    public void setData(BeItemLabel data) {
        this.data = data;
    }
}
