package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.bean.PaginationBean;

import java.util.List;

/**
 * getResults returns null, not an empty list, when the key is missing. Callers must check before
 * iterating.
 */
public class BeHierarchyDataBean extends BeBase {

    private PaginationBean pagination;
    private List<BeHierarchyDataBeanResult> results;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<BeHierarchyDataBeanResult> getResults() {
        return results;
    }

    public void setResults(List<BeHierarchyDataBeanResult> results) {
        this.results = results;
    }

}
