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

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
