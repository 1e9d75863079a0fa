/*
 * Abstract centered dialog with a title, a text input and two buttons; a subclass decides what the
 * buttons do. The constructor styles the window first, then inflates a layout (dialog_fixcatalog
 * by default) and caches its views by id. Every setter therefore relies on that layout having the
 * ids contentPanel, dialog_one, dialog_two, dialog_line, title and EditinPut. A click dismisses
 * the dialog when isOnClickDismiss allows it, then calls onLeftBtn or onRightBtn with the int
 * stored by setFloag. obj is a slot a caller can attach to the dialog and read back later.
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

public abstract class FixCatalogDialog extends Dialog implements View.OnClickListener {
    private View line;
    private EditText mEdiMessage;
    private Button btnOne;
    private Button btnTwo;
    /**
     * Passed unchanged to onLeftBtn and onRightBtn; it stays 0 until setFloag is called.
     */
    private int flag;
    private TextView tvTitle;
    /**
     * Holds any caller object; this class only stores and returns it.
     */
    private Object obj=null;

    public Button getBtnOne() {
        return btnOne;
    }

    /**
     * Only swaps the reference that later setters use; the new button is not given this dialog as
     * its click listener.
     */
    public void setBtnOne(Button btnOne) {
        this.btnOne = btnOne;
    }

    public Button getBtnTwo() {
        return btnTwo;
    }

    public void setBtnTwo(Button btnTwo) {
        this.btnTwo = btnTwo;
    }

    public EditText getTvMessage() {
        return mEdiMessage;
    }

    protected LinearLayout contentPanel;
    protected View contextView;

    public FixCatalogDialog(final Context context) {
        this(context, R.layout.dialog_fixcatalog);
    }

    /**
     * defStyle is the layout resource to inflate, not a style; the theme is always
     * transparentDialog, and the window is configured before the content is inflated.
     */
    public FixCatalogDialog(final Context context, final int defStyle) {
        super(context, R.style.transparentDialog);
        initWindow();
        initView(defStyle);
    }

    public void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap-content width and height with CENTER gravity make the window exactly as large as
        // its layout and center it on screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;
        lp.softInputMode =34;
        window.setAttributes(lp);

    }
    /**
     * res is a style resource holding window animations; it is applied to this dialog's window.
     */
    public void setAnimation(int res){
        Window window = getWindow();
        window.setWindowAnimations(res);
    }
    private void initView(final int defStyle) {

        // Tapping outside dismisses the dialog without calling either button callback.
        setCanceledOnTouchOutside(true);
        contextView = LayoutInflater.from(getContext()).inflate(defStyle, null);
        contentPanel = (LinearLayout) contextView.findViewById(R.id.contentPanel);
        btnOne = (Button) contextView.findViewById(R.id.dialog_one);
        btnTwo = (Button) contextView.findViewById(R.id.dialog_two);
        line = contextView.findViewById(R.id.dialog_line);
        tvTitle = (TextView) contextView.findViewById(R.id.title);
        mEdiMessage = (EditText) contextView.findViewById(R.id.EditinPut);
        // Both buttons report to this dialog's onClick, which tells them apart by view id.
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        setContentView(contextView);

    }

    public void setLeftBtnHide(int visibility) {
        btnOne.setVisibility(visibility);
        line.setVisibility(visibility);
    }

    /**
     * The divider follows the given visibility too, and the left button's right margin is set to 0
     * whatever value is passed, so making the right button visible again does not bring the margin
     * back.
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

    public void addView(View view) {
        contentPanel.addView(view);
    }

    public LinearLayout getPanelView(){
        return contentPanel;
    }

    public Button getLeftButton() {
        return btnOne;
    }

    public Button getRightButton() {
        return btnTwo;
    }

    public TextView getTitle(){
        return tvTitle;
    }

    /**
     * content must be non-null, because its length is used to put the cursor at the end of the
     * prefilled text before the dialog is shown.
     */
    public void showDialog(String content) {
        mEdiMessage.setText(content);
        mEdiMessage.setSelection(content.length());
        show();
    }
    public void setTitle(String title){
        tvTitle.setText(title);
    }
    public void setTitle(int title){
        tvTitle.setText(title);
    }
    public void setRightBtnText(String text){
        btnTwo.setText(text);
    }
    public void setRightBtnText(int text){
        btnTwo.setText(text);
    }

    /**
     * color is a resolved ARGB color int, not a color resource id.
     */
    public void setRightAndLeftBtnColor(int color){
        btnOne.setTextColor(color);
        btnTwo.setTextColor(color);
    }
    public void setLeftBtnText(int text){
        btnOne.setText(text);
    }
    public void setLeftBtnText(String text){
        btnOne.setText(text);
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes before the subclass callback, so the callback runs while the dialog is
        // already closing.
        if (this.isOnClickDismiss()) {
            dismiss();
        }
        if (v.getId() == R.id.dialog_one) {
            this.onLeftBtn(flag);
        } else if (v.getId() == R.id.dialog_two) {
            this.onRightBtn(flag);
        }
    }

    public void setFloag(int flag){
        this.flag = flag;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Subclasses override this to return false and keep the dialog open after a button click.
     */
    public boolean isOnClickDismiss(){
        return true;
    }

    public abstract void onRightBtn(int flag);

    public abstract void onLeftBtn(int flag);

}
