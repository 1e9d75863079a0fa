/*
 * Renders an image row. Glide loads the picture at its original size, and the holder fits it to
 * the screen by adjusting the view's layout params before showing the bitmap. The holder keeps the
 * last Glide target, so a recycled holder can cancel the old load before starting a new one. It
 * also adds the image itself to the click targets.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordetro.framework.util.BaseUtil;

public class DImageHolder extends DBaseKnowledgeViewHolder {

    ImageView imgContent;

    /**
     * The last Glide request target for this holder, which stays null until the first refresh.
     */
    SimpleTarget<Bitmap> loadTarget;


    public DImageHolder(View itemView) {
        super(itemView);
        imgContent = itemView.findViewById(R.id.imgContent);
    }

    @Override
    public void setListener(View.OnClickListener l) {
        super.setListener(l);
        imgContent.setOnClickListener(l);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        // Clearing the previous target and blanking the view stops a late result for an earlier
        // row from landing in this recycled holder.
        if (loadTarget != null) {
            imgContent.setImageDrawable(null);
            Glide.with(imgContent.getContext()).clear(loadTarget);
        }
        // SIZE_ORIGINAL asks Glide for the full-resolution bitmap, so the sizing below works on
        // the real pixel dimensions.
        loadTarget = Glide.with(imgContent.getContext()).asBitmap().load(data.getBeKnowledge().getUrl()).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int programImageWidth = resource.getWidth();
                int programImageHeight = resource.getHeight();
                ViewGroup.LayoutParams lp = imgContent.getLayoutParams();
                // A landscape image wider than the screen is scaled to screen width with its
                // aspect ratio kept: a 2000x1000 bitmap on a 1080-pixel-wide screen becomes
                // 1080x540. A narrower landscape image keeps its size.
                if (programImageWidth > programImageHeight) {
                    if (programImageWidth <= ScreenUtils.getScreenWidth()) {
                        lp.height = programImageHeight;
                        lp.width = programImageWidth;
                    } else {
                        lp.height = ScreenUtils.getScreenWidth() * programImageHeight / programImageWidth;
                        lp.width = ScreenUtils.getScreenWidth();
                    }
                } else {
                    // Portrait and square images have their height capped at 300dp converted to
                    // pixels, while the width stays at the bitmap's original width.
                    if (programImageHeight >= BaseUtil.dpToPx(imgContent.getContext(), 300)) {
                        lp.height = BaseUtil.dpToPx(imgContent.getContext(), 300);
                    } else {
                        lp.height = programImageHeight;
                    }
                    lp.width = programImageWidth;
                }
                imgContent.setImageBitmap(resource);
            }
        });
    }

}
