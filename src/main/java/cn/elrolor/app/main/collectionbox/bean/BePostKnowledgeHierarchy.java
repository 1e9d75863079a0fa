/*
 * Pairs a text segment with a knowledge uuid; both start null and read back as empty strings until
 * set.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class BePostKnowledgeHierarchy {

    /**
     * seg_text : 文本截取的内容
     * knowledge_uuid : 知识的uuid
     */

    private String seg_text;

    public String getSeg_text() {
        return seg_text == null ? "" : seg_text;
    }

    public void setSeg_text(String seg_text) {
        this.seg_text = seg_text;
    }

    /**
     * Returns "" rather than null while the uuid is unset.
     */
    public String getKnowledge_uuid() {
        return knowledge_uuid == null ? "" : knowledge_uuid;
    }

    public void setKnowledge_uuid(String knowledge_uuid) {
        this.knowledge_uuid = knowledge_uuid;
    }

    private String knowledge_uuid;

}
