/*
 * Holds one page of dynamic results together with its Pagination; code and status come from BeBase
 * and appear in toString.
 */
package cn.elrolor.app.main.lately.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.ArrayList;
import java.util.List;

public class BeDynamicData  extends BeBase {
    Pagination pagination;
    List<BeDynamicResults> results;

    public Pagination getPagination() {
        return pagination;
    }

    public List<BeDynamicResults> getResults() {
        // A missing list gives a new empty ArrayList that is not stored, so adding to it never
        // changes this object.
        if (results == null) {
            return new ArrayList<>();
        }
        return results;
    }

    @Override
    public String toString() {
        return "BeDynamic{" + "pagination=" + pagination + ", results=" + results + ", code='" + code + '\'' + ", status=" + status + '}';
    }
}
