package cn.elrolor.app.login.bean;

/**
 * Body of the graphic code check: the key of the image shown, the typed code and the phone number.
 */
public class BePostGraphicCheck {
    private String code_key;
    private String code;
    private String mobile;

    public BePostGraphicCheck(String codeKey, String code, String phone) {
        this.code_key = codeKey;
        this.code = code;
        this.mobile = phone;
    }
}
