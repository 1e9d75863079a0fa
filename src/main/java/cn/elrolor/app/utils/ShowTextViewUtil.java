/*
 * Restyles a range of a TextView's current text in place, making it bold and setting its absolute
 * size to what BaseUtil.sp2px returns for 18 or 12.
 */
package cn.elrolor.app.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.elrolor.app.WmpsApp;

import com.nordetro.framework.util.BaseUtil;

public class ShowTextViewUtil {
    private static ShowTextViewUtil _instance = null;

    public static ShowTextViewUtil Instance() {
        if (_instance == null) {
            _instance = new ShowTextViewUtil();
        }
        return _instance;
    }

    /**
     * start and end index the current text with start <= end <= length, else setSpan throws; for
     * "Total 42", start 6 and end 8 enlarge and bolden "42".
     */
    public void setSpan(TextView mName, int start, int end) {
        SpannableString string = new SpannableString(mName.getText());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range out of the
        // styled span.
        string.setSpan(new AbsoluteSizeSpan(BaseUtil.sp2px(WmpsApp.getInstance(), 18)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mName.setText(string);
    }

    public void setSpan12(TextView mName, int start, int end) {
        SpannableString string = new SpannableString(mName.getText());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        string.setSpan(new AbsoluteSizeSpan(BaseUtil.sp2px(WmpsApp.getInstance(), 12)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mName.setText(string);
    }
}
