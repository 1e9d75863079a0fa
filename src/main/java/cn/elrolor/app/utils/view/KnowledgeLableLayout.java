/*
 * Lays out text labels in left-to-right rows that wrap at the right edge. setViews builds one
 * label per item through addLabel, which styles it from the size, spacing and colour fields.
 * onMeasure and onLayout apply the same wrap rule, the first to size the group and the second to
 * place each child, so the two must stay in step. DiscoverLableLayout reuses addLabel for its own
 * items.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrolor.app.R;

import java.util.List;

/**
 * Read-only row of labels that wraps onto further lines, like LableLayout's rows: the tags of a
 * knowledge item. setViews replaces the labels; a tap hands the tag to the listener.
 */
public class KnowledgeLableLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    /**
     * All sizes are pixels, converted once when the view is built; field initializers run after
     * the super constructor, so getResources is already usable.
     */
    private int horizontalSpacing = dp2px(6);//水平间距
    private int verticalSpacing = dp2px(6);//竖直间距
    private int textSize = sp2px(10);
    private int textPaddingH = dp2px(6);
    private int textPaddingV = dp2px(2);
    private int textColor = getResources().getColor(R.color.label_nomal);

    public KnowledgeLableLayout(Context context) {
        this(context, null);
    }

    public KnowledgeLableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Previous labels are dropped first; with a null listener, taps on the labels do nothing.
     */
    public void setViews(List<String> tags, final OnItemClickListener onItemClickListener) {
        removeAllViews();
        for (final String tag : tags) {
            TextView tx = addLabel(tag);
            tx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(tag);
                    }
                }
            });
        }
    }

    /**
     * Colour of the labels built afterwards, as a colour resource id.
     */
    public void setTextColor(int colorRes) {
        this.textColor = getResources().getColor(colorRes);
    }

    /**
     * Adds one label view with the layout's text size, colour, padding and background.
     */
    protected TextView addLabel(String text) {
        TextView tx = new TextView(getContext());
        tx.setText(text);
        tx.setSingleLine(true);
        // textSize already holds pixels, so the unit is PX to avoid scaling it a second time.
        tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tx.setTextColor(textColor);
        tx.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        tx.setBackgroundResource(R.drawable.bg_label_normal);
        addView(tx, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tx;
    }

    /**
     * Children go left to right and wrap when the next one would pass the right edge; the height is
     * the rows' heights plus verticalSpacing between rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST the row width keeps one label from growing past the row; an unspecified width
        // gives no limit.
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            // lineWidth > 0 means a label always goes on an empty row, even when it is too wide.
            // lineWidth already holds the spacing after the previous label: with a 300px row, 12px
            // spacing and 100px labels, it is 224 after two, and 224 + 100 > 300, so the third
            // wraps. Without a width limit nothing wraps.
            if (lineWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED && lineWidth + w > selfWidth) {
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Subtracting the trailing spacing gives the row's drawn width, 212 in the example
            // above.
            maxWidth = Math.max(maxWidth, lineWidth - horizontalSpacing);
        }
        // Completed rows were added together with their spacing; the last row is added here, so
        // with no children the height is only the padding.
        totalHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In local coordinates, the right edge is the width minus the right padding, the same
        // limit onMeasure used as selfWidth.
        int right = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // left > paddingLeft matches lineWidth > 0 in onMeasure, and left already includes the
            // spacing, so rows break where the measured rows did.
            if (left > getPaddingLeft() && left + w > right) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + w, top + h);
            left += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Truncates toward zero rather than rounding.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }
}
