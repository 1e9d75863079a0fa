package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jpush.android.service.JCommonService;

/**
 * Stand-in for JPush's Android client (not served here). There is no push server here: init
 * gives the device a registration id (kept across starts) and setAlias keeps the alias; both
 * answer through the app's JPushMessageReceiver. Pushes reach the receiver as intents with the
 * actions and extras below, sent to it directly or handed to JCommonService, which delivers them.
 */
public class JPushInterface {

    /** A notification was shown (onNotifyMessageArrived). */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user tapped a notification (onNotifyMessageOpened). */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** A custom message came (onMessage). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The device got its registration id (onRegister). */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** The answer to setAlias (onAliasOperatorResult); stand-in's own action. */
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";

    /** Notification title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** Notification text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** Extra fields of a notification or message, a JSON object in a string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Custom message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** Stand-in's own extras of ACTION_ALIAS_RESULT. */
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";

    private static final String PREFS = "jpush_stand_in";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the device: the first start makes its registration id, every start reports it. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        JCommonService.deliver(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id));
    }

    /** Keeps the alias pushes may target and answers with the sequence number. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        JCommonService.deliver(context, new Intent(ACTION_ALIAS_RESULT)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias));
    }
}
