package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;

import java.util.List;

/**
 * A page of knowledge hierarchies found by a search.
 */
public class BeHierarchyData extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        /**
         * May be null; callers check before adding.
         */
        private List<BeHierarchyItem> results;

        public Pagination getPagination() {
            return pagination;
        }

        public List<BeHierarchyItem> getResults() {
            return results;
        }
    }
}
