/*
 * Appends text to a TextView with an image span laid over it, followed by a line break or a space,
 * and optionally one more space.
 */
package com.nordetro.framework.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageSpanUtil {
    /**
     * 文本前添加图片
     * @param ivMain    要添加的控件
     * @param myResId   图片的ID or 资源
     * @param str       要添加的文字内容
     * @param isBr      换行
     * @param isSpace   是否加空格
     */
    public static void setImageSpan(TextView ivMain, int myResId,String str,Boolean isBr,Boolean isSpace){
        SpannableString spannableString2 = new SpannableString(str);
        //设置icon图片
        Drawable drawableLeft2 = ivMain.getResources().getDrawable(myResId);
        // The bounds are the drawable's intrinsic size, so the image is not scaled to the text
        // height.
        drawableLeft2.setBounds(0,0, drawableLeft2.getIntrinsicWidth(), drawableLeft2.getIntrinsicHeight());
        ImageSpan span2 = new ImageSpan(drawableLeft2, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers every character of str, so the drawable is drawn in place of the whole
        // text rather than before it.
        spannableString2.setSpan(span2, 0, str.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ivMain.append(spannableString2);
        // isBr and isSpace are unboxed here, so passing null for either throws.
        if (isBr){
            ivMain.append("\n");
        }else{
            ivMain.append(" ");
        }
        if (isSpace){
            ivMain.append(" ");
        }
    }
}
