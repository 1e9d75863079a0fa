package com.nordetro.framework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created. BaseActivity adds itself in onCreate and
 * removes itself in onDestroy.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity still open, or null.
     */
    public static Activity getCurrentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * The most recent open activity of that class, or null.
     */
    public static Activity getActivity(Class<?> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(clazz)) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every open activity and empties the list (used on logout and on an expired session).
     */
    public static void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
