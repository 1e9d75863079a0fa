/*
 * One entry in a knowledge page: the knowledge item, reference ids, timestamps held as text, tags
 * and a local isAddHierarchy flag. Only the flag has a setter. The getters replace null with an
 * empty string or an empty list, except getKnowledge, which may return null.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeKnowledgeDataBeanResults implements Serializable {

    private BeKnowledgeItem knowledge;
    private String ref_uuid;
    private String ref_type;
    private String uuid;
    private String last_show;
    private String entity_created;
    /**
     * Not transient, so Java serialization preserves it; false until setAddHierarchy is called.
     */
    private boolean isAddHierarchy;
    private List<String> tags;

    public boolean isAddHierarchy() {
        return isAddHierarchy;
    }

    public void setAddHierarchy(boolean addHierarchy) {
        isAddHierarchy = addHierarchy;
    }


    /**
     * A null tags field yields a new empty list on each call, so items added to that list are
     * lost.
     */
    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }


    public String getLast_show() {
        return last_show == null ? "" : last_show;
    }


    /**
     * May return null; callers reading the item's fields must check first.
     */
    public BeKnowledgeItem getKnowledge() {
        return knowledge;
    }


    public String getRef_uuid() {
        return ref_uuid == null ? "" : ref_uuid;
    }


    public String getUuid() {
        return uuid == null ? "" : uuid;
    }


    public String getRef_type() {
        return ref_type == null ? "" : ref_type;
    }


    public String getEntity_created() {
        return entity_created == null ? "" : entity_created;
    }

    /**
     * Prints the raw fields, so null values show as null rather than as the empty strings the
     * getters give.
     */
    @Override
    public String toString() {
        return "BeKnowledgeDataBeanResults{" +
                "knowledge=" + knowledge +
                ", ref_uuid='" + ref_uuid + '\'' +
                ", ref_type='" + ref_type + '\'' +
                ", uuid='" + uuid + '\'' +
                ", last_show='" + last_show + '\'' +
                ", entity_created='" + entity_created + '\'' +
                ", isAddHierarchy=" + isAddHierarchy +
                ", tags=" + tags +
                '}';
    }
}
