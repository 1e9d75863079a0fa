/*
 * Shows the "about us" screen: a title bar, the app's version name prefixed with "v", and two
 * links that each open a web screen. onCreate attaches this activity as the title bar's listener
 * and fills in the title and version. A tap on either link builds a BeToWebActivity holding a URL
 * and a title from string resources, then hands it in a Bundle to the web activity launcher. The
 * title bar's left button closes the screen.
 */
package cn.elrolor.app.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.hjq.bar.TitleBar;
import com.nordetro.framework.util.BaseUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：关于我们
 */
@ContentView(R.layout.activity_mine_about)
public class MineAboutActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setOnTitleBarListener(this);
        showTitleUI();
    }

    @Override
    protected void init() {

    }

    private void showTitleUI() {
        mTitleBar.setTitle("关于我们");
        // Prefixes the version name with "v", so a version name of 1.2 shows as v1.2.
        tvVersion.setText("v" + BaseUtil.getVersionName(this));
    }

    @ViewInject(R.id.tvVersion)
    TextView tvVersion;

    @Event({R.id.tv_zc, R.id.tv_tk})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        BeToWebActivity beToWebActivity = new BeToWebActivity();
        switch (view.getId()) {
            case R.id.tv_zc:
                beToWebActivity.setUrl(getString(R.string.ZHENGCE));
                beToWebActivity.setTitle(getString(R.string.YINSI));
                // The key has a trailing space, so the web screen must read it with the same
                // string, space included.
                bundle.putSerializable("WEBVIEW ", beToWebActivity);
                break;
            case R.id.tv_tk:
                beToWebActivity.setUrl(getString(R.string.TIAOKUAN));
                beToWebActivity.setTitle(getString(R.string.FUWU));
                bundle.putSerializable("WEBVIEW ", beToWebActivity);
                break;
        }
        // Only the two registered ids reach this method, so the bundle always carries a
        // BeToWebActivity when the web screen is started.
        WmpsJumpUtil.getInstance().startWebActivity( this, bundle);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }
}
