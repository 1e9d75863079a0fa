/*
 * Places children side by side, each overlapping the previous one by pileWidth. onMeasure sums the
 * widths with that overlap, and onLayout advances by the same step. Later children are drawn over
 * earlier ones because a ViewGroup draws its children in index order.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of overlapping avatars: each child after the first starts pileWidth before the previous one
 * ends, and is drawn over it. Children that would pass the right edge are left out.
 */
public class PileLayout extends ViewGroup {

    private int pileWidth;

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overlap is 10dp, converted to pixels once.
        pileWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three 40px children with a 10px overlap give 40 + 30 + 30 = 100 before padding.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() - pileWidth;
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (left + w > right) {
                // A zero-size layout hides the child. left does not advance, so a later, narrower
                // child may still fit. With a right edge of 90 and 40px children, they go at 0-40
                // and 30-70, then 60 + 40 > 90 hides the third.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w - pileWidth;
        }
    }
}
