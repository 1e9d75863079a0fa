/*
 * Runs the login screen, where the user signs in with a phone number plus either an SMS code or a
 * password, or through WeChat. init shows the agreement dialog on first launch and hides the
 * WeChat entry when WeChat is not installed. If a "COOKIE" value is already saved, init goes
 * straight to MainActivity; otherwise it starts in code mode. switchLogin swaps the input layout
 * inside choiceRoot to match loginType, and onClick checks the phone and current input before
 * httpLogin sends them. A successful login saves the session cookie that init checks on later
 * launches.
 */
package cn.elrolor.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.utils.PowerfulEditText;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WeChatManager;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.customview.TimeCount;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.net.HttpCookie;
import java.util.List;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    @ViewInject(R.id.edPhone)
    EditText edPhone;
    @ViewInject(R.id.btn_login)
    Button loginBtn;
    @ViewInject(R.id.forgetPass)
    TextView forgetPass;
    @ViewInject(R.id.choiceRoot)
    RelativeLayout choiceRoot;
    @ViewInject(R.id.tvChoice)
    TextView tvChoice;
    /**
     * The injected field is replaced by switchLogin with the field from each newly inflated code
     * layout, so the login button reads whichever code field is currently shown.
     */
    @ViewInject(R.id.edCode)
    EditText mEdtCode;
    /**
     * Not injected: it is set only when switchLogin inflates the password layout, so it stays null
     * until the user first switches to password mode. onClick reads it only when loginType is
     * loginPass, which is set just before that inflation.
     */
    private PowerfulEditText mEdtPass;

    /**
     * Rebuilt on every switch to code mode and bound to that layout's tvCode, then handed to
     * HttpGetCode when a code is requested.
     */
    private TimeCount timeCount;

    @ViewInject(R.id.weixinLogin)
    TextView weixinLogin;

    //三种状态 验证码登录 密码登录 密码设置(此activity没有)
    private int loginType;
    /**
     * The two mode values are passed unchanged to the login request, so 1 and 2 are what the
     * server receives as the login type.
     */
    private final int loginCode = 1;
    private final int loginPass = 2;

    @Override
    protected void init() {

        showMessage();
        // Registration comes before the installed check here and before SendAuthReq in onClick.
        WeChatManager.Instance().registerApp(getApplicationContext());
        if (!WeChatManager.Instance().isWXAppInstalled()) {
            weixinLogin.setVisibility(View.GONE);
        }
        //缓存存在才能跳转
        if (!SpUtils.getData("COOKIE", "").equals("")) {
            // httpLogin writes this value after a successful login, so a saved session skips the
            // form entirely. The return keeps switchLogin from inflating a layout into a finishing
            // activity.
            startMainActivity();
            finish();
            return;
        }
        // Every fresh login screen opens in SMS-code mode.
        loginType = loginCode;

        switchLogin();


    }

    private void showMessage() {
        // Key "0" falls back to "1" when nothing is stored, so the dialog shows on first run.
        // Agreeing stores "2" and hides it on later launches. Declining finishes the activity
        // without saving, so the dialog appears again next time.
        String isFirstMessage = (String) SpUtils.getData("0", "1");
        //如果true就显示
        if (isFirstMessage.equals("1")) {
            FxDialog dialog = new FxDialog(this) {
                @Override
                public void onRightBtn(int position) {

                    SpUtils.saveData("0", "2");
                }

                @Override
                public void onLeftBtn(int position) {
                    finish();
                }
            };
            dialog.setTitle(R.string.FUWU_TITLE);
            dialog.setMessage(R.string.FUWU_CONTENT);
            dialog.getTvMessage().setGravity(Gravity.LEFT);
            dialog.getBtnOne().setText("暂无使用");
            dialog.getBtnTwo().setText("同意");
            dialog.getBtnTwo().setTextColor(getResources().getColor(R.color.all_item_link));

            // The message text is passed to TextViewUtils together with a FUWU span and a YINSI
            // span. Each span opens its own web page when tapped.
            TextViewUtils.Instance().setColor(dialog.getTvMessage(), getString(R.string.FUWU_CONTENT), new FUWU(), new YINSI());
            dialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for every manifest permission once on creation. Both callbacks are empty, so login
        // works whether permissions are granted or denied. onRequestPermissionsResult forwards the
        // results here.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    /**
     * Clears choiceRoot first so only one input layout is ever attached. tvChoice is set to name
     * the other mode, which is the one a tap on it switches to.
     */
    private void switchLogin() {
        View view = null;
        choiceRoot.removeAllViews();
        //如果是验证码
        if (loginType == loginCode) {
            tvChoice.setText(R.string.pass_login);
            view = LayoutInflater.from(this).inflate(R.layout.activity_login_code, null);
            // The previous layout was just removed, so the code field must be looked up again in
            // the new view.
            mEdtCode = (EditText) view.findViewById(R.id.edCode);
            TextView tvCode = (TextView) view.findViewById(R.id.tvCode);
            timeCount = new TimeCount(60000, 1000, tvCode);
            //获取短信验证码
            getCodeClick(tvCode);
            // Forget-password is shown only in password mode, and INVISIBLE keeps its space in the
            // layout.
            forgetPass.setVisibility(View.INVISIBLE);
        }
        //如果是密码
        else {
            tvChoice.setText(R.string.code_login);
            view = LayoutInflater.from(this).inflate(R.layout.activity_login_pass, null);
            mEdtPass = (PowerfulEditText) view.findViewById(R.id.edPass);
            forgetPass.setVisibility(View.VISIBLE);
        }
        choiceRoot.addView(view);

    }

    /**
     * 获取短信方法
     */

    private void getCodeClick(TextView tvCode) {

        //设置点击事件
        tvCode.setOnClickListener(new View.OnClickListener() {
            // The phone number is read when tvCode is tapped, not when the layout is built. A
            // failed StringUtil.mobilePhone check only shows a toast. A valid number opens
            // VerificationCodeDialog, whose onSure receives the code the user typed there.
            @Override
            public void onClick(View view) {
                //获取手机号
                final String phone = edPhone.getText().toString().trim();
                //非法验证
                if (StringUtil.mobilePhone(phone, false)) {
                    //打开验证码dialog
                    new VerificationCodeDialog(LoginActivity.this) {
                        //当点击发送以后会回掉这个方法
                        @Override
                        public void onSure(String code) {
                            //请求获取验证码
                            showLoading();
                            // The request body is the Gson JSON of BePostSendVerCode built from
                            // CODE_SOURCE1, the dialog's code and the phone. timeCount is passed
                            // along so the request has the current layout's countdown.
                            new HttpGetCode(timeCount, new Gson().toJson(new BePostSendVerCode(AppSet.CODE_SOURCE1, code, phone))) {
                                // This one override closes the screen's loading indicator and the
                                // verification dialog together.
                                @Override
                                public void disssLoading() {
                                    LoginActivity.this.dismissLoading();
                                    disDialog();
                                }
                            }.httpGetcode();

                        }
                    }.showDialog(phone);

                } else ToastUtil.showToast(R.string.input_phone_number);
            }
        });

    }

    /**
     * 登录状态
     * 验证码 密码
     */


    private String pass, phone;

    /**
     * xUtils routes clicks on these four ids to this private method.
     */
    @Event({R.id.btn_login, R.id.forgetPass, R.id.tvChoice, R.id.weixinLogin})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //验证手机号码
                phone = edPhone.getText().toString().trim();
                if (!StringUtil.mobilePhone(phone, false)) {
                    ToastUtil.showToast(R.string.input_phone_number);

                    return;
                }
                // loginType decides which field supplies the secret. Each field has its own
                // empty-input toast, and an empty field returns before any request is sent.
                if (loginType == loginCode) {
                    //验证码
                    pass = mEdtCode.getText().toString().trim();
                    if (StringUtil.isEmpty(pass)) {
                        ToastUtil.showToast(R.string.input_code);
                        return;
                    }

                } else {
                    //密码
                    pass = mEdtPass.getText().toString().trim();
                    if (StringUtil.isEmpty(pass)) {
                        ToastUtil.showToast(R.string.input_pass);
                        return;
                    }
                }
                // The indicator shown here is closed in httpLogin's onFinished, whatever the
                // outcome.
                showLoading();

                httpLogin(phone, loginType, pass);

                break;
            case R.id.forgetPass:
                autoStartActivity(ForgetPassActivity.class);

                break;
            case R.id.tvChoice:
                //登录模式相互切换
                if (loginType == loginCode) {
                    loginType = loginPass;
                } else {
                    loginType = loginCode;
                }
                switchLogin();

                break;

            case R.id.weixinLogin:

                // The result arrives in loginCallBack.
                WeChatManager.Instance().SendAuthReq(loginCallBack, 0);


                break;


        }

    }

    /**
     * 微信登录回调
     */

    WeChatManager.WXLoginCallBack loginCallBack = new WeChatManager.WXLoginCallBack() {
        // Type "1" goes straight to MainActivity. Type "2" passes data to the bind-phone screen
        // under "WEIXIN_LOGIN_KEY". Any other type does nothing.
        @Override
        public void onSuccess(String type, String data) {
            //第一自动登录 跳转主页面
            if (type.equals("1")) {
                startMainActivity();
            }
            //否则 需要跳转绑定手机页面
            else if (type.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("WEIXIN_LOGIN_KEY", data);
                WmpsJumpUtil.getInstance().startMineBindPhonectivity(LoginActivity.this, bundle);
            }
        }

        //登录失败
        @Override
        public void onFailure(String error) {
            // The error text is shown to the user as is and also logged.
            ToastUtil.showToast(error);
            Logger.d("微信登录onFailure " + error);

        }
    };

    /**
     * 登录接口
     */
    private void httpLogin(String phone, int loginType, String pass) {

        // Only status 200 proceeds. Any other status shows a failure message, and the loading
        // indicator still closes in onFinished.
        HttpRequestUtil.getInstance().login(phone, loginType, pass, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("登陆成功 " + response);

                // Two cases each show the same "登录失败" toast: a response that does not parse, and a
                // parsed status other than HttpSet.STATUS.
                BeUserLogin user = new GsonUtil().getJsonObject(response, BeUserLogin.class);
                if (user != null) {
                    if (user.getStatus() == HttpSet.STATUS) {
                        //存取session
                        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                        if (cookies != null && cookies.size() > 0) {
                            SpUtils.saveData("COOKIE", "session=" + cookies.get(0).getValue());
                        }

                        //user.isData() 为 true 时跳转设置密码页面
                        if (user.isData()) {
                            autoStartActivity(SettingPassActivity.class);
                            finish();
                        } else startMainActivity();


                    } else ToastUtil.showToast("登录失败");

                } else ToastUtil.showToast("登录失败");
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast("登录失败");
                Logger.d("登陆失败" + error);

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Finishing removes the login screen, so Back from MainActivity does not return here.
     */
    private void startMainActivity() {
        //页面跳转  finish自己
        autoStartActivity(MainActivity.class);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Opens a web page titled with R.string.YINSI at the R.string.ZHENGCE address. It passes a
     * BeToWebActivity under the same bundle key that FUWU uses.
     */
    class YINSI extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();

            BeToWebActivity beToWebActivity = new BeToWebActivity();
            beToWebActivity.setUrl(getString(R.string.ZHENGCE));
            beToWebActivity.setTitle(getString(R.string.YINSI));
            bundle.putSerializable("WEBVIEW ", beToWebActivity);
            WmpsJumpUtil.getInstance().startWebActivity(LoginActivity.this, bundle);
        }
    }

    /**
     * Same as YINSI, but with the R.string.FUWU title and the R.string.TIAOKUAN address.
     */
    class FUWU extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            BeToWebActivity beToWebActivity = new BeToWebActivity();
            beToWebActivity.setUrl(getString(R.string.TIAOKUAN));
            beToWebActivity.setTitle(getString(R.string.FUWU));
            bundle.putSerializable("WEBVIEW ", beToWebActivity);
            WmpsJumpUtil.getInstance().startWebActivity(LoginActivity.this, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the callback registered in onCreate would never hear the
        // outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
