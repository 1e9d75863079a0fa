/*
 * Lets the user attach a phone number to a login key passed in the launching intent. Tapping
 * tvCode checks the phone number and opens a VerificationCodeDialog. Confirming that dialog sends
 * a code request with HttpGetCode, which starts the shared countdown on success. Tapping next
 * checks the phone number and the SMS code, then calls wxLoginBind with the stored key. A response
 * whose status equals HttpSet.STATUS opens MainActivity and closes this screen.
 */
package cn.elrolor.app.login;

import android.os.Bundle;
import android.util.Log;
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
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.view.ClearEditText;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.customview.TimeCount;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.text.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_phonectivity)
public class BindPhonectivity extends BaseActivity {
    @ViewInject(R.id.edPhone)
    ClearEditText edPhone;
    @ViewInject(R.id.edCode)
    EditText mEdCode;
    @ViewInject(R.id.tvCode)
    TextView mTvCode;
    private TimeCount timeCount;
    /**
     * Key read from the intent extra "WEIXIN_LOGIN_KEY" in init and sent with the phone and code
     * to wxLoginBind; it is null if the extra is absent.
     */
    private String mWXCODE;

    @Override
    protected void init() {
        mWXCODE = getIntent().getStringExtra("WEIXIN_LOGIN_KEY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate returns: a 60000 ms countdown with 1000 ms ticks, so 60
        // ticks, shown on mTvCode and started later by HttpGetCode.
        timeCount = new TimeCount(60000, 1000, mTvCode);
    }

    /**
     * One handler serves both views through xUtils event binding and dispatches on the clicked
     * view's id.
     */
    @Event({R.id.btn_next, R.id.tvCode})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                final String phone = edPhone.getText().toString().trim();
                // An invalid number stops here with a toast, before any request is made.
                if (!StringUtil.mobilePhone(phone, false)) {
                    ToastUtil.showToast(R.string.input_phone_number);
                    return;
                }
                String code = mEdCode.getText().toString().trim();
                // The code is only checked for being non-empty; its length and format are left to
                // the server.
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(R.string.input_code);
                    return;
                }
                httpBindPhone(phone, code);
                break;
            case R.id.tvCode:
                getCodeClick();
                break;

        }

    }

    private void getCodeClick() {
        final String phone = edPhone.getText().toString().trim();
        if (!StringUtil.mobilePhone(phone, false)) {
            ToastUtil.showToast(R.string.input_phone_number);
            return;
        }
        // The dialog is shown with the phone number, and onSure receives the code entered in it;
        // that code is sent in BePostSendVerCode together with source CODE_SOURCE2.
        new VerificationCodeDialog(this) {
            @Override
            public void onSure(String code) {
                showLoading();
                new HttpGetCode(timeCount, new Gson().toJson(new BePostSendVerCode(AppSet.CODE_SOURCE2, code, phone))) {
                    @Override
                    public void disssLoading() {
                        // The qualified this reaches the activity's loading indicator from inside
                        // the nested anonymous classes; disDialog then closes the verification
                        // dialog.
                        BindPhonectivity.this.dismissLoading();
                        disDialog();
                    }
                }.httpGetcode();
            }
        }.showDialog(phone);


    }


    private void httpBindPhone(String phone, String code) {

        HttpRequestUtil.getInstance().wxLoginBind(mWXCODE, phone, code, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "绑定手机号成功1");
                Logger.json(result);
                BeUserLogin bean = new GsonUtil().getJsonObject(result, BeUserLogin.class);
                // An unparseable body or a status other than HttpSet.STATUS leaves the user on
                // this screen with no message.
                if (bean == null) return;
                if (bean.getStatus() == HttpSet.STATUS) {
                    Log.d("majin", "绑定手机号成功2");
                    autoStartActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("绑定手机号onError " + ex);
                ToastUtil.showToast("绑定失败");
            }

            // Nothing to dismiss here, because no loading indicator is shown for the bind request.
            @Override
            public void onFinished() {

            }

        });
    }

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
