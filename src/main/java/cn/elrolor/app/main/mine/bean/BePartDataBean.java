/*
 * Describes one part: identity, name, owner and creator, member count and member list, display
 * settings, creation string, status and the current user's join flag. Every String and list getter
 * returns an empty value in place of null, int fields default to 0, and creator may be null. It is
 * Serializable so it can travel inside BeBasePart and BeToPartIntro. Serializing it also writes
 * creator when that field is set, so CreatorBean must be Serializable for that to succeed.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.collectionbox.bean.CreatorBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BePartDataBean implements Serializable {

    private int id;
    private String uuid;
    private String name;
    private String owner_uuid;
    private CreatorBean creator;
    /**
     * member_count is stored separately and not computed from members, so a count of 12 can sit
     * next to a shorter list.
     */
    private int member_count;
    private int is_public;
    private int is_selected;
    private String head_img;
    private String desc;
    private String bg_color;
    private String entity_created;
    private int entity_status;
    private int is_join;//当前用户是否加入该标签

    private List<BeMembersBean> members;

    public String getBg_color() {
        if(bg_color==null){
            return "";
        }
        return bg_color;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public String getDesc() {
        if(desc==null){
            return "";
        }
        return desc;
    }

    public String getEntity_created() {
        if(entity_created==null){
            return "";
        }
        return entity_created;
    }

    public int getEntity_status() {
        return entity_status;
    }

    public String getHead_img() {
        if(head_img==null){
            return "";
        }
        return head_img;
    }

    public int getId() {
        return id;
    }

    public int getIs_public() {
        return is_public;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getMember_count() {
        return member_count;
    }

    public String getName() {
        if(name==null){
            return "";
        }
        return name;
    }

    public String getOwner_uuid() {
        if(owner_uuid==null){
            return "";
        }
        return owner_uuid;
    }

    public String getUuid() {
        if(uuid==null){
            return "";
        }
        return uuid;
    }

    /**
     * Returns a new empty list for a null field on each call; that list is not stored, so
     * additions to it are lost.
     */
    public List<BeMembersBean> getMembers() {
        if(members==null){
            return new ArrayList<>();
        }
        return members;
    }

}
