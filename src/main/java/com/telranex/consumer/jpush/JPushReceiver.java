/*
 * Broadcast receiver that dispatches JPush intents by action string. It logs each intent with its
 * extras, posts a refresh event when a notification arrives, and opens the order detail screen
 * when the user taps a notification whose extra JSON marks it as an order message. Registration,
 * rich push and connection actions are only logged.
 */
package com.telranex.consumer.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.bean.JPushMessageBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything below runs inside one try, so an exception from any branch or helper is
        // printed by the catch and the broadcast is dropped.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.dTag(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.dTag(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.dTag(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.dTag(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a missing ID logs as 0.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.dTag(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                //收到通知详情，通知OrderDetailActivity刷新详情
                PostEvent event = new PostEvent();
                // Only the what code is set; no order ID or payload travels with the event.
                event.what = EventConstant.EVENT_MESSAGE_NOTIFITY_REFRESH;
                EventManager.post(event);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.dTag(TAG, "[MyReceiver] 用户点击打开了通知");
                gotoOrderDetails(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.dTag(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an absent flag logs as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.wTag(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.dTag(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到订单详情
     */
    private void gotoOrderDetails(Context context, Bundle bundle) {
        String json = bundle.getString("cn.jpush.android.EXTRA");
        JPushMessageBean messageBean = GsonUtil.GsonToBean(json, JPushMessageBean.class);

        // Only message type 1 opens a screen; for any other type the tap does nothing beyond the
        // log line.
        if (messageBean.getMsgType() == 1) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, messageBean.getOrderId());
            extras.putBoolean(ExtrasConstant.EXTRA_BUSINESS_ORDER_CLICKED_NOTIFICATION, true);
            extras.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_MESSAGE_ID, messageBean.getMsgId());
            String capacity = messageBean.getCapacity();

            // A null or empty capacity is stored as an empty string, so the detail screen gets a
            // non-null transport ID.
            extras.putString(ExtrasConstant.EXTRA_TRANSPORT_ID, TextUtils.isEmpty(capacity) ? "" : capacity);
            intent.putExtras(extras);
            // NEW_TASK is needed because this context is a receiver's, not an Activity's;
            // CLEAR_TOP removes activities above an existing OrderDetailActivity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 处理自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each value is read with the getter matching its known type, since the notification ID is
        // an int and the connection flag a boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.iTag(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON key becomes its own line tagged with the outer extra
                        // key, e.g. {"a":1} yields key:cn.jpush.android.EXTRA, value: [a - 1].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure is logged and that extra is left out of the dump, while the
                    // remaining keys are still printed.
                    LogUtils.eTag(TAG, "Get message extra JSON error!");
                }
            } else {
                // Any other key is read as a string, which gives null for a non-string value.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
