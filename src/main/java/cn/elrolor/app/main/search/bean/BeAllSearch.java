/*
 * Holds one section of a combined search result: a title, an int type tag, a show-more flag and
 * four result lists for hierarchy, knowledge, pi and user items. The title getter turns null into
 * "" and each list getter turns null into an empty list, so callers can display or loop without
 * null checks.
 */
package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import java.util.ArrayList;
import java.util.List;

public class BeAllSearch {

    /**
     * The fields without a modifier are package-private, so code in this package can read or write
     * them directly and skip the null-safe getters.
     */
    boolean isShowMore;
    List<BeHierarchyItem> hierarchy;
    List<BeKnowledgeItem> knowledge;
    List<BeAllPartDataBean> pi;
    List<BeUser> user;
    private String title;

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    /**
     * Sets only title and type; every list stays null until its setter runs, which the getters
     * hide.
     */
    public BeAllSearch(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public BeAllSearch() {
    }

    public List<BeHierarchyItem> getHierarchy() {
        // A new empty list is built on each call while the field is null and is not stored, so
        // items added to it are lost; use setHierarchy to attach a list.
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

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

}
