/*
 * Pairs a Pagination object with a list of BeHierarchyDataBeanResult entries. Both getters return
 * the stored reference unchanged, so either may be null, and changes made to the returned list
 * affect this object.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;

import java.util.List;

public class BeHierarchyDataBean extends BeBase {

    private Pagination pagination;
    private List<BeHierarchyDataBeanResult> results;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<BeHierarchyDataBeanResult> getResults() {
        return results;
    }

    public void setResults(List<BeHierarchyDataBeanResult> results) {
        this.results = results;
    }

}
