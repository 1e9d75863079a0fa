/*
 * Binds a new mobile number. Both buttons first check the number's format. The code button runs a
 * graphic check dialog, then requests an SMS through HttpGetCode, which is given the shared
 * TimeCount. The confirm button sends the phone and the typed code with replacementmobile. A
 * failed request shows 绑定失败, and a non-200 status leaves the screen open with no message.
 */
package cn.elrolor.app.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.controller.AppSet;
import cn.elrolor.app.dialog.VerificationCodeDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.HttpGetCode;
import cn.elrolor.app.login.bean.BePostSendVerCode;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.view.ClearEditText;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.nordetro.framework.customview.TimeCount;
import com.nordetro.framework.text.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑定手机: a new phone and the SMS code sent to it, sent with replacementmobile. Status 200
 * closes the screen with result 1.
 */
@ContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.edPhone)
    ClearEditText edPhone;
    @ViewInject(R.id.edCode)
    EditText mEdCode;
    @ViewInject(R.id.tvCode)
    TextView mTvCode;
    private TimeCount timeCount;

    @Override
    protected void init() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("绑定新手机号");
        // Built once with 60000 ms and 1000 ms steps on the code button, and handed to every
        // HttpGetCode, so repeated sends use the same object.
        timeCount = new TimeCount(60000, 1000, mTvCode);
    }

    @Event({R.id.tvCode, R.id.btn_sure})
    private void onClick(View view) {
        // Read and checked before the switch, so an invalid number blocks both the code request
        // and the submit.
        final String phone = edPhone.getText().toString().trim();
        if (!StringUtil.mobilePhone(phone, false)) {
            ToastUtil.showToast(R.string.input_phone_number);
            return;
        }
        switch (view.getId()) {
            case R.id.tvCode:
                getCodeClick(phone);
                break;
            case R.id.btn_sure:
                String code = mEdCode.getText().toString().trim();
                // Only emptiness is checked here; whether the code is correct is left to the
                // server.
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(R.string.input_code);
                    return;
                }
                httpReplacementMobile(phone, code);
                break;
        }
    }

    /**
     * The graphic check comes first, then the SMS code for the new phone (CODE_SOURCE5).
     */
    private void getCodeClick(final String phone) {
        new VerificationCodeDialog(this) {
            @Override
            public void onSure(String code) {
                showLoading();
                // code here is the graphic check's answer, sent with the source and the phone to
                // request the SMS.
                new HttpGetCode(timeCount, new Gson().toJson(new BePostSendVerCode(AppSet.CODE_SOURCE5, code, phone))) {
                    @Override
                    public void disssLoading() {
                        // HttpGetCode calls this back to end the spinner started above and close
                        // the graphic dialog.
                        BindPhoneActivity.this.dismissLoading();
                        disDialog();
                    }
                }.httpGetcode();
            }
        }.showDialog(phone);
    }

    private void httpReplacementMobile(String phone, String code) {
        HttpRequestUtil.getInstance().replacementmobile(phone, code, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    ToastUtil.showToast("绑定成功");
                    finish1();
                }
            }

            @Override
            public void onError(String ex) {
                ToastUtil.showToast("绑定失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        // Plain finish rather than finish1, so AccountManageActivity's resultCode == 1 reload is
        // not triggered.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
