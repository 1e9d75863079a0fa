/*
 * Serializable holder of a type, a level, a parent name and uuid, an outline uuid and a list of
 * BeHierarchyCatalog.DataBean.SectionsBean. Each String getter returns an empty string for null,
 * and getSections returns an empty list for null.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToCreatCataLog implements Serializable {

    /**
     * type starts at -1 and level at 1, so a fresh instance reports getType() -1 and getLevel() 1
     * rather than 0.
     */
    private  int type=-1;
    private  int level=1;
  private  String parentName;

    private  String outline_uuid;
   String parent_uuid;

    List<BeHierarchyCatalog.DataBean.SectionsBean>sections;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParent_uuid() {
        return parent_uuid==null?"":parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getOutline_uuid() {
        return outline_uuid==null?"":outline_uuid;
    }

    public void setOutline_uuid(String outline_uuid) {
        this.outline_uuid = outline_uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentName() {
        return parentName==null?"":parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * A null list gives back a new empty ArrayList that is not kept, so items added to it are
     * lost; setSections attaches a real list.
     */
    public List<BeHierarchyCatalog.DataBean.SectionsBean> getSections() {
        return sections==null?new ArrayList<>():sections;
    }

    public void setSections(List<BeHierarchyCatalog.DataBean.SectionsBean> sections) {
        this.sections = sections;
    }
}
