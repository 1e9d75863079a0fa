/*
 * Holds a creator's profile behind getters only; with no setters, the private fields can be filled
 * only through deserialization or reflection. Each String getter returns "" when its field is
 * null, so callers can show name, avatar or remarks directly, while fan_nums and public_hier_count
 * read 0 when unset.
 */
package cn.elrolor.app.main.lately.bean;

import java.io.Serializable;

public class Creator implements Serializable {
    private String avatar;
    private String bg_color;
    private int fan_nums;
    private String name;
    private int public_hier_count;
    private String remarks;
    private String uuid;
    private String desc;

    public String getAvatar() {
        if (avatar == null) {
            return "";
        }
        return avatar;
    }

    public String getBg_color() {
        if (bg_color==null) {
            return "";
        }
        return bg_color;
    }

    public int getFan_nums() {
        return fan_nums;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public int getPublic_hier_count() {
        return public_hier_count;
    }

    public String getRemarks() {
        if (remarks==null) {
            return "";
        }
        return remarks;
    }

    public String getUuid() {
        if (uuid==null) {
            return "";
        }
        return uuid;
    }

    /**
     * Same null-to-empty rule as the other String getters, written as if/else; desc is the one
     * field that toString leaves out.
     */
    public String getDesc() {
        if (desc != null) {
            return desc;
        }else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Prints raw fields, so a null String shows as null here even though its getter returns
        // "".
        return "Creator{" +
                "avatar='" + avatar + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", fan_nums=" + fan_nums +
                ", name='" + name + '\'' +
                ", public_hier_count=" + public_hier_count +
                ", remarks='" + remarks + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
