package cn.elrolor.app.main.collectionbox.detail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * PDF 文件详情：a file knowledge item whose address ends in ".pdf", opened from that address under
 * BaseDetail's bars. A WebView shows no PDF: it reports the file as a download, which is handed to
 * a viewer app. The intent carries a BeToKDActivity under "WEBVIEW ".
 */
@ContentView(R.layout.activity_pdf)
public class PdfActivity extends BaseDetail {
    @ViewInject(R.id.webView)
    WebView webView;

    @Override
    protected void init() {
        // Registered before super.init sends the first knowledge request; the file is already
        // known from the intent, so the reply changes nothing here.
        setOnLoadFinishLinstner(new BaseDatail() {
            @Override
            public void loadFinish(BeKnowledgeItem beKnowledgeItem) {
            }
        });
        super.init();
        initTitle();
        initBottomUI();
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), mimetype);
            startActivity(intent);
        });
        webView.loadUrl(beToKDActivity.getUrl());
    }
}
