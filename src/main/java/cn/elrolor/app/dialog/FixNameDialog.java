/*
 * Abstract centered dialog with a title, a text input and two buttons, built from the
 * dialog_fixcatalog layout by default. Button clicks go to the no-argument onLeftBtn or onRightBtn
 * of a subclass. The constructor makes the window wrap its content at the center of the screen,
 * then inflates the layout and caches its views by id. Unlike FixCatalogDialog, it carries no flag
 * and no attached object. A button click always ends in dismiss, even when isOnClickDismiss
 * returns false.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrolor.app.R;

public abstract class FixNameDialog extends Dialog implements View.OnClickListener {
    private View line;
    private EditText mEdiMessage;
    private Button btnOne;
    private Button btnTwo;
    private TextView tvTitle;

    public EditText getTvMessage() {
        return mEdiMessage;
    }

    protected LinearLayout contentPanel;
    protected View contextView;

    public FixNameDialog(final Context context) {
        this(context, R.layout.dialog_fixcatalog);
    }

    /**
     * defStyle is the layout resource to inflate; the theme is always transparentDialog.
     */
    public FixNameDialog(final Context context, final int defStyle) {
        super(context, R.style.transparentDialog);
        initWindow();
        initView(defStyle);
    }

    public void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.softInputMode = 34;
        window.setAttributes(lp);

    }

    private void initView(final int defStyle) {

        // Tapping outside closes the dialog without either callback running.
        setCanceledOnTouchOutside(true);
        contextView = LayoutInflater.from(getContext()).inflate(defStyle, null);
        contentPanel = (LinearLayout) contextView.findViewById(R.id.contentPanel);
        btnOne = (Button) contextView.findViewById(R.id.dialog_one);
        btnTwo = (Button) contextView.findViewById(R.id.dialog_two);
        line = contextView.findViewById(R.id.dialog_line);
        tvTitle = (TextView) contextView.findViewById(R.id.title);
        mEdiMessage = (EditText) contextView.findViewById(R.id.EditinPut);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        setContentView(contextView);

    }

    public void setLeftBtnHide(int visibility) {
        btnOne.setVisibility(visibility);
        line.setVisibility(visibility);
    }

    /**
     * The divider follows the same visibility, and the left button's right margin is cleared for
     * any value passed, including View.VISIBLE.
     */
    public void setRightBtnHide(int visibility) {
        btnTwo.setVisibility(visibility);
        line.setVisibility(visibility);
        // 隐藏右按钮的时候，去除左按钮的右边间距
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) btnOne
                .getLayoutParams();
        if (mParams != null) {
            mParams.rightMargin = 0;
            btnOne.setLayoutParams(mParams);
        }
    }

    public TextView getTitle() {
        return tvTitle;
    }

    /**
     * content must be non-null; its length places the cursor after the prefilled text.
     */
    public void showDialog(String content) {
        mEdiMessage.setText(content);
        mEdiMessage.setSelection(content.length());
        show();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setRightBtnText(String text) {
        btnTwo.setText(text);
    }

    public void setRightBtnText(int text) {
        btnTwo.setText(text);
    }

    public void setRightAndLeftBtnColor(int color) {
        btnOne.setTextColor(color);
        btnTwo.setTextColor(color);
    }

    public void setLeftBtnText(int text) {
        btnOne.setText(text);
    }

    public void setLeftBtnText(String text) {
        btnOne.setText(text);
    }

    @Override
    public void onClick(View v) {
        // When allowed, the dialog is dismissed before the subclass callback runs.
        if (this.isOnClickDismiss()) {
            dismiss();
        }
        if (v.getId() == R.id.dialog_one) {
            this.onLeftBtn();
        } else if (v.getId() == R.id.dialog_two) {
            this.onRightBtn();
        }
        // This dismiss runs after either callback and after clicks on any other view id.
        // Overriding isOnClickDismiss therefore only moves the dismissal after the callback; it
        // does not keep the dialog open.
        dismiss();

    }

    /**
     * Returning false here only delays dismissal until after the callback.
     */
    public boolean isOnClickDismiss() {
        return true;
    }

    public abstract void onRightBtn();

    public abstract void onLeftBtn();

}
