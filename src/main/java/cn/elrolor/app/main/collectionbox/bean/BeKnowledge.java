/*
 * Response wrapper for a page of knowledge entries that overrides the base code and status
 * accessors. getCode returns an empty string when code is null, and toString prints data, code and
 * status, nesting the data's own toString.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.io.Serializable;

public class BeKnowledge extends BeBase implements Serializable {

    private BeKnowledgeDataBean data;

    @Override
    public String toString() {
        return "BeKnowledge{" +
                "data=" + data +
                ", code='" + code + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * A null code reads back as an empty string, so comparisons need no null check.
     */
    @Override
    public String getCode() {
        return code == null ? "" : code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public BeKnowledgeDataBean getData() {
        return data;
    }

    public void setData(BeKnowledgeDataBean data) {
        this.data = data;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Writes the status field directly with no range check.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
    }

}
