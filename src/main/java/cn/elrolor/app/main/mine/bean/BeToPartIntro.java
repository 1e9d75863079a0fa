/*
 * Serializable wrapper that holds one BePartDataBean fixed at construction. There is no setter,
 * and null is accepted.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class BeToPartIntro implements Serializable {

    private BePartDataBean dataBean;

    public BeToPartIntro(BePartDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public BePartDataBean getDataBean() {
        return dataBean;
    }
}
