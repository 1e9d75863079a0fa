package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

/**
 * Stand-in for JPush's Android client (not served here): the push service the app declares. An
 * intent started on it with one of JPushInterface's actions is delivered, as a push, to every
 * JPushMessageReceiver the app's manifest declares.
 */
public class JCommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            deliver(this, new Intent(intent).setComponent(null));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sends the intent to each of the app's receivers that extends JPushMessageReceiver. */
    public static void deliver(Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name, false, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    context.sendBroadcast(new Intent(intent).setClassName(context.getPackageName(), receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException ignored) {
        }
    }
}
