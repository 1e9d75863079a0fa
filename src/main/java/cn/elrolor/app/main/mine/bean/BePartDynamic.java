package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a party's dynamics: the pagination and its entries.
 */
public class BePartDynamic extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        private List<BeDynamicItem> results;

        public Pagination getPagination() {
            return pagination;
        }

        /**
         * Never returns null: a missing list reads as a new empty list.
         */
        public List<BeDynamicItem> getResults() {
            if (results == null) {
                return new ArrayList<>();
            }
            return results;
        }
    }
}
