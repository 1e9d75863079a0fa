package cn.elrolor.app.dialog.floatdialog;

import android.os.Build;

/**
 * Which maker's system the phone runs, for the floating-window permission that some makers handle
 * their own way.
 */
public class RomUtils {

    /**
     * True on a vivo phone (its system reports the permission as granted even when it is not).
     */
    public static boolean isVivoRom() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toLowerCase().contains("vivo");
    }
}
