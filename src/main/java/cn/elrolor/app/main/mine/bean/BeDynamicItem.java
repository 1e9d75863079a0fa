/*
 * Holds one activity entry: identifiers, text, creator, status, counts, thumb-up and comment
 * lists, and an optional nested RefContentBean that describes the content it points to. Every
 * String and List getter replaces a null field with an empty string or a new empty list, so
 * callers can skip null checks. The creator and ref_content getters return what is stored and may
 * give null. Setters store what they receive unchanged, and RefContentBean has getters only.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.collectionbox.bean.CreatorBean;

import java.util.ArrayList;
import java.util.List;

public class BeDynamicItem {

    private int id;
    private String uuid;
    private String pi_uuid;
    private String ref_uuid;
    private String text;
    /**
     * Stored as a plain int; nothing here limits which codes are valid.
     */
    private int act_type;
    private String creator_uuid;
    private String entity_created;
    private int entity_status;
    private RefContentBean ref_content;
    /**
     * comment_count and thumbup_count are separate numbers, not derived from the comments or
     * thumbups lists. They can disagree with the list sizes, for example a count of 5 next to an
     * empty list.
     */
    private int comment_count;
    private int thumbup_count;
    /**
     * is_owner and is_thumbup are int flags with no range check; an unset flag reads as 0.
     */
    private int is_owner;
    private int is_thumbup;
    private List<String> thumbups;
    private List<BePartComment> comments;
    private CreatorBean creator;

    public int getIs_thumbup() {
        return is_thumbup;
    }

    public void setIs_thumbup(int is_thumbup) {
        this.is_thumbup = is_thumbup;
    }

    /**
     * Returns a raw List. When thumbups is null, a new empty list is returned but not stored, so
     * items added to it are lost and the field stays null until setThumbups is called.
     */
    public List getThumbups() {
        if(thumbups==null){
            return new ArrayList();
        }
        return thumbups;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    /**
     * Takes a raw List, so the element type is not checked when the list is stored here.
     */
    public void setThumbups(List thumbups) {
        this.thumbups = thumbups;
    }

    /**
     * Follows the same null rule as getThumbups: the empty list returned for a null field is new
     * on each call and is not kept.
     */
    public List<BePartComment> getComments() {
        if(comments==null){
            return new ArrayList();
        }
        return comments;
    }

    public void setComments(List<BePartComment> comments) {
        this.comments = comments;
    }

    public int getAct_type() {
        return act_type;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    /**
     * Returns an empty string rather than null, so calling equals on the result never throws a
     * NullPointerException.
     */
    public String getCreator_uuid() {
        if(creator_uuid==null){
            return "";
        }
        return creator_uuid;
    }

    public void setCreator_uuid(String creator_uuid) {
        this.creator_uuid = creator_uuid;
    }

    public String getEntity_created() {
        if(entity_created==null){
            return "";
        }
        return entity_created;
    }

    public void setEntity_created(String entity_created) {
        this.entity_created = entity_created;
    }

    public int getEntity_status() {
        return entity_status;
    }

    public void setEntity_status(int entity_status) {
        this.entity_status = entity_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPi_uuid() {
        if(pi_uuid==null){
            return "";
        }
        return pi_uuid;
    }

    public void setPi_uuid(String pi_uuid) {
        this.pi_uuid = pi_uuid;
    }

    public RefContentBean getRef_content() {
        return ref_content;
    }

    public void setRef_content(RefContentBean ref_content) {
        this.ref_content = ref_content;
    }

    public String getRef_uuid() {
        if(ref_uuid==null){
            return "";
        }
        return ref_uuid;
    }

    public void setRef_uuid(String ref_uuid) {
        this.ref_uuid = ref_uuid;
    }

    public String getText() {
        if(text==null){
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getThumbup_count() {
        return thumbup_count;
    }

    public void setThumbup_count(int thumbup_count) {
        this.thumbup_count = thumbup_count;
    }

    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Nested view of the referenced content. Nothing in this code assigns its fields, so they hold
     * whatever reflection-based filling such as JSON binding put there, or their defaults.
     */
    public static class RefContentBean {
        /**
         * entity_uuid : 298797897622069249
         * entity_status : 1
         * is_public : 0
         * author :
         * description :
         * source : 0
         * content : <p>猜猜我是谁？</p>
         * entity_created : 1562678050.2102594
         * title : 猜猜我是谁？
         * entity_type : xhub_note_note
         * url :
         * image_list : []
         * image :
         * uuid : cd8606b8-c2fc-4c5d-803a-d81c8493b4de
         */

        private String entity_uuid;
        /**
         * The int fields entity_status, is_public and source read as 0 when absent.
         */
        private int entity_status;
        private int is_public;
        private String author;
        private String description;
        private int source;
        private String content;
        private String entity_created;
        private String title;
        private String entity_type;
        private String url;
        private String image;
        private String uuid;
        private List<String> image_list;

        public String getEntity_created() {
            if (entity_created == null) {
                return "";
            }
            return entity_created;
        }

        public int getEntity_status() {
            return entity_status;
        }

        public String getEntity_type() {
            if (entity_type == null) {
                return "";
            }
            return entity_type;
        }

        public String getEntity_uuid() {
            if (entity_uuid == null) {
                return "";
            }
            return entity_uuid;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public String getUrl() {
            if (url == null) {
                return "";
            }
            return url;
        }

        public String getUuid() {
            if (uuid == null) {
                return "";
            }
            return uuid;
        }

        public String getImage() {
            if (image == null) {
                return "";
            }
            return image;
        }

        public String getDescription() {
            if (description == null) {
                return "";
            }
            return description;
        }

        public String getAuthor() {
            if (author == null) {
                return "";
            }
            return author;
        }

        public String getContent() {
            if (content == null) {
                return "";
            }
            return content;
        }

        /**
         * A null image_list yields a new empty list on each call, and that list is not stored
         * back.
         */
        public List<String> getImage_list() {
            if (image_list == null) {
                return new ArrayList<>();
            }
            return image_list;
        }

        public int getSource() {
            return source;
        }

        public int getIs_public() {
            return is_public;
        }
    }
}
