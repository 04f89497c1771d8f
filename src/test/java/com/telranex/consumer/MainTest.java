package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telranex.consumer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J3, J4: the main screen's drawer and home tab after login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void drawerShowsTheProfileAndHomeShowsCountsAndLatestOrders() {
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(main, R.id.tv_user_name).isEmpty()
                        && ((RecyclerView) main.findViewById(R.id.rv_home_latest_order)).getAdapter().getItemCount() > 0;
            }
        });
        View drawer = main.findViewById(R.id.rl_menu);
        assertEquals("王经理", ((TextView) drawer.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("东方燃气有限公司", ((TextView) drawer.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals(Backend.PHONE, ((TextView) drawer.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("江苏省南京市鼓楼区中山路1号", ((TextView) drawer.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("1", text(main, R.id.tv_home_new_order_count));
        assertEquals("1", text(main, R.id.tv_home_finished_count));
        assertEquals("消息 2", text(main, R.id.tv_home_unread_count));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rv_home_latest_order)).getAdapter().getItemCount());
    }
}
