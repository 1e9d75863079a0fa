package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for JPush's Android client (not served here): a custom (in-app) message as the
 * receiver gets it; JPushMessageReceiver fills it from the extras of the delivered intent.
 */
public class CustomMessage implements Serializable {

    public String message;
    /** The message's extra fields, a JSON object in a string. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
