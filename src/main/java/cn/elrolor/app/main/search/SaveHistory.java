/*
 * Records a search term in the BeHistory table, keeping the stored list short and without a second
 * copy of the new term.
 */
package cn.elrolor.app.main.search;

import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.search.bean.BeHistory;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class SaveHistory {

    /**
     * Removes any stored row equal to name, then drops the first row findAll returns if more than
     * four remain, then saves name. Example: five rows without name become four, then five again;
     * with name among them, removing it leaves four, so nothing else goes. If findAll throws,
     * nothing is saved, and name must be non-null.
     */
    public void sava(String name) {

        try {
            List<BeHistory> hList = WmpsApp.getInstance().getDb().findAll(BeHistory.class);

            if (hList != null) {

                for (BeHistory item : hList) {
                    if (name.equals(item.getName())) {

                        deleteByID(item.getId());

                        hList = WmpsApp.getInstance().getDb().findAll(BeHistory.class);

                    }
                }

                if (hList.size() > 4) {
                    deleteByID(hList.get(0).getId());
                }

            }
            WmpsApp.getInstance().getDb().save(new BeHistory(name));

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void deleteByID(int id) {
        WhereBuilder builder = WhereBuilder.b();
        builder.and("id", "=", id);
        try {
            WmpsApp.getInstance().getDb().delete(BeHistory.class, builder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
