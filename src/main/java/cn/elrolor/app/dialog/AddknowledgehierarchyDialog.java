/*
 * Bottom-sheet dialog that inflates any given layout, keeps the soft keyboard hidden on open and
 * can make the status bar translucent. After the content is set, it fetches the sheet's
 * BottomSheetBehavior. That lets a swipe to hidden dismiss the dialog, and lets disShareDialog
 * collapse the sheet before closing. Every click routed to onClick closes the dialog.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AddknowledgehierarchyDialog extends BottomSheetDialog implements View.OnClickListener {
    private BottomSheetBehavior behavior;
    private Context context;
    public AddknowledgehierarchyDialog(Context context, int resLayoutId, boolean criticalPath) {
        // Passing 0 leaves the theme choice to BottomSheetDialog and the context.
        super(context, 0);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (criticalPath) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        setContentView(LayoutInflater.from(context).inflate(resLayoutId, null));
    }
    @Override
    public void setContentView(View layoutView) {
        super.setContentView(layoutView);
        // Must run after super.setContentView, because initialize reads the parent the dialog
        // wraps the view in.
        initialize(layoutView);
    }

    public void disShareDialog() {
        // Collapsing before dismissing makes the sheet come back collapsed on the next show. This
        // relies on initialize having found a behavior.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                disShareDialog();
        }
    }



    private void initialize(View layoutView) {
        /*
         * window.findViewById(R.id.design_bottom_sheet) 获取 rootView
         * 所以自定义的话，需要从下标目的view的LayoutParams自己获取
         */

        CoordinatorLayout.LayoutParams l = (CoordinatorLayout.LayoutParams) ((ViewGroup) layoutView.getParent()).getLayoutParams();
        // The wrapping parent's CoordinatorLayout params carry the sheet's behavior. If none is
        // attached, no hide callback is installed.
        behavior = (BottomSheetBehavior) l.getBehavior();
        if (behavior == null) {
            return;
        }
        // 设置HIDDEN(关闭，完全隐藏)状态时的回调
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // After dismissing, resetting from hidden to collapsed keeps a later show from
                    // opening an already hidden sheet.
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }



}
