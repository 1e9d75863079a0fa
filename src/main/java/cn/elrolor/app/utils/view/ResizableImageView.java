/*
 * An ImageView that keeps the measured width and derives the height from the drawable's aspect
 * ratio, falling back to normal measuring when there is no drawable or it has no positive
 * intrinsic width.
 */
package cn.elrolor.app.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义ImageView，宽度取测量宽度，高度按图片宽高比自适应
 */

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算主要在这个方法中
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        Drawable d = getDrawable();

        // 没有固有宽度的图片（如纯色Drawable）无法按比例计算
        if (null != d && d.getIntrinsicWidth() > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // 设置高度为：等比例的实际宽高相适应 
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
