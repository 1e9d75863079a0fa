/*
 * Carries a Name, a search content string, an int type and an int is_user value, and is
 * Serializable so it can go through Java serialization. Both string getters return "" for null.
 */
package cn.elrolor.app.main.search.bean;

import java.io.Serializable;

public class BeSType implements Serializable {
    String Name;
    String searchContent;
    int type;

    /**
     * The constructor is the only place is_user is set, since it has a getter but no setter.
     */
    public BeSType(String name, String searchContent, int type, int is_user) {
        Name = name;
        this.searchContent = searchContent;
        this.type = type;
        this.is_user = is_user;
    }

    int is_user;

    public String getSearchContent() {
        return searchContent == null ? "" : searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public int getType() {
        return type;
    }

    public int getIs_user() {
        return is_user;
    }
}
