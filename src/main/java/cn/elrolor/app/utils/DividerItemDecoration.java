package cn.elrolor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetro.framework.util.BaseUtil;

/**
 * Group headers for a vertical list: the first item of each group (a position whose group name
 * differs from the one before) gets a header strip above it showing the name. Names come from the
 * listener, so the decoration follows the live list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnGroupListener {
        String getGroupName(int position);
    }

    private final OnGroupListener mGroupListener;
    private final int mGroupHeight;
    private final int mLeftMargin;
    private final Paint mBgPaint;
    private final Paint mTextPaint;

    public DividerItemDecoration(Context context, OnGroupListener groupListener) {
        mGroupListener = groupListener;
        mGroupHeight = BaseUtil.dip2px(context, 30);
        mLeftMargin = BaseUtil.dip2px(context, 15);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#F5F6F8"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(BaseUtil.sp2px(context, 12));
    }

    /**
     * True for position 0 and for a position whose group name differs from the previous one.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String prev = mGroupListener.getGroupName(position - 1);
        String name = mGroupListener.getGroupName(position);
        return name != null && !name.equals(prev);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - mGroupHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            String name = mGroupListener.getGroupName(position);
            float baseline = top + (mGroupHeight - fm.bottom - fm.top) / 2;
            c.drawText(name == null ? "" : name, left + mLeftMargin, baseline, mTextPaint);
        }
    }
}
