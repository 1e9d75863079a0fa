/*
 * Response wrapper that adds a BeFollowDataBean payload to BeBase and exposes it through a getter
 * only.
 */
package cn.elrolor.app.main.mine.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeFollowBean extends BeBase{

    private BeFollowDataBean data;

    public BeFollowDataBean getData() {
        return data;
    }

}
