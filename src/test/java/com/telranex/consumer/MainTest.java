/*
 * Checks MainActivity after login, and EventBus cleanup. The first test waits for the profile and
 * the latest orders to arrive, then compares the drawer and home tab with the server's values. The
 * second builds each screen that uses the bus, plus MainActivity with each tab opened so its
 * fragments exist. It recreates them all and then requires that none of the old activity or
 * fragment objects is still registered.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telranex.consumer.activity.EditCompanyActivity;
import com.telranex.consumer.activity.EditOrderInfoActivity;
import com.telranex.consumer.activity.EditStationActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J3, J4: the main screen's drawer and home tab after login; screens let go of the bus when
 * recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void drawerShowsTheProfileAndHomeShowsCountsAndLatestOrders() {
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait covers both the drawer's name and the home list, which can fill at
                // different times.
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
        // The unread count is shown with a word prefix; two messages are unread here.
        assertEquals("消息 2", text(main, R.id.tv_home_unread_count));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rv_home_latest_order)).getAdapter().getItemCount());
    }

    @Test
    public void recreatedScreensLeaveTheEventBus() {
        Backend.login(Backend.PHONE, Backend.PASSWORD);
        // Intents are paired with screens by index, so the two arrays must stay in the same order.
        Intent[] intents = {new Intent(), new Intent().putExtra("station_from", "station_add"),
                new Intent().putExtra("company_id", "1"), OrderTest.detail("4", "B4", false)};
        Class<?>[] screens = {EditOrderInfoActivity.class, EditStationActivity.class, EditCompanyActivity.class, OrderDetailActivity.class};
        List<Object> old = new ArrayList<>();
        for (int i = 0; i < screens.length; i++) {
            // The unchecked cast lets one loop build every class; setup runs the lifecycle through
            // resume.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intents[i]).setup();
            old.add(screen.get());
            // Fragments are collected before recreate, which replaces them with new instances.
            if (screen.get() instanceof FragmentActivity) {
                old.addAll(((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments());
            }
            // Recreate destroys the old instance, which must unregister from the bus, and creates
            // a new one.
            screen.recreate();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each tab and the my-data entry is clicked so that its fragment is attached before the
        // fragments are collected.
        for (int tab : new int[]{R.id.tab_order, R.id.tab_company, R.id.tab_station, R.id.tv_main_my_data}) {
            Backend.click(main.get(), tab);
        }
        old.addAll(main.get().getSupportFragmentManager().getFragments());
        main.recreate();
        for (Object screen : old) {
            // The object's toString puts the offending screen into the failure message.
            assertFalse(screen.toString(), EventBus.getDefault().isRegistered(screen));
        }
    }
}
