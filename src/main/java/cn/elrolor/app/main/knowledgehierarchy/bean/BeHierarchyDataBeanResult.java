/*
 * Describes one result entry: its uuid, creation time and source int, the type and uuid of what it
 * refers to, and the referred BeHierarchyItem itself. A local isCheck flag sits beside these
 * fields, and every getter returns its stored value unchanged.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

public class BeHierarchyDataBeanResult {

    /**
     * Defaults to false and changes only through setCheck or package access.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private String entity_created;
    /**
     * getRef returns this as is, so callers reading its fields must handle null.
     */
    private BeHierarchyItem ref;
    private String ref_type;
    private String uuid;
    private String ref_uuid;
   private int  source;

    public String getEntity_created() {
        return entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public BeHierarchyItem getRef() {
        return ref;
    }

    public void setRef(BeHierarchyItem ref) {
        this.ref = ref;
    }

    public String getRef_type() {
        return ref_type;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public String getRef_uuid() {
        return ref_uuid;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
