/*
 * Serializable holder of an outline uuid, a title, a ref uuid, a source int, a uuid, an lTitle and
 * a list of BeHierarchyCatalog.DataBean.SectionsBean. Every String getter returns an empty string
 * for null, and getSections returns an empty list, so reading an unset instance never yields null.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToHierarchyDetail implements Serializable {

    private  String outline_uuid;
    private  String title;
    private  String ref_uuid;
    /**
     * source defaults to 0 when never set, and its setter accepts any int.
     */
    private  int source;
    private  String uuid,lTitle;
    private List<BeHierarchyCatalog.DataBean.SectionsBean> sections;

    public String getRef_uuid() {
        return ref_uuid==null?"":ref_uuid;
    }

    public void setRef_uuid(String ref_uuid) {
        this.ref_uuid = ref_uuid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * A null list gives back a new empty ArrayList that is not stored, so changes made to it do
     * not reach this object.
     */
    public List<BeHierarchyCatalog.DataBean.SectionsBean> getSections() {
        return sections==null?new ArrayList<>():sections;
    }

    public void setSections(List<BeHierarchyCatalog.DataBean.SectionsBean> sections) {
        this.sections = sections;
    }

    public String getlTitle() {
        return lTitle==null?"":lTitle;
    }

    public void setlTitle(String lTitle) {
        this.lTitle = lTitle;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOutline_uuid() {
        return outline_uuid==null?"":outline_uuid;
    }

    public void setOutline_uuid(String outline_uuid) {
        this.outline_uuid = outline_uuid;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
