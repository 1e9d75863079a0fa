/*
 * Shows a bottom sheet with a private and a public choice and reports the tapped one to a
 * RangeListner as 0 or 1. showTypeDialog styles both rows so the current choice stands out, then
 * shows the sheet. Any tap on the private, public or tv3 row collapses and dismisses the sheet.
 * The sheet's BottomSheetBehavior is looked up once, when the content view is set, and both the
 * tap path and the swipe-to-hide callback use it. setRangeListner must be called before a private
 * or public row can be tapped, because onClick calls the listener without a null check.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordetro.framework.util.BaseUtil;

import static android.graphics.Typeface.BOLD;

public class PublicityDialog extends BottomSheetDialog implements View.OnClickListener {


    /**
     * Set in initialize. It stays null if the sheet container carries no behavior, and
     * disShareDialog then throws on its first line.
     */
    private BottomSheetBehavior behavior;
    Context context;
    RangeListner rangeListner;


    TextView mTvpublic;
    TextView mTvprivate;
    int publicity;

    public void setRangeListner(RangeListner rangeListner) {
        this.rangeListner = rangeListner;
    }

    public int getPublicity() {
        return publicity;
    }

    public void setPublicity(int publicity) {
        this.publicity = publicity;
    }

    /**
     * A flag of 0 highlights the private row. Every other value, for example 1, highlights the
     * public row, which matches the values onClick reports.
     */
    public void showTypeDialog(int flag) {
        setTextUI(flag);
        show();
    }

    public PublicityDialog(Context context, boolean fullScreenFlag) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (fullScreenFlag) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.publicty_dialog, null);
        setContentView(inflate);

    }


    @Override
    public void setContentView(@NonNull View view) {

        // Must run before initialize, because this super call places the view inside the sheet
        // container whose layout params initialize reads.
        super.setContentView(view);
        initialize(view);
        mTvpublic = view.findViewById(R.id.tvPublic);
        mTvpublic.setOnClickListener(this);
        mTvprivate = view.findViewById(R.id.tvPrivate);
        mTvprivate.setOnClickListener(this);
        view.findViewById(R.id.tv3).setOnClickListener(this);
    }

    public void disShareDialog() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // A tap on tv3 reports nothing; like the other rows, it only reaches the dismissal below.
        switch (v.getId()) {

            case R.id.tvPrivate:

                // 0 marks private and 1 marks public, the same values showTypeDialog takes as its
                // flag.
                rangeListner.setOnRange(0);

                break;
            case R.id.tvPublic:

                rangeListner.setOnRange(1);

                break;
            case R.id.tv3:

                break;
        }


        disShareDialog();
    }

    private void initialize(View view) {
        // The parent is the container that BottomSheetDialog wraps the content in, and its
        // CoordinatorLayout params hold the BottomSheetBehavior.
        ViewGroup parent = (ViewGroup) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior<ViewGroup>) params.getBehavior();
        if (behavior == null) return;

        /* 监听 滑动 隐藏 事件 */
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();

                    // Resets the sheet to collapsed after a swipe-hide, so the next show() does
                    // not start in the hidden state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    public void setLBG(TextView changePwd, int id, int r) {
        Drawable userNameLeft = WmpsApp.getInstance().getResources().getDrawable(id);
        Drawable userNameRight = WmpsApp.getInstance().getResources().getDrawable(r);
        // setCompoundDrawables draws each drawable with the bounds already set on it, so each one
        // gets its minimum size first; without bounds it would not appear.
        userNameRight.setBounds(0, 0, userNameRight.getMinimumWidth(), userNameRight.getMinimumHeight());
        userNameLeft.setBounds(0, 0, userNameLeft.getMinimumWidth(), userNameLeft.getMinimumHeight());
        changePwd.setCompoundDrawables(userNameLeft, null, userNameRight, null);
    }

    private void setTextUI(int flag) {

        // Example: flag 0 gives the private row the accent-colored bold text, the private_active
        // icon and right_icon. The public row then gets black text, public_normal and
        // btn_app_back.
        if (flag == 0) {
            mTvprivate.setText(getSpan(getContext().getString(R.string.rangepri)));
            mTvpublic.setText(getSpanGray(getContext().getString(R.string.rangepub)));
            setLBG(mTvprivate,R.mipmap.private_active,R.mipmap.right_icon);
            setLBG(mTvpublic,R.mipmap.public_normal,R.drawable.btn_app_back);
        } else {

            mTvprivate.setText(getSpanGray(getContext().getString(R.string.rangepri)));
            mTvpublic.setText(getSpan(getContext().getString(R.string.rangepub)));

            setLBG(mTvprivate,R.mipmap.private_normal,R.drawable.btn_app_back);
            setLBG(mTvpublic,R.mipmap.public_active,R.mipmap.right_icon);
        }
    }

    /**
     * Sets 16sp size and bold only on characters 0 to 6 and colors the whole string #FF003DDD. The
     * string must have at least 7 characters, or setSpan throws.
     */
    private SpannableString getSpan(String s) {

        SpannableString spanString = new SpannableString(s);
        StyleSpan span = new StyleSpan(BOLD);
        spanString.setSpan(new AbsoluteSizeSpan(BaseUtil.sp2px(WmpsApp.getInstance(), 16)), 0, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//字体
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF003DDD")), 0, s.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
        spanString.setSpan(span, 0, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Works the same as getSpan but colors the whole string black.
     */
    private SpannableString getSpanGray(String s) {
        SpannableString spanString = new SpannableString(s);
        StyleSpan span = new StyleSpan(BOLD);
        spanString.setSpan(new AbsoluteSizeSpan(BaseUtil.sp2px(WmpsApp.getInstance(), 16)), 0, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//字体
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
        spanString.setSpan(span, 0, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * setOnRange receives 0 for private and 1 for public.
     */
    public interface RangeListner {
        public void setOnRange(int type);
    }

}
