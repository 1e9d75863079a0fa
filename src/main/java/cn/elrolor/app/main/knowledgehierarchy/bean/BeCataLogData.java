/*
 * Pairs a title with a uuid, set through the constructor or the setters; both getters return an
 * empty string when the stored value is null.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

/**
 * 目录数据
 */
public class BeCataLogData {
    String title,uuid;

    public BeCataLogData(String title, String uuid) {
        this.title = title;
        this.uuid = uuid;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
