/*
 * Shows the intent's BeToWebActivity page in an in-app WebView with JavaScript on, titled from the
 * same extra; the title bar's left button closes the screen, its other buttons do nothing.
 */
package cn.elrolor.app.main.collectionbox;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;

import com.hjq.bar.TitleBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：a titled web page from a BeToWebActivity (intent key "WEBVIEW ").
 */
@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.webView)
    WebView webView;

    @Override
    protected void init() {
        // The key ends in a space, so the sender must use the identical string.
        BeToWebActivity beToWebActivity = (BeToWebActivity) getIntent().getSerializableExtra("WEBVIEW ");
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(beToWebActivity.getTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links in this WebView rather than opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(beToWebActivity.getUrl());
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
