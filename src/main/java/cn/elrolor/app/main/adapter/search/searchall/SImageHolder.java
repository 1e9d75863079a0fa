/*
 * Shows an image-type knowledge item, loading the bitmap from item.getUrl through Glide at
 * original size and resizing the ImageView to fit it. Each refresh builds a new target, cancels
 * the previous one on this holder so a late result from an earlier bind cannot land in a recycled
 * row, then starts the new load. Taps go to both the content layer and the image.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordetro.framework.util.BaseUtil;

public class SImageHolder extends SBaseDynamicViewHolder {
    ImageView imgContent;
    private SimpleTarget<Bitmap> bitmapTarget;


    public SImageHolder(View itemView) {
        super(itemView);
        imgContent = itemView.findViewById(R.id.imgContent);

    }

    @Override
    void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        imgContent.setOnClickListener(listener);
    }

    public void refresh(BeKnowledgeItem item) {
//        图片自适应
        SimpleTarget<Bitmap> bitmapSimpleTarget = new SimpleTarget<Bitmap>(
                Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int iw = resource.getWidth();
                int ih = resource.getHeight();
                ViewGroup.LayoutParams layoutParams = imgContent.getLayoutParams();
                // Wide images: if no wider than the screen, the bitmap's own width and height are
                // used. For example, 600x300 stays 600 wide and 300 high.
                if (iw > ih) {
                    if (iw <= ScreenUtils.getScreenWidth()) {
                        layoutParams.height=ih;
                        layoutParams.width=iw;
                    } else {
                        // Wider than the screen: scaled to screen width keeping the ratio; for
                        // example 2160x1080 on a 1080-pixel screen gives 1080x540, with integer
                        // division rounding down.
                        layoutParams.height = ScreenUtils.getScreenWidth()*ih/iw;
                        layoutParams.width = ScreenUtils.getScreenWidth();

                    }
                } else {
                    // Square or tall images keep their own width and have their height capped at
                    // 300dp; where 300dp is 900 pixels, 400x1200 becomes 400 wide and 900 high.
                    if (ih >= BaseUtil.dpToPx(imgContent.getContext(), 300)) {
                        layoutParams.height = BaseUtil.dpToPx(imgContent.getContext(), 300);
                    } else {
                        layoutParams.height = ih;
                    }
                    layoutParams.width = iw;
                }
                imgContent.setImageBitmap(resource);
            }

        };

        if (bitmapTarget != null) {
            // Clearing the image first keeps the old bitmap from showing while the new one loads.
            imgContent.setImageDrawable(null);
            Glide.with(imgContent.getContext()).clear(bitmapTarget);
        }
        // Kept so the next refresh can cancel this load.
        bitmapTarget = bitmapSimpleTarget;
        Glide.with(imgContent.getContext()).asBitmap().load(item.getUrl()).into(bitmapSimpleTarget);
    }


}
