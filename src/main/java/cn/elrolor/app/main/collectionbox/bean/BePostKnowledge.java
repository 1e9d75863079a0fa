/*
 * Groups a list of entity entries with an optional list of tag strings; each entry pairs an item
 * text with its list of items.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.util.ArrayList;
import java.util.List;

public class BePostKnowledge {

    private List<EntitiesBean> entities;

    private List<String> tags;

    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public BePostKnowledge(List<EntitiesBean> entities, List<String> tags) {
        this.entities = entities;
        this.tags = tags;
    }

    /**
     * Leaves tags null, so getTags then yields a new empty list on every call, and items added to
     * that list are not kept.
     */
    public BePostKnowledge(List<EntitiesBean> entities) {
        this.entities = entities;
    }

    public static class EntitiesBean {
        /**
         * item_text : 前端书籍
         * items : ["5824b745ac424dbaa64d07b0e25164ca"]
         */

        public EntitiesBean(String item_text, List<Object> items) {
            this.item_text = item_text;
            this.items = items;
        }

        private String item_text;
        private List<Object> items;

    }
}
