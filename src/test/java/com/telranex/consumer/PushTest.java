/*
 * Sends JPush broadcasts through the Robolectric application to check how the app's receiver
 * handles them. An opened notification starts OrderDetailActivity with ids taken from its JSON
 * extra. A received notification makes an open order detail reload, and makes the home screen
 * fetch its unread count again. Each test first waits for loaded text, then clears it or changes
 * the server's state, broadcasts, and waits for the text to change, so that the last wait can only
 * pass through the reload.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J21: push broadcasts to JPushReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void openedNotificationOpensItsOrder() {
        // The receiver parses this JSON: order_id, msg_id and capacity reappear as
        // business_order_id, business_order_message_id and transport_id, as the assertions below
        // check.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"msg_type\":1,\"order_id\":\"3\",\"msg_id\":\"2\",\"capacity\":\"C01\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // The condition is already true, so the wait ends at its first check before the started
        // intent is read.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // The receiver starts the activity from the application context, so the intent is read
        // from the application's shadow rather than from an activity's.
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("business_order_id"));
        assertEquals("2", detail.getStringExtra("business_order_message_id"));
        assertEquals("C01", detail.getStringExtra("transport_id"));
    }

    @Test
    public void arrivingNotificationReloadsAnOpenOrder() {
        final OrderDetailActivity order = Backend.loggedIn(OrderDetailActivity.class, OrderTest.detail("4", "B4", false));
        final TextView orderId = order.findViewById(R.id.tv_order_detail_order_id);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !orderId.getText().toString().isEmpty();
            }
        });
        // Clearing the order number makes the next wait pass only after the broadcast has made the
        // detail load again.
        orderId.setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 8));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orderId.getText().toString().equals("PO20261204004");
            }
        });
    }

    @Test
    public void arrivingNotificationRefreshesTheUnreadCount() throws IOException {
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_home_unread_count).equals("消息 2");
            }
        });
        // Marks every unread message read directly on the server with an empty POST body; the app
        // is not told, so only the broadcast that follows can bring the shown count from 2 to 0.
        Request readAll = new Request.Builder().url(Api.SERVER + Api.URL_MESSAGE_READ)
                .header("Authorization", "JWT " + Backend.token()).post(RequestBody.create(null, new byte[0])).build();
        new OkHttpClient().newCall(readAll).execute().close();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_home_unread_count).equals("消息 0");
            }
        });
    }
}
