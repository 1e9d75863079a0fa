/*
 * Holds the values sent to add a hierarchy: a list of term uuids, three int flags, a creator uuid,
 * a description, a title and an image. Each String getter returns an empty string in place of
 * null, and the list getter returns an empty list, so a caller reading an unset instance never
 * gets null.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.util.ArrayList;
import java.util.List;

public class BeAddHierarchyPostJSon extends BeBase {
   List<String>taxo_term_uuids;
    /**
     * The int fields default to 0 when they are never set.
     */
    int is_catalogue;
    int creator_type;
    int is_public;
    String creator_uuid;
    String description;
    String title,image;

    /**
     * A null list gives back a new empty ArrayList that is not stored. Items added to that list
     * are lost until setTaxo_term_uuids attaches a real list.
     */
    public List<String> getTaxo_term_uuids() {
        return taxo_term_uuids==null?new ArrayList<>():taxo_term_uuids;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTaxo_term_uuids(List<String> taxo_term_uuids) {
        this.taxo_term_uuids = taxo_term_uuids;
    }

    public int getIs_catalogue() {
        return is_catalogue;
    }

    public void setIs_catalogue(int is_catalogue) {
        this.is_catalogue = is_catalogue;
    }

    public int getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(int creator_type) {
        this.creator_type = creator_type;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public String getCreator_uuid() {
        return creator_uuid==null?"":creator_uuid;
    }

    public void setCreator_uuid(String creator_uuid) {
        this.creator_uuid = creator_uuid;
    }

    public String getDescription() {
        return description==null?"":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
