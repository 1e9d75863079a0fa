/*
 * Persists Integer, Boolean, String, Float and Long values in two SharedPreferences files,
 * USER_INFO and SYSTEM_INFO, choosing the typed put or get call from the value's runtime class
 * name, and maps a file name's extension to an icon drawable loaded with Glide. Each write commits
 * synchronously. Callers cast the Object returned by the getters back to the type of the default
 * they passed.
 */
package cn.elrolor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class SpUtils {

    public static final String COOKIE = "COOKIE";
    public static final String FIRST = "0";
    public static final String USER_NAME = "USER_NAME";
    private static final String USER_FILE_NAME = "USER_INFO";

    private static final String SYSTEM_FILE_NAME = "SYSTEM_INFO";

    /**
     * Overwrites the cookie with an empty string rather than removing the key.
     */
    public static void cleanCookie() {
        saveData(COOKIE, "");
    }

    public static void cleanUserName() {
        saveData(USER_NAME, "");
    }


    /**
     * Dispatches on the simple class name of obj, so obj must be non-null; any other type, such as
     * Double, adds nothing to the editor, yet commit still runs and its result is returned.
     */
    public static boolean saveData(String key, Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences sp = WmpsApp.getInstance().getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        return editor.commit();
    }

    /**
     * The default's class chooses the getter and the default is returned when the key is absent;
     * if the stored value has a different type, SharedPreferences throws ClassCastException, and
     * an unsupported default type yields null.
     */
    public static Object getData(String key, Object defaultObj) {
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = WmpsApp.getInstance().getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }
        return null;
    }

    /**
     * Same dispatch as saveData, but writes to SYSTEM_INFO, which clearAllData leaves untouched.
     */
    public static boolean saveDataSystem(String key, Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences sp = WmpsApp.getInstance().getSharedPreferences(SYSTEM_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) obj);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) obj);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) obj);
        }
        return editor.commit();
    }

    public static Object getDataSystem(String key, Object defaultObj) {
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = WmpsApp.getInstance().getSharedPreferences(SYSTEM_FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }
        return null;
    }


    /**
     * Removes every key from USER_INFO only, including the cookie and user name.
     */
    public static boolean clearAllData() {
        SharedPreferences sp = WmpsApp.getInstance().getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        return editor.clear().commit();
    }

    /**
     * Linear scan with case-sensitive equals, so "JPG" does not match "jpg".
     */
    private static Boolean FileContains(String[] arr, String targetValue) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(targetValue)) {
                return true;
            }
        }
        return false;
    }

    private static int getImageName(String keyName) {
        if (keyName.equals("psd")) return R.mipmap.psd;//Photoshop
        if (keyName.equals("ai")) return R.mipmap.ai;//illustrator
        if (keyName.equals("txt")) return R.mipmap.txt;
        if (keyName.equals("html")) return R.mipmap.html;
        if (keyName.equals("pdf")) return R.mipmap.pdf;
        // Lists are tested in order and the first match wins: "rm" is in both the audio and video
        // lists and gets the audio icon.
        if (FileContains(new String[]{"bmp", "jpg", "jpeg", "png",
                "tif", "gif", "pcx", "tga", "exif", "fpx", "svg", "cdr",
                "pcd", "dxf", "ufo", "eps", "raw", "WMF", "webp"}, keyName))
            return R.mipmap.png;
        if (FileContains(new String[]{"cd", "wave",
                "aiff", "mpeg", "mp3", "mid", "wma", "ra", "rm", "rmx",
                "vqf", "ogg", "amr", "ape", "flac", "aac"}, keyName))
            return R.mipmap.mp;
        if (FileContains(new String[]{"wmv", "asf",
                "asx", "rm", "rmvb", "mp4", "3gp", "mov", "m4v"}, keyName))
            return R.mipmap.video;
        if (FileContains(new String[]{"xls", "xlsx"}, keyName))
            return R.mipmap.excel;
        if (FileContains(new String[]{"doc", "docx"}, keyName))
            return R.mipmap.word;
        if (FileContains(new String[]{"ppt", "pptx"}, keyName))
            return R.mipmap.ppt;
        // Any extension matched by no list gets the download icon.
        if (FileContains(new String[]{"zip", "rar", "7z"}, keyName))
            return R.mipmap.zip;
        else
            return R.mipmap.download;
    }

    public static void getFileImage(Context mContext, String suffix, ImageView simpleDraweeView) {
        int resType = 0;
        // split takes a regex, so the dot is escaped; the last piece is used, so
        // "report.final.PDF" gives "PDF", which matches nothing case-sensitively and shows the
        // download icon, and a name without a dot is used whole.
        String[] split = suffix.split("\\.");
        String type = "";
        // A suffix made only of dots splits into an empty array, so the guard avoids indexing it.
        if (split.length > 0) {
            type = split[split.length - 1];
        }
        resType = getImageName(type);
        // Glide loads the int as a drawable resource id, scaled with fitCenter into the given
        // view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(resType)
                .fitCenter();
        requestBuilder.into(simpleDraweeView);
    }


}
