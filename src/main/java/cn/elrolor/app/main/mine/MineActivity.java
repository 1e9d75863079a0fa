/*
 * Shows the signed-in user's avatar, name and phone number, and routes taps to close the screen,
 * open the notes screen, open the about screen, or log out. Logging out first asks for
 * confirmation in an FxDialog. Confirming sends the logout request, and only a reply whose status
 * equals HttpSet.STATUS clears the stored cookie, finishes every activity and opens the login
 * screen. Closing plays a custom exit animation through the finish override.
 */
package cn.elrolor.app.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.ActivityController;
import com.nordetro.framework.widgets.dialog.FxDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：我的
 */
@ContentView(R.layout.activity_mine)
public class MineActivity extends BaseActivity {
    @ViewInject(R.id.icon)
    CircleTextView mImgIcon;

    @ViewInject(R.id.tvName)
    TextView mTvName;

    @ViewInject(R.id.close)
    ImageView mClose;

    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(R.id.mine_about)
    TextView mine_about;
    /**
     * Kept as a field so the anonymous dialog's button handlers can dismiss it; each logout tap
     * creates a new dialog and overwrites this reference.
     */
    private FxDialog fxDialog;

    @Event({R.id.close, R.id.btn_loginout, R.id.mine_about, R.id.mine_note})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.mine_note:
                WmpsJumpUtil.getInstance().startMineNoteActivity(mContext, new Bundle());
                break;
            case R.id.mine_about:
                Bundle bundle = new Bundle();
                WmpsJumpUtil.getInstance().startMineAboutActivity(MineActivity.this, bundle);
                break;
            case R.id.btn_loginout:
                fxDialog = new FxDialog(this) {
                    @Override
                    public void onRightBtn(int downCode) {
                        // The request is asynchronous, so the dialog closes as soon as the request
                        // is sent rather than when the reply arrives.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleUI();
    }

    @Override
    protected void init() {
    }

    private void httpLoginOut() {
        HttpRequestUtil.getInstance().getLogout(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                // A null parse or any other status leaves the user signed in with no message, and
                // onError is empty, so a failed logout shows nothing.
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    SpUtils.cleanCookie(); //清除cookie缓存
                    // All activities are finished before the login screen is started, so the new
                    // screen is not among those closed.
                    ActivityController.finishAllActivity();
                    autoStartActivity(LoginActivity.class);
                }
            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showTitleUI() {
        // If no user is cached, the header keeps its layout defaults; this screen makes no request
        // to load one.
        BeUser.BeUserItem beUserItem = WmpsApp.getInstance().getUser_2();
        if (beUserItem != null) {
            ShowHeadPortraiUtil.Instance().showHeader(mImgIcon, beUserItem.getName(), beUserItem.getAvatar()
                    , beUserItem.getBg_color(), 25);
            String encryo = StringUtil.showEncryptionPhone(beUserItem.getMobile());
            // The span runs from 0 to the name's length, so only the first line is styled; for the
            // name "Li" it covers characters 0 to 2, leaving the newline and the number unstyled.
            mTvName.setText(TextViewUtils.Instance().setSpanMine(beUserItem.getName() + "\n" + encryo, 0, beUserItem.getName().length()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passes 0 for the enter animation and plays the closing animation on the screen that is
        // leaving.
        overridePendingTransition(0, R.anim.add_knolwledgeactivity_close);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
