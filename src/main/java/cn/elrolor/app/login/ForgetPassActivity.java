/*
 * Verifies a phone number with an SMS code as a login step before the password is reset. Tapping
 * tvCode checks the number and opens a VerificationCodeDialog. Its confirmation sends a code
 * request with source CODE_SOURCE4 through HttpGetCode, which starts the shared countdown on
 * success. Tapping next calls login with type 1 and the SMS code. On success the first stored
 * cookie is saved and SettingPassActivity is opened, while the close button just finishes the
 * screen.
 */
package cn.elrolor.app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.controller.AppSet;
import cn.elrolor.app.dialog.VerificationCodeDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.bean.BePostSendVerCode;
import cn.elrolor.app.login.bean.BeUserLogin;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.view.ClearEditText;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.customview.TimeCount;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.text.StringUtil;

import java.net.HttpCookie;
import java.util.List;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_pass)
public class ForgetPassActivity extends BaseActivity {
    @ViewInject(R.id.edPhone)
    ClearEditText edPhone;
    @ViewInject(R.id.edCode)
    EditText mEdCode;
    @ViewInject(R.id.tvCode)
    TextView mTvCode;
    private TimeCount timeCount;
    private String mWXCODE;

    @Override
    protected void init() {
        // A 60-second countdown ticking once per second on mTvCode; it must exist before
        // getCodeClick runs, because HttpGetCode calls start on it after a successful request.
        timeCount = new TimeCount(60000, 1000, mTvCode);

    }

    /**
     * Three views share this handler, and the handler dispatches on the view id.
     */
    @Event({R.id.btn_next, R.id.tvCode, R.id.close})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                final String phone = edPhone.getText().toString().trim();
                if (!StringUtil.mobilePhone(phone, false)) {
                    ToastUtil.showToast(R.string.input_phone_number);
                    return;
                }
                String code = mEdCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(R.string.input_code);
                    return;
                }
                // Type 1 is passed to login together with the SMS code; what the value selects is
                // set by the contract of login.
                httpLogin(phone, 1, code);
                break;
            case R.id.tvCode:
                getCodeClick();
                break;
            // Leaves the screen without sending any request.
            case R.id.close:
                finish();
                break;

        }

    }

    private void getCodeClick() {
        final String phone = edPhone.getText().toString().trim();
        if (!StringUtil.mobilePhone(phone, false)) {
            ToastUtil.showToast(R.string.input_phone_number);
            return;
        }

        new VerificationCodeDialog(this) {
            @Override
            public void onSure(String code) {
                showLoading();
                // The dialog's code and the phone number are serialized to JSON with source
                // CODE_SOURCE4, so the server can tell this flow apart from the bind flow.
                new HttpGetCode(timeCount, new Gson().toJson(new BePostSendVerCode(AppSet.CODE_SOURCE4, code, phone))) {
                    @Override
                    public void disssLoading() {
                        ForgetPassActivity.this.dismissLoading();
                        disDialog();
                    }
                }.httpGetcode();
            }
        }.showDialog(phone);

    }


    private void httpLogin(String phone, int type, String sms) {
        HttpRequestUtil.getInstance().login(phone, type, sms, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeUserLogin bean = new GsonUtil().getJsonObject(result, BeUserLogin.class);
                // An unparseable body or a status other than 200 leaves the user here with a
                // failure message.
                if (bean == null || bean.getStatus() != HttpSet.STATUS) {
                    ToastUtil.showToast("登录失败");
                } else {
                    // Only the first cookie in the xUtils store is kept, for example a value "abc"
                    // is saved as "session=abc" under key "COOKIE". An empty or null store saves
                    // nothing, but the user still moves on.
                    List<HttpCookie> lists = DbCookieStore.INSTANCE.getCookies();
                    if (lists != null && lists.size() > 0) {
                        HttpCookie httpCookie = lists.get(0);
                        SpUtils.saveData("COOKIE", "session=" + httpCookie.getValue());
                    }
                    // The cookie is written before SettingPassActivity starts, and this activity
                    // then finishes so that back does not return here.
                    autoStartActivity(SettingPassActivity.class);
                    finish();
                }

            }

            @Override
            public void onError(String ex) {
                // Network or server errors show the same failure toast as a bad status.
                ToastUtil.showToast("登录失败");
                Logger.d("登陆失败" + ex);
            }

            @Override
            public void onFinished() {
                // Dismisses the activity's loading indicator once the request completes, whether
                // it succeeded or failed.
                ForgetPassActivity.this.dismissLoading();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; the countdown is set up in init instead.
        super.onCreate(savedInstanceState);
    }

    /**
     * The title-bar callbacks do nothing on this screen.
     */
    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
