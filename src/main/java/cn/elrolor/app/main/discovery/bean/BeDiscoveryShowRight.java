package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;

import java.util.List;

/**
 * A page of the hierarchies filed under one discovery term.
 */
public class BeDiscoveryShowRight extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        /**
         * Null when the term has no hierarchies; the screen then shows its empty row.
         */
        private List<HierarchiesBean> results;

        public Pagination getPagination() {
            return pagination;
        }

        public List<HierarchiesBean> getResults() {
            return results;
        }
    }
}
