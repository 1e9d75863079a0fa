package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of hot discovery terms, each with its hierarchies and sub terms.
 */
public class BeDiscoverBottom extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        private List<ResultsBean> results;

        public Pagination getPagination() {
            return pagination;
        }

        /**
         * Never null: a missing list reads as a new empty one.
         */
        public List<ResultsBean> getResults() {
            return results == null ? new ArrayList<>() : results;
        }

        /**
         * One hot term: its title and uuid, the hierarchies filed under it and its sub terms'
         * titles.
         */
        public static class ResultsBean {
            private String term_title;
            private String term_uuid;
            private List<HierarchiesBean> hierarchies;
            private List<String> sub_terms;

            public String getTerm_title() {
                return term_title == null ? "" : term_title;
            }

            public String getTerm_uuid() {
                return term_uuid == null ? "" : term_uuid;
            }

            public List<HierarchiesBean> getHierarchies() {
                return hierarchies;
            }

            public List<String> getSub_terms() {
                return sub_terms;
            }
        }
    }
}
