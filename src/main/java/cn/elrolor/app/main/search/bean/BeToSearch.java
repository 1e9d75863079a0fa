package cn.elrolor.app.main.search.bean;

import java.io.Serializable;

/**
 * What a search screen is opened with (Bundle key "SEACHER"): the search text, the tab it was
 * opened from (position), is_user and the result type (1 knowledge, 2 hierarchy, 3 party, 4 user).
 */
public class BeToSearch implements Serializable {

    private String searchContent;
    private int position;
    private int is_user;
    private int type;

    public String getSearchContent() {
        // Unset reads as "", so callers need no null check.
        return searchContent == null ? "" : searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
