/*
 * Holds two lists of parts, all and selected, with getters only. Each getter returns a new empty
 * list when its field is null, without storing it, so callers can iterate without a null check.
 */
package cn.elrolor.app.main.mine.bean;

import java.util.ArrayList;
import java.util.List;

public class BePartData {

    private List<BeAllPartDataBean> all;
    /**
     * id : 7
     * uuid : 298470785344786433
     * name : 汽车
     * bg_color : #ac6ad7
     */

    private List<BeSelectedPartDataBean> selected;

    public List<BeAllPartDataBean> getAll() {
        if(all==null){
            return new ArrayList<>();
        }
        return all;
    }


    public List<BeSelectedPartDataBean> getSelected() {
        if(selected==null){
            return new ArrayList<>();
        }
        return selected;
    }

}
