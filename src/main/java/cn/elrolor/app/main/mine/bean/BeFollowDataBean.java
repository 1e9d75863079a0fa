package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.PaginationBean;
import cn.elrolor.app.main.search.bean.BeUser;

import java.util.List;

public class BeFollowDataBean {

    private PaginationBean pagination;
    private List<BeUser> results;

    public PaginationBean getPagination() {
        return pagination;
    }


    /**
     * May return null; unlike most beans here, no empty-list fallback is applied.
     */
    public List<BeUser> getResults() {
        return results;
    }

}
