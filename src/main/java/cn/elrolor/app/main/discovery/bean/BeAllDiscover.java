/*
 * Groups a name and an int type with whichever content lists a caller fills in: hot, recommend,
 * essence, taxo and selected pieces, plus an optional results bean and an adapter. A caller builds
 * it with a name and type through the constructor, then sets only the lists that group needs. The
 * list getters and getName turn null into an empty list or empty string, so readers can loop or
 * print without null checks. getResultsBean and getDiscoveryItemAdapter return null until their
 * setters have run.
 */
package cn.elrolor.app.main.discovery.bean;

import cn.elrolor.app.main.adapter.discover.DiscoveryHotAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.mine.bean.BeSelectedPartDataBean;

import java.util.ArrayList;
import java.util.List;

public class BeAllDiscover {
    private String name;
    private int type;

    /**
     * These list fields are package-private, so code in this package that reads them directly sees
     * null where the getters would give an empty list.
     */
    List<BeDiscovery.DataBean.HotBean> hot;
    List<BeDiscovery.DataBean.RecommendBean> recommend;
    List<BeKnowledgeItem> essence;
    List<BeDiscovery.DataBean.Taxo> taxo;
    List<BeSelectedPartDataBean> selected_pis;
    BeDiscoverBottom.DataBean.ResultsBean resultsBean;

    public BeAllDiscover(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public DiscoveryHotAdapter getDiscoveryItemAdapter() {
        return discoveryItemAdapter;
    }

    public void setDiscoveryItemAdapter(DiscoveryHotAdapter discoveryItemAdapter) {
        this.discoveryItemAdapter = discoveryItemAdapter;
    }

    /**
     * Stores an adapter object next to the data it shows; there is no fallback, so the getter
     * returns null until the setter has been called.
     */
    DiscoveryHotAdapter discoveryItemAdapter;

    public BeDiscoverBottom.DataBean.ResultsBean getResultsBean() {
        return resultsBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BeDiscovery.DataBean.Taxo> getTaxo() {
        // A fresh ArrayList is returned on each call while the field is null, so items added to it
        // are not kept here; call setTaxo to store a list.
        if(taxo == null){
            return new ArrayList<>();
        }
        return taxo;
    }

    public void setTaxo(List<BeDiscovery.DataBean.Taxo> taxo) {
        this.taxo = taxo;
    }

    public void setResultsBean(BeDiscoverBottom.DataBean.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
    }

    public List<BeKnowledgeItem> getEssence() {
        if(essence == null){
            return new ArrayList<>();
        }
        return essence;
    }

    public void setEssence(List<BeKnowledgeItem> essence) {
        this.essence = essence;
    }

    public List<BeDiscovery.DataBean.HotBean> getHot() {
        if(hot == null){
            return new ArrayList<>();
        }
        return hot;
    }

    public void setHot(List<BeDiscovery.DataBean.HotBean> hot) {
        this.hot = hot;
    }

    public List<BeDiscovery.DataBean.RecommendBean> getRecommend() {
        if(recommend == null){
            return new ArrayList<>();
        }
        return recommend;
    }

    public void setRecommend(List<BeDiscovery.DataBean.RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public String getName() {
        if(name == null){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns whatever int was passed to the constructor or the last setType call; this class does
     * not check the value against any range.
     */
    public int getType() {
        return type;
    }

    public List<BeSelectedPartDataBean> getSelected_pis() {
        if(selected_pis == null){
            return  new ArrayList<>();
        }
        return selected_pis;
    }

    public void setSelected_pis(List<BeSelectedPartDataBean> selected_pis) {
        this.selected_pis = selected_pis;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset list shows as null here even though its getter gives
        // an empty list; selected_pis does not appear in the output.
        return "BeAllDiscover{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", discoveryItemAdapter=" + discoveryItemAdapter +
                ", hot=" + hot +
                ", recommend=" + recommend +
                ", essence=" + essence +
                ", taxo=" + taxo +
                ", resultsBean=" + resultsBean +
                '}';
    }
}
