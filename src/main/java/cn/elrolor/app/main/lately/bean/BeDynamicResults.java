/*
 * Describes one dynamic entry: its creator, the users it goes from and to, the Hierarchy and
 * knowledge item it refers to, and an int type. Every String getter turns a null field into an
 * empty string, so callers can show or compare those values without a null check. The Creator,
 * Hierarchy and knowledge getters return the field as stored and may give null. Creator and
 * Hierarchy also implement Serializable, which serializing an object with those fields set
 * requires.
 */
package cn.elrolor.app.main.lately.bean;

import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import java.io.Serializable;

/**
 * 知识动态实体
 */
public class BeDynamicResults implements Serializable {
    Creator creator;
    String entity_created;
    String entity_status;
    String from_user;
    Hierarchy hierarchy;
    /**
     * Holds 0 when never set, since an int field cannot be absent; an unset id and a real id of 0
     * look the same.
     */
    int id;
    BeKnowledgeItem knowledge;
    String ref_uuid;
    String relation_uuid;
    String to_user;
    /**
     * 动态类型
     */
    int type;
    String uuid;

    public Creator getCreator() {
        return creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    /**
     * Returns "" rather than null, so a missing creation time and an empty one look the same to
     * callers.
     */
    public String getEntity_created() {
        if (entity_created == null) {
            return "";
        }
        return entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public String getEntity_status() {
        if (entity_status == null) {
            return "";
        }
        return entity_status;
    }

    public void setEntity_status(String entity_status) {
        this.entity_status = entity_status;
    }

    public String getFrom_user() {
        if (from_user == null) {
            return "";
        }
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public String getRef_uuid() {
        if (ref_uuid==null) {
            return "";
        }
        return ref_uuid;
    }

    public void setRef_uuid(String ref_uuid) {
        this.ref_uuid = ref_uuid;
    }

    public String getRelation_uuid() {
        if (relation_uuid==null) {
            return "";
        }
        return relation_uuid;
    }

    public void setRelation_uuid(String relation_uuid) {
        this.relation_uuid = relation_uuid;
    }

    public String getTo_user() {
        if (to_user==null) {
            return "";
        }
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getUuid() {
        if (uuid == null) {
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(Hierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * These accessors are named BeKnowledge but read and write the field knowledge; unlike the
     * String getters, the result may be null.
     */
    public BeKnowledgeItem getBeKnowledge() {
        return knowledge;
    }

    public void setBeKnowledge(BeKnowledgeItem knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null String shows as null here even though its getter gives
        // ""; hierarchy and knowledge are left out of the text.
        return "BeDynamicResults{" +
                "creator=" + creator +
                ", entity_created='" + entity_created + '\'' +
                ", entity_status='" + entity_status + '\'' +
                ", from_user='" + from_user + '\'' +
                ", ref_uuid='" + ref_uuid + '\'' +
                ", relation_uuid='" + relation_uuid + '\'' +
                ", to_user='" + to_user + '\'' +
                ", uuid='" + uuid + '\'' +
                ", id=" + id +
                ", type=" + type +
                '}';
    }
}
