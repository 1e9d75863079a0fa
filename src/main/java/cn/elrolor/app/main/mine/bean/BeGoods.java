/*
 * Response wrapper that adds a list of thumb-up strings to BeBase. The getter returns the field as
 * stored, so it may be null.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeGoods extends BeBase {
    private List<String> thumbups;

    public List<String> getThumbups() {
        return thumbups;
    }

    public void setThumbups(List<String> thumbups) {
        this.thumbups = thumbups;
    }
}
