/*
 * Shows an avatar in a CircleTextView: a non-empty image URL is loaded through GlideUtil,
 * otherwise the first character of the name is drawn in white on a circle colored by a color
 * string.
 */
package cn.elrolor.app.utils;

import android.graphics.Color;

import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.utils.view.CircleTextView;

import com.nordetro.framework.util.BaseUtil;
import com.nordetro.framework.util.GlideUtil;

public class ShowHeadPortraiUtil {
    private static ShowHeadPortraiUtil _instance = null;

    public static ShowHeadPortraiUtil Instance() {
        if (_instance == null) {
            _instance = new ShowHeadPortraiUtil();
        }
        return _instance;
    }


    /**
     * Preconditions: imgUrl and name are non-null, name is non-empty for the text branch, and res
     * must parse with Color.parseColor, for example "#3F51B5", or it throws
     * IllegalArgumentException.
     */
    public void showHeader(CircleTextView circleTextView, String name, String imgUrl, String res, int textSize) {
        init(circleTextView);
        if (!imgUrl.equals("")) {
            GlideUtil.showNoneImage(WmpsApp.getInstance(), imgUrl, circleTextView);
        } else {
            circleTextView.setText(name.substring(0, 1));
            circleTextView.setCircleBackgroundColorResource(Color.parseColor(res));
            circleTextView.setBorderColor(Color.parseColor(res));
            circleTextView.setTextSize(BaseUtil.sp2px(WmpsApp.getInstance(), textSize));
            circleTextView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void init(CircleTextView circleTextView) {
        circleTextView.setText("");
        circleTextView.setImageResource(0);
    }
}
