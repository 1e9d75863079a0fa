/*
 * newInstance stores the image address in the fragment's arguments. initData reads it back and
 * loads the image with the launcher icon as placeholder. The tap handler closes the hosting
 * activity.
 */
package cn.elrolor.app.main.collectionbox.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;

import com.nordetro.framework.util.GlideUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * One page of FullscreenImageActivity: one image, by its address; a tap closes the screen.
 */
@ContentView(R.layout.fragment_picture_slide)
public class PictureSlideFragment extends BaseFragment {
    @ViewInject(R.id.imgContent)
    ImageView imgContent;

    /**
     * The address goes into the arguments rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static PictureSlideFragment newInstance(String url) {
        PictureSlideFragment fragment = new PictureSlideFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Assumes the fragment came from newInstance; otherwise getArguments has no "url" to give.
        GlideUtil.showImage(getContext(), getArguments().getString("url"), imgContent, R.mipmap.ic_launcher);
    }

    /**
     * Nothing is deferred: the image is already loaded in initData.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Event(R.id.imgContent)
    private void onImageClick(View view) {
        mActivity.finish();
    }
}
