package cn.elrolor.app.main.collectionbox.detail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 知识详情：one knowledge item (book, post, link, website, a file other than a PDF) shown as a
 * web page under BaseDetail's bars. The intent carries a BeToKDActivity under "WEBVIEW ".
 */
@ContentView(R.layout.activity_knowledge_detail)
public class KnowledgeDetailActivity extends BaseDetail {
    @ViewInject(R.id.webView)
    WebView webView;

    @Override
    protected void init() {
        // Registered before super.init sends the first knowledge request.
        setOnLoadFinishLinstner(new BaseDatail() {
            @Override
            public void loadFinish(BeKnowledgeItem beKnowledgeItem) {
                // Opened without an address: the item's own address is shown once it is known.
                if (webView.getUrl() == null && !beKnowledgeItem.getUrl().isEmpty()) {
                    webView.loadUrl(beKnowledgeItem.getUrl());
                }
            }
        });
        super.init();
        initTitle();
        initBottomUI();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (!beToKDActivity.getUrl().isEmpty()) {
            webView.loadUrl(beToKDActivity.getUrl());
        }
    }
}
