package cn.elrolor.app.login.bean;

/**
 * Body of the SMS code request: the source (AppSet.CODE_SOURCE*), the code the graphic check
 * returned and the phone number.
 */
public class BePostSendVerCode {
    private int source;
    private String code;
    private String mobile;

    public BePostSendVerCode(int source, String code, String phone) {
        this.source = source;
        this.code = code;
        this.mobile = phone;
    }
}
