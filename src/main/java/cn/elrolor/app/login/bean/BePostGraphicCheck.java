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

    public String getCode_key() {
        return code_key;
    }

    public void setCode_key(String code_key) {
        this.code_key = code_key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
