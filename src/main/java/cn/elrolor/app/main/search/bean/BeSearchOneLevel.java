/*
 * Extends BeBase with one SearchOneLevelData payload; getData returns null until setData is
 * called.
 */
package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeSearchOneLevel extends BeBase {

    SearchOneLevelData data;

    public SearchOneLevelData getData() {
        return data;
    }

    public void setData(SearchOneLevelData data) {
        this.data = data;
    }
}
