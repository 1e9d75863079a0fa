/*
 * Read-only view of a creator profile: strings come back as "" when null, and counts come back as
 * plain ints.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;

/**
 * With no setters and only the default constructor, the fields keep null or 0 unless something
 * writes them directly, such as a reflection-based deserializer.
 */
public class CreatorBean implements Serializable {
    private String bg_color;

    public String getBg_color() {
        return bg_color==null?"":bg_color;
    }

    public String getDescription() {
        return description==null?"":description;
    }

    public int getFan_nums() {
        return fan_nums;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getName() {
        return name==null?"":name;
    }

    public int getPublic_hier_count() {
        return public_hier_count;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    /**
     * The backing field is named Avatar with a capital A, which matters for any tool that maps
     * keys to field names.
     */
    public String getAvatar() {
        return Avatar==null?"":Avatar;
    }

    private String description;
    private int fan_nums;
    private int follow_status;
    private String name;
    private int public_hier_count;
    private String title;
    private String uuid;
    private String Avatar;
}
