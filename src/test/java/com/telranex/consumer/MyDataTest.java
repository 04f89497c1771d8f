/*
 * Drives MainActivity's my-data tab through its statistics and the orders behind one of them. It
 * waits for the tab's counts to load twice, picks a December range in the date dialog and checks
 * the arrived and not-arrived counts. It then follows the not-arrived row into
 * DataOrderListActivity, and that list's first row into OrderDetailActivity. Last it picks a
 * station and checks that reopening the tab from the drawer resets both date and station. collect
 * flattens the dialog's view tree so that the pickers and the confirm button can be found by type.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telranex.consumer.activity.DataOrderListActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J15, J16: statistics for a date range, and the orders behind one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {
    /**
     * Adds each view before its children and recurses depth-first, so the list follows the
     * layout's tree order; which DatePicker becomes pickers.get(0) below depends only on that
     * order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void statisticsForDecemberOpenTheNotArrivedOrders() {
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Callable<Boolean> loaded = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(main, R.id.tv_myData_my_add).isEmpty();
            }
        };
        // The tab loads with its view, and again when the drawer opens it: wait for each load.
        Backend.waitFor(loaded);
        ((TextView) main.findViewById(R.id.tv_myData_my_add)).setText("");
        // The count text was cleared just above, so `loaded` is false again and the next wait only
        // passes once the reload started by this drawer click fills it in; without the clearing it
        // would pass on the text of the first load.
        Backend.click(main, R.id.tv_main_my_data);
        Backend.waitFor(loaded);

        Backend.click(main, R.id.ll_myData_date);
        // The range dialog opened by the click is the latest dialog; its views are flattened
        // because the pickers and the button are found by type, not by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<DatePicker> pickers = new ArrayList<>();
        Button confirm = null;
        for (View view : views) {
            if (view instanceof DatePicker) {
                pickers.add((DatePicker) view);
            } else if (view instanceof Button) {
                // Each Button found overwrites the one before, so confirm ends up as the last
                // Button in tree order.
                confirm = (Button) view;
            }
        }
        // DatePicker months count from 0, so 11 is December; the first picker gets the month's
        // last day and the second its first, while the range shown below runs from the first day
        // to the last.
        pickers.get(0).updateDate(2026, 11, 31);
        pickers.get(1).updateDate(2026, 11, 1);
        confirm.performClick();
        // Waits for the exact count 5, because a non-empty check would already pass on the count
        // left from the earlier load.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_myData_my_add).equals("5");
            }
        });
        assertEquals("2026-12-01至12-31", text(main, R.id.tv_myData_date));
        assertEquals("1", text(main, R.id.tv_myData_plan_arrived_num));
        assertEquals("3", text(main, R.id.tv_myData_plan_not_arrived_num));

        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the order list from it; the three rows waited for match the not-arrived count
        // asserted above.
        Backend.click(main, R.id.rl_myData_plan_not_arrived);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        final DataOrderListActivity orders = Robolectric.buildActivity(DataOrderListActivity.class, intent).setup().get();
        assertEquals("计划时间未到站", text(orders, R.id.tv_title));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3;
            }
        });
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // A RecyclerView creates row holders only during layout, so it is measured and laid out at
        // a fixed 1000 by 3000 before the first row's holder is asked for; without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("business_order_id"));
        // Opening my data again from the drawer starts over from today, with every station.
        Backend.click(main, R.id.ll_myData_station);
        // Picking the station dialog's second entry selects a station, so the reset checked after
        // the drawer click has something to clear.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Backend.click(main, R.id.tv_main_my_data);
        assertTrue(text(main, R.id.tv_myData_date).endsWith("(今天)"));
        Backend.click(main, R.id.rl_myData_plan_not_arrived);
        // An empty station id in the order list's intent shows that the chosen station was dropped
        // when the tab was reopened.
        assertEquals("", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("mydata_station_id"));
    }
}
