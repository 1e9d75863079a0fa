/*
 * Response wrapper that adds one BePartData payload to BeBase, with a plain getter and setter.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BePart extends BeBase {

    private BePartData data;

    public BePartData getData() {
        return data;
    }

    public void setData(BePartData data) {
        this.data = data;
    }

}
