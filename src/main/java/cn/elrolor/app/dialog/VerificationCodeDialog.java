/*
 * Centered dialog for an image captcha tied to a phone number; subclasses implement onSure to
 * receive the result. showDialog stores the phone number, requests a new captcha image and shows
 * the dialog, and tapping the image area requests another. The confirm button sends the code_key
 * of the last loaded image, the typed text and the phone number to the check endpoint, and a
 * non-empty data string in a good response goes to onSure. An empty data string is treated as a
 * wrong answer: the server message is shown as a toast, a new image is requested and the input is
 * cleared.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.bean.BeGetGraphic;
import cn.elrolor.app.login.bean.BeGraphicCheck;
import cn.elrolor.app.login.bean.BePostGraphicCheck;
import cn.elrolor.app.utils.ToastUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.GlideUtil;

/**
 * <p>描述：自定义图形验证码弹窗</p>
 */
public abstract class VerificationCodeDialog extends Dialog implements View.OnClickListener{

    private ImageView imgVer;
    private EditText editVerCode;
    private Button btnOne;
    private Button btnTwo;
    protected View contextView;
    protected LinearLayout contentPanel;
    /**
     * Latest captcha data from the server; its code_key must travel with the typed answer, so it
     * is replaced each time a new image loads.
     */
    private BeGetGraphic.DataBean graphicData;
    private String phoneNumber;
    Context context;

    public VerificationCodeDialog(Context context) {
        this(context, R.layout.verification_code_dialog);
        this.context=context;
    }

    /**
     * Subclasses can pass their own layout as long as it has every view id that initView looks up.
     */
    public VerificationCodeDialog(Context context, int layout) {
        super(context, R.style.showVerCode);
        initView(layout);
        initWindow();
    }

    /**
     * 设置对话框在屏幕中的布局参数
     */
    public void initWindow() {
        Window win = getWindow();
        android.view.WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //宽度为屏幕的3/4
        lp.width = ScreenUtils.getScreenWidth() / 4 * 3;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

    }

    /**
     * 初始化界面控件
     */
    private void initView(int layout) {
        // Touches outside are ignored, so only the cancel button or a back press closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        contextView = LayoutInflater.from(getContext()).inflate(layout, null);
        imgVer = (ImageView) contextView.findViewById(R.id.imgVer);
        editVerCode = (EditText) contextView.findViewById(R.id.editVerCode);
        btnOne = (Button) contextView.findViewById(R.id.dialog_one);
        btnTwo = (Button) contextView.findViewById(R.id.dialog_two);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        contextView.findViewById(R.id.imgRoot).setOnClickListener(this);
        setContentView(contextView);
    }


    public void showDialog(String phoneNumber) {
        this.phoneNumber=phoneNumber;

        // Each showing requests a new image, and so a new code_key, before the dialog appears.
        httpGetGraphicCode();
        show();

    }


    public void disDialog() {
        dismiss();
    }

    public abstract void onSure(String str);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_one:
//                取消
                KeyboardUtils.hideSoftInput(editVerCode);
                dismiss();

                break;
            case R.id.dialog_two:
//                确定
                KeyboardUtils.hideSoftInput(editVerCode);
                // Blank or whitespace-only input is refused with a toast and no request is sent.
                if (editVerCode.getText().toString().trim().equals("")) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    postGraphicCheck();
                }
                break;
            case R.id.imgRoot:
//                刷新验证码
                httpGetGraphicCode();
                break;
        }
    }

    /**
     * 获取图形验证码
     */
    private void httpGetGraphicCode() {
        HttpRequestUtil.getInstance().getGraphicCode(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("DialogLog", "获取图形验证码 成功");
                Logger.json(result);
                BeGetGraphic mBeGetGraphic = new GsonUtil().getJsonObject(result, BeGetGraphic.class);
                // A null parse or bad status leaves graphicData and the shown image as they were.
                if (mBeGetGraphic != null && mBeGetGraphic.getStatus()==HttpSet.STATUS) {
                    graphicData = mBeGetGraphic.getData();
                    GlideUtil.showNoneImage(imgVer.getContext(),graphicData.getCode_url(),imgVer);
                }
            }

            @Override
            public void onError(String result) {
                Log.d("DialogLog", "获取图形验证码 onError");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 验证图形验证码
     */
    public void postGraphicCheck() {
        // Confirming before any image has loaded requests one instead of checking, so the user has
        // to confirm again.
        if (graphicData == null) {
            httpGetGraphicCode();
            return;
        }
        Gson gson = new Gson();
        // The answer is trimmed the same way as in the blank check in onClick; the body is
        // serialized with Gson.
        BePostGraphicCheck bePostGraphicCheck = new BePostGraphicCheck(graphicData.getCode_key(), editVerCode.getText().toString().trim(),phoneNumber);
        String s = gson.toJson(bePostGraphicCheck);
        HttpRequestUtil.getInstance().postGraphicCheck(s, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("DialogLog", "验证验证码 成功");
                Logger.json(result);
                BeGraphicCheck obj = new GsonUtil().getJsonObject(result, BeGraphicCheck.class);
                // A bad status or network error is only logged; the dialog stays open with the
                // same image and text.
                if (obj != null && obj.getStatus()==HttpSet.STATUS) {
                    if (obj.getData().equals("")) {
                        ToastUtil.showToast(obj.getMsg());
                        httpGetGraphicCode();
                        editVerCode.setText("");
                    } else {
                        // This method does not dismiss the dialog; the onSure implementation
                        // decides what happens next.
                        onSure(obj.getData());
                    }
                }
            }

            @Override
            public void onError(String result) {
                Log.d("DialogLog", "验证验证码 onError" + result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
