/*
 * A bottom-sheet dialog lets the user type a link. Tapping add checks it with StringUtil.httpUrl,
 * sends it to the recognition endpoint and passes the first recognized entry to a LinkDistinguish
 * listener before closing. Tapping delete or pressing back calls the listener's closeView and
 * dismisses the dialog. The listener must be set through setLinkDistinguishLinstner first, because
 * each of these paths calls it directly.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchLink;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.BaseUtil;

public class AddLinkDialogPart extends Dialog implements View.OnClickListener {
    private Button btnOne, btnTwo;
    private View line;
    protected View contextView;
    private EditText ediInput;
    private Context context;
    private String url;

    /**
     * Runs after initView, so its outside-tap setting of false replaces the true that initView
     * set.
     */
    public AddLinkDialogPart(Context context) {
        this(context, R.layout.dialog_addlink_part);
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    /**
     * The height is 80% of the phone height (for example, 2400 px gives 1920 px), with full width,
     * anchored at the bottom.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        BaseUtil baseUtil = new BaseUtil();
        int height = baseUtil.getPhoneHeight(getContext());
        float scale = (float) 0.8;
        wl.height = (int) (height * scale);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        dialogWindow.setAttributes(wl);
    }

    /**
     * 自定义View
     */
    public AddLinkDialogPart(Context context, int view) {
        super(context, R.style.transparentDialog);
        initView(view);

    }

    /**
     * Wires only the link field and the delete and add views.
     */
    private void initView(int view) {
        setCanceledOnTouchOutside(true);
        contextView = LayoutInflater.from(getContext()).inflate(view, null);

        ediInput = contextView.findViewById(R.id.edLink);
        contextView.findViewById(R.id.delete).setOnClickListener(this);
        contextView.findViewById(R.id.add).setOnClickListener(this);
        setContentView(contextView);
    }

    public void setLeftBtnHide(int v) {
        btnOne.setVisibility(v);
        line.setVisibility(v);
    }

    public void setRightBtnHide(int v) {
        btnTwo.setVisibility(v);
        line.setVisibility(v);
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) btnOne.getLayoutParams();
        if (buttonLayoutParams != null) {
            buttonLayoutParams.rightMargin = 0;
            btnOne.setLayoutParams(buttonLayoutParams);
        }
    }

    protected LinearLayout contentPanel;

    public void addView(View view) {
        contentPanel.addView(view);
    }

    public LinearLayout getPanelView() {
        return contentPanel;
    }

    public Button getLeftButton() {
        return btnOne;
    }

    public Button getRightButton() {
        return btnTwo;
    }

    public void showDialog() {
        show();
    }


    public void setRightBtnText(String text) {
        btnTwo.setText(text);
    }

    public void setRightBtnText(int resId) {
        btnTwo.setText(resId);
    }

    public void setRightAndLeftBtnColor(int color) {
        btnOne.setTextColor(color);
        btnTwo.setTextColor(color);
    }

    public void setLeftBtnText(int resId) {
        btnOne.setText(resId);
    }

    public void setLeftBtnText(String text) {
        btnOne.setText(text);
    }


    private String getInputContent() {
        String link = ediInput.getText().toString();
        return link;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.delete:
                linkDistinguish.closeView();
                dismiss();
                break;
            case R.id.add:
                // Invalid input shows a toast, makes no request and leaves the dialog open.
                if (StringUtil.httpUrl(getInputContent())) {
                    HttpSearch("POST", "/api/v1/entity/recognition", "link", getInputContent());

                } else {
                    ToastUtil.showToast("请输入正确的链接");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        linkDistinguish.closeView();
        dismiss();
        return false;
    }

    /**
     * Sends the link through searchAll with an empty third argument. The dialog closes only when
     * the parse succeeds, the status equals HttpSet.STATUS and the data list is non-empty. Any
     * other response leaves it open without a message, and a request error shows a toast.
     */
    private void HttpSearch(String methed, String source, String type, String paramStr) {
        HttpRequestUtil.getInstance().searchAll(methed, source, "", paramStr, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("part 识别网址  result " + result);
                GsonUtil gsonUtil = new GsonUtil();
                BeAllSearchLink bePartDistinguishLink = gsonUtil.getJsonObject(result, BeAllSearchLink.class);
                if (bePartDistinguishLink != null && bePartDistinguishLink.getStatus() == HttpSet.STATUS
                        && bePartDistinguishLink.getData() != null && !bePartDistinguishLink.getData().isEmpty()) {
                    linkDistinguish.setLinkDistinguish(bePartDistinguishLink.getData().get(0));
                    dismiss();

                }
            }

            @Override
            public void onError(String ex) {
                ToastUtil.showToast("添加链接失败");
                Logger.d("识别链接失败 " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    LinkDistinguish linkDistinguish;

    public void setLinkDistinguishLinstner(LinkDistinguish linkDistinguish) {
        this.linkDistinguish = linkDistinguish;
    }

    /**
     * setLinkDistinguish receives the first recognized entry; closeView runs when delete is tapped
     * or back is pressed.
     */
    public interface LinkDistinguish {
        void setLinkDistinguish(BeAllSearchLink.DataBean dataBean);

        void closeView();
    }


}
