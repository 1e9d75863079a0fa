package cn.elrolor.app.utils.view;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtil {

    /**
     * Black with the given alpha (0 transparent .. 255 opaque), e.g. for a shade over a
     * cover image.
     */
    public static int getColorWithAlpha(int alpha) {
        return Color.argb(alpha, 0, 0, 0);
    }
}
