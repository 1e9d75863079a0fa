/*
 * Holds one home-page row: an int type plus lists of hierarchy results and knowledge items. Each
 * list getter returns a new empty list when its field is null, without storing it.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;

import java.util.ArrayList;
import java.util.List;

public  class BeHomePageContent {
    private int type;
    /**
     * hierarchy and useful are package-private, so code in this package can read them directly and
     * see the null that the getters would hide.
     */
    List<BeHierarchyDataBeanResult> hierarchy;
    List<BeKnowledgeItem> useful;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BeHierarchyDataBeanResult> getHierarchy() {
        if(hierarchy==null){
            return new ArrayList<>();
        }
        return hierarchy;
    }

    public void setHierarchy(List<BeHierarchyDataBeanResult> hierarchy) {
        this.hierarchy = hierarchy;
    }

    public List<BeKnowledgeItem> getUseful() {
        if(useful==null){
            return new ArrayList<>();
        }
        return useful;
    }

    public void setUseful(List<BeKnowledgeItem> useful) {
        this.useful = useful;
    }
}
