package cn.elrolor.app.jpush;

/**
 * Small helpers for the push messages.
 */
public class ExampleUtil {

    /**
     * True for null, "" and text that is only blanks.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
