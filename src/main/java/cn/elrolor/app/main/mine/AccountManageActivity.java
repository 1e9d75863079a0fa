/*
 * Lets the signed-in user manage the account. init draws the rows at once from the user cached in
 * WmpsApp. httpGetUser then fetches a fresh copy, stores it back and redraws. The user field, set
 * by every showUser call, gates the phone and WeChat rows and decides between bind and unbind.
 * Binding, unbinding and a result 1 from a child screen all end in httpGetUser, so the rows show
 * the server's state after each change. Logout asks for confirmation in an FxDialog first.
 */
package cn.elrolor.app.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.controller.Consts;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WeChatManager;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.ActivityController;
import com.nordetro.framework.widgets.dialog.FxDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号管理: the phone (verify the current one, then bind a new one), the password (set or change),
 * WeChat (bind or unbind) and logout. Opened from MineFragment with 9002, which redraws its header
 * on return.
 */
@ContentView(R.layout.activity_account_manage)
public class AccountManageActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.tvPhone)
    TextView tvPhone;
    @ViewInject(R.id.tvPass)
    TextView tvPass;
    @ViewInject(R.id.tvWx)
    TextView tvWx;

    /**
     * Last user passed to showUser; it may be null, which is why the phone and WeChat taps check
     * it.
     */
    private BeUser.BeUserItem user;
    /**
     * Recreated on each logout tap; the anonymous subclass reaches its own instance through this
     * field to dismiss it.
     */
    private FxDialog fxDialog;

    @Override
    protected void init() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("账号管理");
        // Draws the cached user first so the rows are filled while the request runs; if it is
        // null, the rows stay as laid out.
        showUser(WmpsApp.getInstance().getUser_2());
        httpGetUser();
    }

    /**
     * Draws the three rows from the user: the masked mobile, 修改密码 or 设置密码 (is_set_password),
     * 已绑定 or 未绑定 (is_bind_wx).
     */
    private void showUser(BeUser.BeUserItem item) {
        user = item;
        // user is assigned before this check, so a null item also clears it and later taps on the
        // phone and WeChat rows do nothing.
        if (user == null) {
            return;
        }
        tvPhone.setText(StringUtil.showEncryptionPhone(user.getMobile()));
        tvPass.setText(user.getIs_set_password() == 1 ? "修改密码" : "设置密码");
        tvWx.setText(user.getIs_bind_wx() == 1 ? "已绑定" : "未绑定");
    }

    /**
     * Reloads the signed-in user, keeps it in WmpsApp and redraws the rows.
     */
    private void httpGetUser() {
        HttpRequestUtil.getInstance().getUserInfo(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeUser beUser = gsonUtil.getJsonObject(result, BeUser.class);
                if (beUser != null && beUser.getStatus() == HttpSet.STATUS) {
                    // Stored in WmpsApp too, so the copy that init reads next time matches what
                    // the server returned.
                    WmpsApp.getInstance().setUser(beUser.getData());
                    showUser(beUser.getData());
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("获取用户信息失败 " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event({R.id.phoneRoot, R.id.passRoot, R.id.wxRoot, R.id.btn_loginout})
    private void onClick(View v) {
        // Stays empty for every row except the phone row, which adds the current mobile.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.phoneRoot:
                // The current phone is verified first; CheckPhoneActivity then opens the new-phone
                // screen.
                if (user == null) {
                    return;
                }
                bundle.putString(Consts.CHECKPHONE, user.getMobile());
                WmpsJumpUtil.getInstance().startCheckPhoneActivity(this, bundle);
                break;
            case R.id.passRoot:
                // Not gated on user: the password screen is opened with no user data.
                WmpsJumpUtil.getInstance().startMineFixPassActivity(this, bundle);
                break;
            case R.id.wxRoot:
                if (user == null) {
                    return;
                }
                // The server's bind flag decides the action, so after each reload the row switches
                // between unbind and bind.
                if (user.getIs_bind_wx() == 1) {
                    httpUnBindWx();
                } else {
                    bindWx();
                }
                break;
            case R.id.btn_loginout:
                fxDialog = new FxDialog(this) {
                    @Override
                    public void onRightBtn(int downCode) {
                        // The request is sent and the dialog closed right away; the outcome is
                        // handled only in httpLoginOut's callback.
                        httpLoginOut();
                        fxDialog.dismiss();
                    }

                    @Override
                    public void onLeftBtn(int downCode) {
                        fxDialog.dismiss();
                    }
                };
                fxDialog.setTitle(R.string.loginout_message);
                fxDialog.show();
                break;
        }
    }

    /**
     * Type 1 makes WeChatManager send the auth code to wxLoginBind; its success reloads the user.
     */
    private void bindWx() {
        WeChatManager.Instance().registerApp(getApplicationContext());
        WeChatManager.Instance().SendAuthReq(new WeChatManager.WXLoginCallBack() {
            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onSuccess(String openId, String unionId) {
                // openId and unionId are ignored; reloading the user is what shows the new 已绑定
                // state.
                httpGetUser();
            }
        }, 1);
    }

    private void httpUnBindWx() {
        HttpRequestUtil.getInstance().wxLoginUnBind(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    // Only a good status reloads; a failed unbind leaves the row at 已绑定 and is
                    // only logged.
                    httpGetUser();
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("解绑微信失败 " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * As MineActivity: on status 200 the cookie is cleared, every screen closes and login opens.
     */
    private void httpLoginOut() {
        HttpRequestUtil.getInstance().getLogout(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    SpUtils.cleanCookie(); //清除cookie缓存
                    // Closes the whole activity stack, then starts the login screen on its own.
                    ActivityController.finishAllActivity();
                    autoStartActivity(LoginActivity.class);
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("退出登录失败 " + ex);
                ToastUtil.showToast("退出登录失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A changed phone (9003, through 9004) or password (9005) returns 1: the user is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that returns 1 causes a reload.
        if (resultCode == 1) {
            httpGetUser();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish1();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
