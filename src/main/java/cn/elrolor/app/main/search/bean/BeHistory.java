package cn.elrolor.app.main.search.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One saved search query, a row of the xutils table "search_history". id is assigned by the
 * database.
 */
@Table(name = "search_history")
public class BeHistory {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "name")
    private String name;

    /**
     * Needed by xutils to build rows read back from the table.
     */
    public BeHistory() {
    }

    public BeHistory(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
