/*
 * Serializable state for editing an item: a title, a results list, a label, classify and type
 * strings, and two boolean flags, isHttpData and isEditet, both false until set.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToEditet implements Serializable{
    private String title;
    private List<BeKnowledgeDataBeanResults> results;

    /**
     * Returns the stored label as is, which is null when it was never set.
     */
    public BeItemLabel getBeItemLabel() {
        return beItemLabel;
    }

    public void setBeItemLabel(BeItemLabel beItemLabel) {
        this.beItemLabel = beItemLabel;
    }

    private BeItemLabel beItemLabel;
    /**
     * classify : Book
     * type : book
     */

    private String classify;
    private String type;
    private boolean isHttpData;

    public String getClassify() {
        return classify==null?"":classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHttpData() {
        return isHttpData;
    }

    public void setHttpData(boolean httpData) {
        isHttpData = httpData;
    }

    public boolean isEditet() {
        return isEditet;
    }

    public void setEditet(boolean editet) {
        isEditet = editet;
    }

    /**
     * Read and written only through isEditet and setEditet above.
     */
    private boolean isEditet;

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null results field yields a new empty list on each call, so additions to the returned list
     * only stick once setResults has stored a real list.
     */
    public List<BeKnowledgeDataBeanResults> getResults() {
        return results==null?new ArrayList<>():results;
    }

    public void setResults(List<BeKnowledgeDataBeanResults> results) {
        this.results = results;
    }
}
