package cn.elrolor.app.main.collectionbox.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToFullscreenimage;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 图片详情：an image knowledge item under BaseDetail's bars; a tap opens it full screen. The
 * intent carries a BeToKDActivity under "WEBVIEW ", its url being the image's address.
 */
@ContentView(R.layout.activity_image_detail)
public class ImageDetailActivity extends BaseDetail {
    @ViewInject(R.id.imgContent)
    ImageView imgContent;

    @Override
    protected void init() {
        // Registered before super.init sends the first knowledge request; the image is already
        // known from the intent, so the reply changes nothing here.
        setOnLoadFinishLinstner(new BaseDatail() {
            @Override
            public void loadFinish(BeKnowledgeItem beKnowledgeItem) {
            }
        });
        super.init();
        initTitle();
        initBottomUI();
        GlideUtil.showImage(this, beToKDActivity.getUrl(), imgContent, R.mipmap.ic_launcher);
    }

    @Event(R.id.imgContent)
    private void onImageClick(View view) {
        List<String> urls = new ArrayList<>();
        urls.add(beToKDActivity.getUrl());
        BeToFullscreenimage fullscreenimage = new BeToFullscreenimage();
        fullscreenimage.setUrls(urls);
        fullscreenimage.setPosition(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FULLIMAGE ", fullscreenimage);
        WmpsJumpUtil.getInstance().startFullscreenImageActivity(this, null, bundle);
    }
}
