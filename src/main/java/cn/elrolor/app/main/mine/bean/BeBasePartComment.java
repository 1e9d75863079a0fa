/*
 * Response wrapper that adds a list of BePartComment entries to BeBase. The getter returns the
 * list as stored, so it may be null.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.List;

public class BeBasePartComment extends BeBase{

    private List<BePartComment> comments;

    public List<BePartComment> getComments() {
        return comments;
    }

    public void setComments(List<BePartComment> comments) {
        this.comments = comments;
    }

}
