package com.labo.kaji.relativepopupwindow;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow, not served here): a
 * PopupWindow shown at a place named relative to an anchor view (above, below, aligned with its
 * edges, centred, ...), moved by x/y and, if asked, kept inside the visible screen.
 */
public class RelativePopupWindow extends PopupWindow {

    /** Where the popup goes vertically, relative to the anchor. */
    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;

        private VerticalPosition() {
        }
    }

    /** Where the popup goes horizontally, relative to the anchor. */
    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;

        private HorizontalPosition() {
        }
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        View content = getContentView();
        content.measure(measureSpec(getWidth(), frame.width()), measureSpec(getHeight(), frame.height()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        switch (vertPos) {
            case VerticalPosition.ABOVE:
                top -= height;
                break;
            case VerticalPosition.BELOW:
                top += anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                top += anchor.getHeight() - height;
                break;
            case VerticalPosition.CENTER:
                top += (anchor.getHeight() - height) / 2;
                break;
            default:
                break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                left -= width;
                break;
            case HorizontalPosition.RIGHT:
                left += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                left += anchor.getWidth() - width;
                break;
            case HorizontalPosition.CENTER:
                left += (anchor.getWidth() - width) / 2;
                break;
            default:
                break;
        }
        left += x;
        top += y;
        if (fitInScreen) {
            left = Math.max(frame.left, Math.min(left, frame.right - width));
            top = Math.max(frame.top, Math.min(top, frame.bottom - height));
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
    }

    private static int measureSpec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
