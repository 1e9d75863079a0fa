/*
 * Runs the splash screen on top of BaseWelcomeActivity, which calls handlerUpdate and
 * handlerWelcome. handlerUpdate runs the UpdateApp check, reporting to the inherited onUpdate
 * listener. handlerWelcome routes a VIEW intent with data to the main screen, carrying that data's
 * type and uuid, and sends every other launch to LoginActivity. init posts message 2 to mHandler
 * after one second.
 */
package cn.elrolor.app.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseWelcomeActivity;
import cn.elrolor.app.login.bean.BeToMain;
import cn.elrolor.app.utils.WmpsJumpUtil;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseWelcomeActivity {
    private static final String TAG = WelcomeActivity.class.getSimpleName();


    @Override
    protected void handlerUpdate() {
        new UpdateApp(this, onUpdate).checkUpdateOrNotAuto();
    }

    @Override
    protected void handlerWelcome() {
        Intent intent = getIntent();
        // Only a VIEW intent is inspected; a normal launcher start goes to the login screen.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A missing query parameter gives null, which is stored in BeToMain as is.
                String type = uri.getQueryParameter("type");
                String uuid = uri.getQueryParameter("uuid");
                Bundle bundle = new Bundle();
                BeToMain beToMain = new BeToMain();
                beToMain.setType(type);
                beToMain.setUuid(uuid);
                bundle.putSerializable("MAIN", beToMain);
                // The main screen is opened directly with the link data under "MAIN", skipping
                // LoginActivity and its saved-cookie check.
                WmpsJumpUtil.getInstance().startMainActivity(this, bundle);
                finish();
            } else {
                startNextActivity();
            }
        } else {
            startNextActivity();
        }
    }


    /**
     * 设置欢迎界面
     */
    private void setStatusBarWelcome(int color) {
        // The light status bar flag needs API 23, so the whole change is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(color);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWelcome(getResources().getColor(R.color.welcom_bg));
    }

    @Override
    protected void init() {
        // Message 2 is handled by mHandler, which is not declared here, so it belongs to the base
        // class.
        mHandler.sendEmptyMessageDelayed(2, 1000L);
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
     * Left empty so Back cannot leave the splash screen early.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * LoginActivity then decides whether a saved session lets the user go straight on to the main
     * screen.
     */
    private void startNextActivity() {
        Intent intent = null;
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void httpData() {

    }


}
