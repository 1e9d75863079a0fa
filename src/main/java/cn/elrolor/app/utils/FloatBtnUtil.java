package cn.elrolor.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a bottom bar (the float view) just above the soft keyboard: while the keyboard is open the
 * bar is moved up by the keyboard's height, and back down when it closes.
 */
public class FloatBtnUtil {

    private final Activity activity;

    public FloatBtnUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param root      the screen's root view, whose visible area shrinks when the keyboard opens
     * @param floatView the bar to keep above the keyboard
     */
    public void setFloatView(final View root, final View floatView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int keyboardHeight = screenHeight - r.bottom;
                // Less than a sixth of the screen is a navigation bar, not a keyboard.
                if (keyboardHeight > screenHeight / 6) {
                    floatView.setTranslationY(-keyboardHeight);
                } else {
                    floatView.setTranslationY(0);
                }
            }
        });
    }
}
