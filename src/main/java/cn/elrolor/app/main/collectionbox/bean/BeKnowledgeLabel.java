/*
 * Response wrapper whose data is a list of labels, the same shape as the all-label response;
 * getData returns the stored list as is, possibly null.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeKnowledgeLabel extends BeBase {

    private List<BeItemLabel> data;

    public List<BeItemLabel> getData() {
        return data;
    }

    public void setData(List<BeItemLabel> data) {
        this.data = data;
    }


}
