/*
 * Groups four result lists, for hierarchy, knowledge, pi and user items, in the same shape as the
 * list fields of BeAllSearch. Each getter returns the stored list, or a new empty ArrayList when
 * the field is null, so callers can loop over any list without a null check.
 */
package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import java.util.ArrayList;
import java.util.List;

public class SearchOneLevelData {
    List<BeHierarchyItem> hierarchy;
    List<BeKnowledgeItem> knowledge;
    List<BeAllPartDataBean> pi;
    List<BeUser> user;

    /**
     * The empty list made for a null field is not kept, so anything added to it is lost; attach a
     * list through setHierarchy instead.
     */
    public List<BeHierarchyItem> getHierarchy() {
        return hierarchy == null ? new ArrayList<>() : hierarchy;
    }

    public void setHierarchy(List<BeHierarchyItem> hierarchy) {
        this.hierarchy = hierarchy;
    }

    public List<BeKnowledgeItem> getKnowledge() {
        return knowledge == null ? new ArrayList<>() : knowledge;
    }

    public void setKnowledge(List<BeKnowledgeItem> knowledge) {
        this.knowledge = knowledge;
    }

    public List<BeAllPartDataBean> getPi() {
        return pi == null ? new ArrayList<>() : pi;
    }

    public void setPi(List<BeAllPartDataBean> pi) {
        this.pi = pi;
    }

    public List<BeUser> getUser() {
        return user == null ? new ArrayList<>() : user;
    }

    public void setUser(List<BeUser> user) {
        this.user = user;
    }
}
