/*
 * Page of knowledge results together with its pagination info. getResults never returns null,
 * while getPagination can.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.lately.bean.Pagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeKnowledgeDataBean implements Serializable {

    /**
     * Package-private with a setter; null until set, and getPagination returns it without a
     * fallback.
     */
    Pagination pagination;

    private List<BeKnowledgeDataBeanResults> results;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * A fresh empty list is returned when results is null, so adding to that list stores nothing;
     * otherwise the stored list itself comes back and edits to it stick.
     */
    public List<BeKnowledgeDataBeanResults> getResults() {
        return results == null ? new ArrayList<>() : results;
    }

    @Override
    public String toString() {
        return "BeKnowledgeDataBean{" +
                "pagination=" + pagination +
                ", results=" + results +
                '}';
    }
}
