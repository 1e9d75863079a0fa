/*
 * Takes a level, a parent uuid and a title once, in its constructor, and declares no accessors for
 * them.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

public class BePostCatalog {
    private int level;

    public BePostCatalog(int level, String parent_uuid, String title) {
        this.level = level;
        this.parent_uuid = parent_uuid;
        this.title = title;
    }

    private String parent_uuid,title;
}
