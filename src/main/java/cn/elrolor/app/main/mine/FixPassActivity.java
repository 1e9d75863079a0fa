/*
 * Sets a new password: the button reads the trimmed field, rejects an empty value with a toast,
 * and sends it with putSettingPass. A good status shows a toast and calls finish1, which
 * AccountManageActivity answers by reloading the user so its row reads 修改密码.
 */
package cn.elrolor.app.main.mine;

import android.view.View;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.utils.PowerfulEditText;
import cn.elrolor.app.utils.ToastUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.text.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码: a new password, sent with putSettingPass. Status 200 closes the screen with result 1.
 */
@ContentView(R.layout.activity_fix_pass)
public class FixPassActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.edPass)
    PowerfulEditText edPass;

    @Override
    protected void init() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("修改密码");
    }

    @Event(R.id.btn_sure)
    private void onClick(View view) {
        // Trimmed, so leading or trailing spaces never become part of the password and input of
        // only spaces counts as empty.
        String pass = edPass.getText().toString().trim();
        if (StringUtil.isEmpty(pass)) {
            ToastUtil.showToast(R.string.input_pass);
            return;
        }
        httpSettingPass(pass);
    }

    private void httpSettingPass(String pass) {
        HttpRequestUtil.getInstance().putSettingPass(pass, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                BeBase be = gsonUtil.getJsonObject(response, BeBase.class);
                // A non-200 status stays on the screen with no message; a failed request is only
                // logged.
                if (be != null && be.getStatus() == HttpSet.STATUS) {
                    ToastUtil.showToast("密码设置成功");
                    finish1();
                }
            }

            @Override
            public void onError(String error) {
                Logger.d("设置密码失败" + error);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        // The back arrow uses plain finish, so the opener sees no result 1 and keeps its rows as
        // they are.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
