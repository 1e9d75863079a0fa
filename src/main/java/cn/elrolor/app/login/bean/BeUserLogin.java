package cn.elrolor.app.login.bean;

import cn.elrolor.app.main.bean.BeBase;

/**
 * Login reply. data is true when the account has no password yet (the password is to be set);
 * type is the WeChat login result ("1" logged in, "2" phone to bind), with code (from BeBase)
 * the key for binding.
 */
public class BeUserLogin extends BeBase {
    private boolean data;
    private String type;

    public boolean isData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
