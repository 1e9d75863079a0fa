/*
 * Wraps one BeDynamicData payload on top of the fields inherited from BeBase; getData returns the
 * field as stored, so it may be null.
 */
package cn.elrolor.app.main.lately.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeDynamic extends BeBase {
    BeDynamicData data;

    public BeDynamicData getData() {
        return data;
    }

    public void setData(BeDynamicData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BeDynamic{"+"data=" + data +"}";
    }
}
