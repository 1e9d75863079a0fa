/*
 * Read-only holder of one featured party's id, name, colours, head image, member count and
 * activity list. Both classes are Serializable, so they can be put in a Bundle or Intent as they
 * are. Every getter except getMember_count and ActivitiesBean.getAct_type returns a non-null
 * value.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A selected (featured) party with its latest activities. String getters return "" for null.
 */
public class BeSelectedPartDataBean implements Serializable {

    private String uuid;
    private String name;
    private String bg_color;
    private String head_img;
    private int member_count;
    private List<ActivitiesBean> activities;

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getBg_color() {
        return bg_color == null ? "" : bg_color;
    }

    public String getHead_img() {
        return head_img == null ? "" : head_img;
    }

    public int getMember_count() {
        return member_count;
    }

    public List<ActivitiesBean> getActivities() {
        // A null list gives a fresh empty ArrayList on each call, and it is not stored in the
        // field, so items added to that result are lost. A non-null list is the field itself, so
        // changes to it stay.
        return activities == null ? new ArrayList<>() : activities;
    }

    /**
     * One activity line: act_type 1 text, 2 image, 3 link, 4 knowledge, 5 hierarchy.
     */
    public static class ActivitiesBean implements Serializable {
        private int act_type;
        private String text;

        public int getAct_type() {
            return act_type;
        }

        public String getText() {
            return text == null ? "" : text;
        }
    }
}
