/*
 * Verifies the current mobile before it can be replaced. The number comes from the
 * Consts.CHECKPHONE extra and is shown masked. The code button runs a graphic check, then an SMS
 * request through HttpGetCode. The next button sends the phone and the typed code to checkCode. A
 * good status opens the new-phone screen through WmpsJumpUtil and keeps this screen on the stack.
 */
package cn.elrolor.app.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.controller.AppSet;
import cn.elrolor.app.controller.Consts;
import cn.elrolor.app.dialog.VerificationCodeDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.HttpGetCode;
import cn.elrolor.app.login.bean.BePostSendVerCode;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.nordetro.framework.customview.TimeCount;
import com.nordetro.framework.text.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 验证手机: an SMS code for the current phone (given under Consts.CHECKPHONE) is checked with
 * checkCode; then the new-phone screen opens. Its result 1 closes this screen with 1 too.
 */
@ContentView(R.layout.activity_check_phone)
public class CheckPhoneActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.tvPhone)
    TextView tvPhone;
    @ViewInject(R.id.edCode)
    EditText mEdCode;
    @ViewInject(R.id.tvCode)
    TextView mTvCode;
    private TimeCount timeCount;
    /**
     * The number being verified, set once in init and used for the display, the SMS request and
     * checkCode.
     */
    private String phone;

    @Override
    protected void init() {
        phone = getIntent().getStringExtra(Consts.CHECKPHONE);
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("验证手机号");
        tvPhone.setText(StringUtil.showEncryptionPhone(phone));
        // The same 60000/1000 TimeCount on the code button as the new-phone screen uses.
        timeCount = new TimeCount(60000, 1000, mTvCode);
    }

    @Event({R.id.tvCode, R.id.btn_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                getCodeClick();
                break;
            case R.id.btn_next:
                String code = mEdCode.getText().toString().trim();
                // There is no phone check here, unlike the new-phone screen, because the number
                // comes from the extra and is not typed.
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(R.string.input_code);
                    return;
                }
                httpCheckCode(code);
                break;
        }
    }

    /**
     * The graphic check comes first, then the SMS code for the current phone (CODE_SOURCE3).
     */
    private void getCodeClick() {
        new VerificationCodeDialog(this) {
            @Override
            public void onSure(String code) {
                showLoading();
                // code is the graphic dialog's answer, not the SMS code typed later into mEdCode.
                new HttpGetCode(timeCount, new Gson().toJson(new BePostSendVerCode(AppSet.CODE_SOURCE3, code, phone))) {
                    @Override
                    public void disssLoading() {
                        CheckPhoneActivity.this.dismissLoading();
                        disDialog();
                    }
                }.httpGetcode();
            }
        }.showDialog(phone);
    }

    private void httpCheckCode(String code) {
        HttpRequestUtil.getInstance().checkCode(phone, code, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    // Passes an empty Bundle, since the new-phone screen takes its number from its
                    // own input.
                    WmpsJumpUtil.getInstance().startMineBindPhoneActivity(CheckPhoneActivity.this, new Bundle());
                }
            }

            @Override
            public void onError(String ex) {
                // Only a failed request shows a toast; a non-200 status, such as a wrong code,
                // leaves the screen with no message.
                ToastUtil.showToast("验证失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and 1 are checked, so backing out of the new-phone screen keeps
        // the user here to try again.
        if (requestCode == WmpsJumpUtil.getInstance().rqc_activtiy_bindphone && resultCode == 1) {
            finish1();
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Plain finish, so AccountManageActivity gets no result 1 and does not reload the user.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
