/*
 * Shows a text box in a bottom sheet and passes the entered text to a ShowKeyBordInterface when
 * the keyboard's editor action fires with non-empty input. showCommentDialog clears the box,
 * expands the sheet, schedules the keyboard to open and shows the sheet. A send, a swipe-hide or
 * any other dismissal returns the sheet to the collapsed state. setShowKeyBordClickListener must
 * be called before the first send, because the editor action calls the listener without a null
 * check.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShowkeyBordDialog extends BottomSheetDialog implements View.OnClickListener {


    private BottomSheetBehavior behavior;
    private Context context;
    ShowKeyBordInterface mListener;

    public interface ShowKeyBordInterface {
        /**
         * path receives the text typed into the box, and it is never empty.
         */
        void sure(String path);
    }


    private EditText inputComment;

    public ShowkeyBordDialog(Context context, boolean fullScreenFlag) {
        super(context, R.style.BottomSheetEdit);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (fullScreenFlag) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.creat_labe, null);
        setContentView(inflate);

    }


    @Override
    public void setContentView(@NonNull View view) {

        super.setContentView(view);
        initialize(view);
        inputComment = view.findViewById(R.id.inputComment);
        // Handles dismissals that do not go through disDialog, so the next show also starts from
        // collapsed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        inputComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Empty input still returns true, so the action is consumed and the sheet stays
                // open. Only non-empty text is sent, and sending closes the sheet.
                if (!v.getText().toString().equals("")) {

                    String input = v.getText().toString();
                    mListener.sure(input);
                    disDialog();
                }

                return true;
            }
        });
    }

    public void showCommentDialog() {

        inputComment.setText("");
        // Uses the behavior found in initialize; if it is null, this throws.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Runs before show(), so the keyboard request is posted 100 ms later to run once the sheet
        // is on screen.
        showkeybord();
        show();
    }


    public void disDialog() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    private void showkeybord() {
        if (inputComment != null) {
            inputComment.postDelayed(new Runnable() {
                @Override
                public void run() {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the keyboard state, so it hides the keyboard if the
                    // keyboard was already showing.
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        }
    }


    private void initialize(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // The behavior comes from the sheet container that BottomSheetDialog wraps the content in.
        behavior = (BottomSheetBehavior<ViewGroup>) params.getBehavior();
        if (behavior == null) return;

        /* 监听 滑动 隐藏 事件 */
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();

                    // Resets the sheet to collapsed after a swipe-hide, so the next
                    // showCommentDialog starts from a visible state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }


    }

    public void setShowKeyBordClickListener(ShowKeyBordInterface mListener) {
        this.mListener = mListener;
    }
}
