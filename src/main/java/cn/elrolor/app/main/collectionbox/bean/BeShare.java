package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * 分享接口，返回数据：data is the address to share.
 */
public class BeShare extends BeBase {

    private String data;

    public String getData() {
        return data == null ? "" : data;
    }
}
