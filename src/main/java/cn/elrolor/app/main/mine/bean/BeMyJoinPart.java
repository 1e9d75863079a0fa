/*
 * Response wrapper whose data payload is a list of BeAllPartDataBean entries; getData may return
 * null.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeMyJoinPart extends BeBase {

    private List<BeAllPartDataBean> data;

    public List<BeAllPartDataBean> getData() {
        return data;
    }

    public void setData(List<BeAllPartDataBean> data) {
        this.data = data;
    }

}
