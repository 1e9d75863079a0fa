/*
 * Response wrapper that adds one BePartDataBean payload to BeBase and is marked Serializable.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.io.Serializable;

public class BeBasePart extends BeBase implements Serializable {

    private BePartDataBean data;

    public BePartDataBean getData() {
        return data;
    }

    public void setData(BePartDataBean data) {
        this.data = data;
    }

}
