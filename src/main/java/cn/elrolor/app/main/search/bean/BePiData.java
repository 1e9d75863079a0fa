package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import java.util.List;

/**
 * A page of parties found by a search.
 */
public class BePiData extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Pagination pagination;
        /**
         * May be null; callers check before adding.
         */
        private List<BeAllPartDataBean> results;

        public Pagination getPagination() {
            return pagination;
        }

        public List<BeAllPartDataBean> getResults() {
            return results;
        }
    }
}
