package cn.elrolor.app.main.bean;

import java.util.List;

/**
 * One sidebar group: its title and the member rows under it.
 */
public class BeSidebarBean {

    private String title;
    private List<Member> members;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Member> getMembers() {
        return members;
    }
}
