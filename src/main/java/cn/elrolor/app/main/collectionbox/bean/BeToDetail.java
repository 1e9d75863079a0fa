/*
 * Serializable holder for a knowledge uuid and its entities object.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToDetail implements Serializable {


    /**
     * knowledge_uuid : string
     * entities : {}
     */

    String knowledge_uuid;
    KnowledgeEntities entities;

    public String getKnowledge_uuid() {
        return knowledge_uuid == null ? "" : knowledge_uuid;
    }

    public void setKnowledge_uuid(String knowledge_uuid) {
        this.knowledge_uuid = knowledge_uuid;
    }

    /**
     * Unlike getKnowledge_uuid, this returns null when entities was never set, so callers must
     * check before use.
     */
    public KnowledgeEntities getEntities() {
        return entities;
    }

    public void setEntities(KnowledgeEntities entities) {
        this.entities = entities;
    }


}
