/*
 * Walks the message screens against the server: the unread list, opening one message, read-all
 * clicked twice, and single and bulk delete on the history screen. RecyclerViews are measured and
 * laid out by hand so that view holders exist to click. pause spaces clicks apart because the
 * screens drop quick repeats. waitCount polls until an adapter reaches a given count.
 */
package com.telranex.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.telranex.consumer.activity.HistoryMessageActivity;
import com.telranex.consumer.activity.MessageNotificationActivity;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.bean.MessageNotificationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * J14: unread messages, opening one, reading all, and deleting the read ones one and all.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private static void waitCount(final RecyclerView list, final int count) {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Clicks within a second of the last one are dropped as double clicks.
     */
    private static void pause() {
        try {
            // 1100 ms clears the one-second double-click window with some margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void openReadAllThenClearTheHistory() {
        MessageNotificationActivity messages = Backend.loggedIn(MessageNotificationActivity.class, null);
        RecyclerView unread = messages.findViewById(R.id.recyclerView);
        waitCount(unread, 2);
        // Without measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        unread.measure(0, 0);
        unread.layout(0, 0, 1000, 2000);
        unread.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first unread message links to business order 3, passed as a string extra.
        assertEquals("3", detail.getStringExtra("business_order_id"));

        final com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) unread.getAdapter();
        // A second read-all while the first is on its way; neither reply shows an error.
        View readAll = messages.findViewById(R.id.tv_read_all);
        pause();
        // onViewClicked is called directly, with pauses on both sides so that neither call counts
        // as a double click.
        messages.onViewClicked(readAll);
        pause();
        messages.onViewClicked(readAll);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both rows must be marked read in the adapter's data.
                return ((MessageNotificationBean) adapter.getItem(0)).isRead() && ((MessageNotificationBean) adapter.getItem(1)).isRead();
            }
        });

        // No toast at all means that neither reply reported an error.
        assertNull(Backend.toast());
        HistoryMessageActivity history = Robolectric.buildActivity(HistoryMessageActivity.class).setup().get();
        RecyclerView read = history.findViewById(R.id.rv_message_history_list);
        // Three read messages are expected in history after read-all.
        waitCount(read, 3);
        read.measure(0, 0);
        read.layout(0, 0, 1000, 2000);
        // A long press, finger down then up, opens only the delete popup.
        pause();
        View item = read.findViewHolderForAdapterPosition(0).itemView;
        long down = SystemClock.uptimeMillis();
        // Down, two seconds of looper time, then up at the same point makes a long press.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // No detail screen was started, so the long press did not also count as a click.
        assertNull(Shadows.shadowOf(history).getNextStartedActivity());
        // The popup is taken from the application's shadow, not the activity's.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pop_message_delete).performClick();
        // Deleting one message leaves two.
        waitCount(read, 2);
        // Bulk delete of the read messages, confirmed by its success toast.
        Backend.click(history, R.id.tv_message_history_delete);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除所有已读消息成功".equals(Backend.toast());
            }
        });
        // Only the empty view is left.
        waitCount(read, 1);
        // getItemCount counts the empty view, while the adapter's data list is empty.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) read.getAdapter()).getData().size());
    }
}
