/*
 * Helpers for TextView styling: one drawable on a chosen side, a string with a bold, resized range
 * over a recoloured whole, and two fixed ranges coloured and made clickable. All go through one
 * lazily created instance, and no method keeps state between calls.
 */
package cn.elrolor.app.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.elrolor.app.WmpsApp;

import com.nordetro.framework.util.BaseUtil;

public class TextViewUtils {
    private static TextViewUtils _instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TextViewUtils Instance() {
        if (_instance == null) {
            _instance = new TextViewUtils();
        }
        return _instance;
    }

    /**
     * 复杂TextView视图(上下左右图标)
     *
     * @param resId    图标资源ID
     * @param position 放置位置(top,left,right,bottom,null)
     */
    public void showUI(TextView textView, int resId, String position) {
        Resources res = textView.getContext().getResources();
        Drawable leftDrawable = res.getDrawable(resId);
        int minimunWidth = leftDrawable.getMinimumWidth();
        int minimumHeight = leftDrawable.getMinimumHeight();
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // its minimum width and height.
        leftDrawable.setBounds(0, 0, minimunWidth, minimumHeight);
        // A null position throws NullPointerException in the switch; the string "null" clears all
        // four drawables, and any other unmatched value leaves the view unchanged.
        switch (position) {
            case "left":
                textView.setCompoundDrawables(leftDrawable, null, null, null);
                break;
            case "top":
                textView.setCompoundDrawables(null, leftDrawable, null, null);
                break;
            case "right":
                textView.setCompoundDrawables(null, null, leftDrawable, null);
                break;
            case "bottom":
                textView.setCompoundDrawables(null, null, null, leftDrawable);
                break;
            case "null":
                textView.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    public SpannableString setSpanMine(String smes, int start, int end) {

        SpannableString spannableString = new SpannableString(smes);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(BaseUtil.sp2px(WmpsApp.getInstance() , 22));

        // Size and bold cover start to end-1, e.g. start 2, end 5 on "abcdefg" styles "cde";
        // indices outside the string make setSpan throw.
        spannableString.setSpan(ass, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF000E33"));
        // The colour spans the whole string whatever start and end are.
        spannableString.setSpan(foregroundColorSpan, 0, smes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;


    }


    public void setColor(TextView textView, String content, Object span1, Object span2) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // The ranges 113–119 and 120–126 are fixed, so content must be at least 126 characters or
        // setSpan throws; the character at 119 stays outside both.
        style.setSpan(new ForegroundColorSpan(0xff003ddd), 113, 119, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ForegroundColorSpan(0xff003ddd), 120, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置部分文字点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Clicks on these ranges reach span1 and span2 through the LinkMovementMethod set above,
        // provided they are clickable spans.
        style.setSpan(span1, 113, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, 120, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(style);
    }



}
