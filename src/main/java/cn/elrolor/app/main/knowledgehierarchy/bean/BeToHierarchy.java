/*
 * Serializable holder of a single uuid, whose getter returns an empty string in place of null.
 */
package cn.elrolor.app.main.knowledgehierarchy.bean;

import java.io.Serializable;

public class BeToHierarchy implements Serializable {

    private  String uuid;

             public String getUuid() {
            return uuid==null?"":uuid;
             }

             public void setUuid(String uuid) {
            this.uuid = uuid;
             }
}
