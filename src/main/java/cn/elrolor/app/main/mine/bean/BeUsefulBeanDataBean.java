/*
 * Holds one page of BeKnowledgeItem results together with its Pagination. Its getters and setters
 * store and return values as given, nulls included.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also serializes pagination and results, so Pagination and BeKnowledgeItem
 * must be Serializable.
 */
public class BeUsefulBeanDataBean implements Serializable {

    private Pagination pagination;

    private List<BeKnowledgeItem> results;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * May return null, unlike the null-guarded list getters elsewhere in this package, so callers
     * must check before iterating.
     */
    public List<BeKnowledgeItem> getResults() {
        return results;
    }

    public void setResults(List<BeKnowledgeItem> results) {
        this.results = results;
    }
}
