/*
 * Receives JPush callbacks and routes them into the app. A custom message is relayed as a local
 * broadcast, but only while MainActivity is in the foreground. Opening a notification parses its
 * extras into a BeJpush and, by item_type, opens the hierarchy screen or the main screen. For a
 * knowledge item it first fetches the item over HTTP and opens the detail screen from the success
 * callback. The remaining callbacks only log or hand off to the JPush base class.
 */
package cn.elrolor.app.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.DetailActivity;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToDetail;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;

import com.nordetro.framework.json.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "jpush";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "[onMessage] " + customMessage);
        // processCustomMessage drops the message when the main screen is not in front.
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.i(TAG, "极光推送----------------------[onNotifyMessageOpened] " + message);
        Bundle bundle = null;
        Intent intent = null;
        try {
            bundle = new Bundle();
            //打开自定义的Activity
            if (message != null) {
                Log.i(TAG, "极光推送----------------------[beJpush] " + message.notificationExtras);
                // notificationExtras is a JSON string; for example
                // {"item_type":"hierarchy","value":"abc"} gives a BeJpush whose value "abc"
                // becomes the hierarchy uuid.
                BeJpush beJpush = (new GsonUtil()).getJsonObject(message.notificationExtras, BeJpush.class);
                Log.i(TAG, "极光推送----------------------[beJpush] " + beJpush.toString());
                String type = beJpush.getItem_type();
                // A missing item_type arrives as "" from the getter and matches no case, and an
                // unmatched type builds no intent.
                switch (type) {
                    case "hierarchy":
                        intent = new Intent(context, HierarchyActivity.class);
                        BeToHierarchy beToHierarchy = new BeToHierarchy();
                        beToHierarchy.setUuid(beJpush.getValue());
                        bundle.putSerializable("Hierarchy", beToHierarchy);
                        break;
                    case "knowledge":
                        // No intent is built here; the detail screen is started later from the
                        // HTTP callback, once the item's uuid and entity are known.
                        getKnoewledge(context, beJpush.getValue(), message);
                        break;
                    case "index":
                        intent = new Intent(context, MainActivity.class);
                        break;
                }
                // Title and alert text are copied under these literal keys so the opened screen
                // can read the notification's title and text.
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                intent.putExtras(bundle);
                // NEW_TASK is required because the start comes from a receiver context rather than
                // an activity; CLEAR_TOP reuses an existing instance of the target by finishing
                // the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 获取知识库内容
     */
    public void getKnoewledge(Context context, String uuid, NotificationMessage message) {
        // Asynchronous: this returns at once, and a screen opens only if onSuccess accepts the
        // response; message is captured for its title and text.
        HttpRequestUtil.getInstance().getCurrentKnowledge(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Intent intent;
                Log.i(TAG, "极光推送");
                Log.i(TAG, result);
                BeCurrentKnowledge beCurrentKnowledge = (new GsonUtil()).getJsonObject(result, BeCurrentKnowledge.class);
                // Requires both a parsed body and status 200 (HttpSet.STATUS); otherwise nothing
                // is opened.
                if (beCurrentKnowledge != null && beCurrentKnowledge.getStatus() == HttpSet.STATUS) {
                    BeKnowledgeItem beKnowledgeItem = beCurrentKnowledge.getData();
                    intent = new Intent(context, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    BeToDetail beToDetail = new BeToDetail();
                    beToDetail.setKnowledge_uuid(beKnowledgeItem.getUuid());
                    // Only the first entity goes along with the uuid; the entities setter is
                    // skipped when that element is null.
                    KnowledgeEntities knowledgeEntities = beKnowledgeItem.getEntities().get(0);
                    if (knowledgeEntities != null) {
                        beToDetail.setEntities(knowledgeEntities);
                    }
                    bundle.putSerializable("DETAIL_BEAN", beToDetail);
                    bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                    bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

            }

            // Errors are ignored, so a failed fetch leaves the tap without any screen.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile-number results go straight to the base class with no handling in
        // the app.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        // isForeground is a static flag on MainActivity; when it is false, the message is dropped,
        // not queued.
        if (MainActivity.isForeground) {
            String message = customMessage.message;
            String extras = customMessage.extra;
            // The action is the MainActivity class name; a receiver must register for exactly this
            // action with LocalBroadcastManager to get the message.
            Intent msgIntent = new Intent("cn.elrolor.app.main.MainActivity");
            msgIntent.putExtra("message", message);
            // extras is attached only when it is non-empty text that parses as a JSON object with
            // at least one key; "{}" or malformed text sends the message alone.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException ignored) {

                }

            }
            // LocalBroadcastManager delivers only to receivers inside this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logs whether notifications are enabled and the source value supplied by the SDK.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);

    }

}
