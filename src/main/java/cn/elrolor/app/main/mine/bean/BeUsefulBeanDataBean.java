package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.PaginationBean;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also serializes pagination and results, so PaginationBean and BeKnowledgeItem
 * must be Serializable.
 */
public class BeUsefulBeanDataBean implements Serializable {

    private PaginationBean pagination;

    private List<BeKnowledgeItem> results;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Returns null when unset, unlike BeHomePageContent.getUseful.
     */
    public List<BeKnowledgeItem> getResults() {
        return results;
    }

    public void setResults(List<BeKnowledgeItem> results) {
        this.results = results;
    }
}
