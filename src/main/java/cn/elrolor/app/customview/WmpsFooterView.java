/*
 * Load-more footer for SmartRefreshLayout. It inflates a caller-supplied layout into itself,
 * starts that layout's frame animation, and rewrites one title text as the refresh layout reports
 * state changes. A no-more-data flag set through setNoMoreData stops those state updates and hides
 * the spinner until it is cleared. On finish it shows a success or failure text and returns a 300
 * ms delay.
 */
package cn.elrolor.app.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class WmpsFooterView extends InternalAbstract implements RefreshFooter {
    /**
     * These texts are static and not final, so assigning one changes the text in every footer
     * instance.
     */
    public static String REFRESH_FOOTER_PULLING = "点击加载更多";
    public static String REFRESH_FOOTER_RELEASE = "快松手";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    // 定义【没有更多】的状态
    protected boolean mNoMoreData = false;
    /**
     * Spinner image. It is kept as a field so setNoMoreData can hide and show it.
     */
    private ImageView imageView;
    private TextView mTitleText;

    /**
     * Both short constructors pass down to the four-argument one, with null attributes and style
     * 0.
     */
    public WmpsFooterView(Context context, int layoutId) {
        this(context, null,layoutId);
    }

    public WmpsFooterView(Context context, AttributeSet attrs, int layoutId) {
        this(context, attrs, 0, layoutId);
    }

    public WmpsFooterView(Context context, AttributeSet attrs, int defStyleAttr, int layoutId) {
        super(context, attrs, defStyleAttr);
        // The layout must contain a TextView with id txt and an ImageView with id loading_view.
        // Otherwise the lookups or the cast below fail.
        View view = View.inflate(context,layoutId, this);
        mTitleText = view.findViewById(R.id.txt);
        imageView = view.findViewById(R.id.loading_view);
        // The cast requires the loading_view drawable to be an AnimationDrawable. The animation
        // starts once here and is never stopped by this class.
        AnimationDrawable animationDrawable= (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    @Override public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_FOOTER_FINISH);
        } else {
            mTitleText.setText(REFRESH_FOOTER_FAILED);
        }
        super.onFinish(layout, success);
        // SmartRefresh treats this return value as the milliseconds to keep the finish or failure
        // text on screen before closing.
        return 300;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // While no-more-data is set, state changes leave the "no more data" text in place.
        if (!mNoMoreData) {
            // States not listed here, such as the finish states, keep the text that is already
            // shown, so the text set in onFinish stays visible.
            switch (newState) {
                case None:
                case PullUpToLoad:
                    mTitleText.setText(REFRESH_FOOTER_PULLING);
                    break;
                case Loading:
                case LoadReleased:
                    mTitleText.setText(REFRESH_FOOTER_LOADING);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(REFRESH_FOOTER_RELEASE);
                    break;
                case Refreshing:
                    mTitleText.setText(REFRESH_FOOTER_REFRESHING);
                    break;
            }
        }
    }


    // 提示没有更多
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is applied only when it actually changes, so repeated calls with the same value
        // do nothing. Returning true tells the layout this footer displays the no-more-data state
        // itself.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTitleText.setText(REFRESH_FOOTER_NOTHING);
                imageView.setVisibility(GONE);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                imageView.setVisibility(VISIBLE);
            }
        }
        return true;
    }




}
