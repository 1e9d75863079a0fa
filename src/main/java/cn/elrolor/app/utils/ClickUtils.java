package cn.elrolor.app.utils;

/**
 * Guards against double taps that would open a screen twice.
 */
public class ClickUtils {

    /**
     * Clicks closer together than this are dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the click may go ahead: at least MIN_CLICK_DELAY_TIME ms passed since the last click
     * that went ahead (which it then becomes). False for a repeated tap inside that time.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
