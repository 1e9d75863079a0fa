package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's update settings in their own SharedPreferences file. The cancel-update time is the day
 * ("yyyyMMdd") on which the user put off an optional update; on that day it is not offered again.
 */
public class WmpsSputils {

    private static final String FILE_NAME = "WMPS_UPDATE";
    private static final String CANCLE_UPDATE_TIME = "CANCLE_UPDATE_TIME";

    private final SharedPreferences sp;

    public WmpsSputils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored day, "" when none was stored.
     */
    public String getCancleUpdateTime() {
        return sp.getString(CANCLE_UPDATE_TIME, "");
    }

    public void setCancleUpdateTime(String day) {
        sp.edit().putString(CANCLE_UPDATE_TIME, day).commit();
    }
}
