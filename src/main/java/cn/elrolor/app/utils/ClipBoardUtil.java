/*
 * Reads and empties the system clipboard through the ClipboardManager of the app-wide WmpsApp
 * instance, so callers need no Context. paste returns the text of the first item of the primary
 * clip, or "" when there is no manager, no clip, no item or no text. clear swaps the primary clip
 * for an empty plain-text clip.
 */
package cn.elrolor.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.elrolor.app.WmpsApp;

public class ClipBoardUtil {

    public static String paste() {
        final ClipboardManager clipboard = (ClipboardManager) WmpsApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
            // Only the first item is read; getText gives null for an item with no text, which
            // becomes "".
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            String s = text == null ? "" : text.toString();
            if (!TextUtils.isEmpty(s)) {
                return s;
            } else {
                return "";
            }
        }
        return "";
    }


    public static void clear() {
        final ClipboardManager clipboard = (ClipboardManager) WmpsApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
