/*
 * Serializable settings for a content fragment: a catalog uuid, an entity type, and the int codes
 * laiyuan and source. All are filled through setters, since only the default constructor exists.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

public class BeToHierarchyAllContentFragment implements Serializable {


    /**
     * Unlike in BeToHierarchyAddKnowleddge, laiyuan here has no initializer and so defaults to 0.
     */
    private int laiyuan;

    public int getLaiyuan() {
        return laiyuan;
    }

    public void setLaiyuan(int laiyuan) {
        this.laiyuan = laiyuan;
    }

    public String getEntity_type() {
        return entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    /**
     * catalog_uuid : string  层级的Uuid
     * source : 0  0表示从朋友+进来的，1表示从大家+进来的
     * entity_type : text  知识库的内容类型
     */

    private String entity_type;

    private String catalogUuid;

    /**
     * Returns "" when no catalog uuid was set.
     */
    public String getCatalogUuid() {
        return catalogUuid == null ? "" : catalogUuid;
    }

    public void setCatalogUuid(String catalogUuid) {
        this.catalogUuid = catalogUuid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    private int source;
}
