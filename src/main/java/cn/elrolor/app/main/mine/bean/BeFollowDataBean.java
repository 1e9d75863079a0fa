/*
 * Holds one page of BeUser results together with its Pagination. Both getters return the fields as
 * stored, so either may be null.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.search.bean.BeUser;

import java.util.List;

public class BeFollowDataBean {

    private Pagination pagination;
    private List<BeUser> results;

    public Pagination getPagination() {
        return pagination;
    }


    public List<BeUser> getResults() {
        return results;
    }

}
