/*
 * Response envelope carrying a list of BeSidebarBean under data, which getData may return as null.
 */
package cn.elrolor.app.main.bean;

import java.util.List;

public class BeSidebar extends BeBase {

    private List<BeSidebarBean> data;

    public List<BeSidebarBean> getData() {
        return data;
    }

}
