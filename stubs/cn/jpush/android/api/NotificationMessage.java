package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for JPush's Android client (not served here): a notification as the receiver gets it;
 * JPushMessageReceiver fills it from the extras of the delivered intent.
 */
public class NotificationMessage implements Serializable {

    public String notificationTitle;
    public String notificationContent;
    /** The notification's extra fields, a JSON object in a string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
