/*
 * On each touch event this list decides whether to intercept the sequence. It records where the
 * tracked pointer went down. While the list is not yet dragging, it compares that pointer's travel
 * on each axis with the touch slop and with the other axis before letting RecyclerView's own
 * interception run. Once RecyclerView is dragging, and for every other action, the base logic
 * decides alone.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists nested in a list of the other direction (the discovery page's horizontal
 * rows inside its vertical list): it takes over a drag only when the drag runs mostly along the
 * direction it scrolls, so the other list keeps the drags across.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Pointer whose travel is measured. It is reset on each down, so the newest finger becomes the
     * tracked one.
     */
    private int mScrollPointerId = INVALID_POINTER;
    /**
     * Start point of that pointer in this view's coordinates, rounded to the nearest pixel by
     * adding 0.5 before truncating.
     */
    private int mInitialTouchX, mInitialTouchY;
    /**
     * Platform distance a move must exceed before it counts as a scroll, scaled for the screen
     * density.
     */
    private final int mTouchSlop;

    private static final int INVALID_POINTER = -1;

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger takes over tracking, so dx and dy are then measured from where
                // that finger touched.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, for example because it was lifted, so
                // the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int dx = (int) (e.getX(index) + 0.5f) - mInitialTouchX;
                final int dy = (int) (e.getY(index) + 0.5f) - mInitialTouchY;
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    LayoutManager lm = getLayoutManager();
                    if (lm == null) {
                        return false;
                    }
                    boolean startScroll = false;
                    // Example with a slop of 16 on a horizontal list: dx 40 and dy 10 passes,
                    // since 40 > 16 and 40 > 10. dx 10 and dy 40 fails, and the outer vertical
                    // list keeps the drag.
                    if (lm.canScrollHorizontally() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startScroll = true;
                    }
                    if (lm.canScrollVertically() && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startScroll = true;
                    }
                    // super is called only when the direction matched, so RecyclerView starts its
                    // own drag only for such moves.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // Already dragging, so there is no direction test, and a drag that turns sideways
                // stays with this list.
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
