/*
 * Shows an image row: Glide loads the picture as a full-size bitmap, then the view is sized to it.
 * Wide images keep their size up to the screen width, and other images keep their width with the
 * height capped at 300dp. Each refresh cancels the previous load, and setListener also makes the
 * picture a tap target.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nordetro.framework.util.BaseUtil;

public class ImageHolder extends BaseKnowledgeViewHolder {
    ImageView imgContent;
    /**
     * The current Glide load, kept so the next refresh can cancel it.
     */
    private SimpleTarget<Bitmap> loadTarget;

    public ImageHolder(View itemView, int viewHolderType) {
        super(itemView, viewHolderType);
        imgContent = (ImageView) itemView.findViewById(R.id.imgContent);

    }

    @Override
    void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        imgContent.setOnClickListener(listener);
    }

    /**
     * 刷新去马上数据
     */
    @Override
    void refresh(BeKnowledgeDataBeanResults item, int position) {
        super.refresh(item, position);
        // Blanking the view and clearing the old target before loading stops a recycled row from
        // showing, or later receiving, the previous item's bitmap.
        imgContent.setImageDrawable(null);
        Glide.with(imgContent.getContext()).clear(loadTarget);
        // SIZE_ORIGINAL asks Glide for the bitmap at full size, so the measurements below are the
        // image's own.
        loadTarget = Glide.with(imgContent.getContext()).asBitmap().load(item.getKnowledge().getUrl()).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int bitWidth = resource.getWidth();
                int bitHeight = resource.getHeight();
                ViewGroup.LayoutParams layoutParams = imgContent.getLayoutParams();
                // Wide image no wider than the screen: height and width stay the bitmap's own, so
                // a 600x300 bitmap gives 600x300. A
                // wider image fills the screen width with height scaled, so 2160x1080 on a 1080px
                // screen gives 1080x540.
                if (bitWidth > bitHeight) { //宽图
                    if (bitWidth <= ScreenUtils.getScreenWidth()) {
                        layoutParams.height = bitHeight;
                        layoutParams.width = bitWidth;
                    }else {
                        // Multiplying before dividing keeps integer precision; dividing first
                        // would round the ratio down to a whole number.
                        layoutParams.height = ScreenUtils.getScreenWidth() * bitHeight / bitWidth;
                        layoutParams.width = ScreenUtils.getScreenWidth();
                    }
                } else { //普通
                    if (bitHeight >= BaseUtil.dpToPx(imgContent.getContext(), 300)) {
                        layoutParams.height = BaseUtil.dpToPx(imgContent.getContext(), 300);
                    } else {
                        layoutParams.height = bitHeight;
                    }
                    layoutParams.width = bitWidth;
                }

                imgContent.setImageBitmap(resource);

            }
        });

    }

}
