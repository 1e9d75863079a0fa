/*
 * Serializable holder of a url, a knowledge uuid and a source code; the strings read back as ""
 * when unset.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToKDActivity implements Serializable {
    String url;

    public String getKnowledge_uuid() {
        return knowledge_uuid == null ? "" : knowledge_uuid;
    }
    /**
     * 0表示从朋友+进来的，1表示从大家+进来的
     */
    private int source = 0;
    /**
     * Returns 0 unless setSource has stored another value, because of the explicit initializer
     * above.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
    public void setKnowledge_uuid(String knowledge_uuid) {
        this.knowledge_uuid = knowledge_uuid;
    }

    String knowledge_uuid;
    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
