package cn.elrolor.app.login.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * Graphic code check reply: data is the code for the SMS request, "" when the code was wrong.
 */
public class BeGraphicCheck extends BeBase {
    private String data;

    public String getData() {
        return data;
    }
}
