/*
 * Lets the user set a password right after a login whose response asked for one. The confirm
 * button sends the trimmed, non-empty password through putSettingPass, and only a response with
 * status HttpSet.STATUS continues to MainActivity. tvSetting skips straight to MainActivity, and
 * close just finishes.
 */
package cn.elrolor.app.login;

import android.os.Bundle;
import android.view.View;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.utils.PowerfulEditText;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.BaseUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置密码
 */
@ContentView(R.layout.activity_setting_pass)
public class SettingPassActivity extends BaseActivity {

    @ViewInject(R.id.edPass)
    PowerfulEditText edPass;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the soft keyboard on the password field as soon as the screen is created.
        BaseUtil.showSoftInput(edPass);
    }

    @Event({R.id.tvSetting, R.id.close, R.id.btn_sure})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSetting:
                login();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.btn_sure:
                // Surrounding spaces are trimmed first, so a password of only spaces counts as
                // empty and gets a toast instead of a request.
                String pass = edPass.getText().toString().trim();
                if (StringUtil.isEmpty(pass))
                    ToastUtil.showToast("请输入密码");
                else {
                    httpSettingPass(pass);
                }
                break;
        }
    }

    /**
     * Makes no network call; it opens MainActivity and finishes so Back does not return here.
     */
    private void login() {
        //页面跳转  finish自己
        autoStartActivity(MainActivity.class);
        finish();
    }

    private void httpSettingPass(String pass) {
        HttpRequestUtil.getInstance().putSettingPass(pass, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                // gsonUtil is not declared here, so it is inherited from BaseActivity. If parsing
                // fails or the status differs, the user stays on this screen with no message.
                BeBase be = gsonUtil.getJsonObject(response, BeBase.class);
                if (be != null) {
                    if (be.getStatus() == HttpSet.STATUS) {
                        login();

                    }
                }

            }

            @Override
            public void onError(String error) {
                // Failures are only logged, and the screen stays open for another try.
                Logger.d("设置密码失败" + error);

            }

            @Override
            public void onFinished() {

            }
        });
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
}
