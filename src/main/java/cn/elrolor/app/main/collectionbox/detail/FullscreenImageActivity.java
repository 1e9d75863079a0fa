/*
 * Reads the carrier from the intent and gives its address list to a pager adapter that makes one
 * page per image. A page listener keeps the "current/total" label in step with the pager. The left
 * title button closes the screen; the title and right buttons do nothing.
 */
package cn.elrolor.app.main.collectionbox.detail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.adapter.collectionbox.PictureSlidePagerAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeToFullscreenimage;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 全屏图片：pages through the images of a BeToFullscreenimage (intent key "FULLIMAGE "), starting
 * at its position; "2/5" tells the page shown.
 */
@ContentView(R.layout.activity_fullscreen_image)
public class FullscreenImageActivity extends BaseActivity {
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.tvIndicator)
    TextView tvIndicator;

    private List urls;

    @Override
    protected void init() {
        // init needs this extra: getUrls is called on it with no null check.
        BeToFullscreenimage fullscreenimage = (BeToFullscreenimage) getIntent().getSerializableExtra("FULLIMAGE ");
        urls = fullscreenimage.getUrls();
        viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager(), urls));
        // The listener is added before the jump to the start position, so that jump reaches it as
        // well.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(fullscreenimage.getPosition());
        // The label is also set directly from the pager's current item, so it is right even if no
        // selection event arrives.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions count from 0, so position 0 of 3 images shows "1/3".
        tvIndicator.setText((position + 1) + "/" + urls.size());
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
