package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import java.util.List;

/**
 * A page of knowledge items found by a search.
 */
public class BeKnowledgeData extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        /**
         * May be null; callers check before adding.
         */
        private List<BeKnowledgeItem> results;

        public Pagination getPagination() {
            return pagination;
        }

        public List<BeKnowledgeItem> getResults() {
            return results;
        }
    }
}
