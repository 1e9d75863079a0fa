/*
 * Response body for fetching one knowledge item, with BeBase status fields and the item in data;
 * PushMessageReceiver reads data only after checking status.
 */
package cn.elrolor.app.jpush;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import java.io.Serializable;

public class BeCurrentKnowledge extends BeBase implements Serializable {

    private BeKnowledgeItem data;

    public BeKnowledgeItem getData() {
        return data;
    }

    public void setData(BeKnowledgeItem data) {
        this.data = data;
    }

}
