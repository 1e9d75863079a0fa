/*
 * Pull-down refresh header for SmartRefreshLayout. It inflates a caller-supplied layout, starts
 * that layout's frame animation, and switches a title text between pulling, release, loading and
 * result messages as refresh states arrive. onFinish returns a 100 ms delay for showing the
 * result.
 */
package cn.elrolor.app.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.elrolor.app.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class WmpsHeaderView  extends InternalAbstract implements RefreshHeader {
    /**
     * These texts are static and not final, so assigning one changes the text in every header
     * instance.
     */
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_RELEASE = "快松手";
    public static String REFRESH_HEADER_LOADING = "加载中...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";


    private TextView mTitleText;

    private ConstraintLayout primary;

    public WmpsHeaderView(Context context, int layoutId) {
        this(context, null,layoutId);
    }

    public WmpsHeaderView(Context context, AttributeSet attrs, int layoutId) {
        this(context, attrs, 0,layoutId);
    }
    public WmpsHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int layoutId) {
        super(context, attrs, defStyleAttr);
        // The layout must provide a TextView with id txt and an ImageView with id loading_view.
        View view = View.inflate(context, layoutId, this);
        mTitleText = view.findViewById(R.id.txt);
        ImageView imageView = view.findViewById(R.id.loading_view);
        // The cast requires the loading_view drawable to be an AnimationDrawable, which starts
        // once and keeps running.
        AnimationDrawable animationDrawable= (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }


    @Override public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(layout, success);
        // Tells SmartRefresh to keep the success or failure text for 100 ms before the header
        // closes.
        return 100;
    }


    @Override public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any other state leaves the current text unchanged, so the result text from onFinish is
        // what stays visible.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }


}
