/*
 * Exercises EditOrderInfoActivity for a new order and for a change to order 6. Picker rows load
 * their choices from the server and then show an alert dialog. So pick waits for a dialog other
 * than the one that was latest before the click, and chooses an entry in it. After confirm,
 * waitFinished waits for the screen to close. The first test then checks that the order list grew,
 * and the second reopens the order's detail to see the saved value.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telranex.consumer.activity.EditOrderInfoActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/**
 * J9, J10: placing an order from the main screen, and changing a wish order.
 */
@RunWith(RobolectricTestRunner.class)
public class EditOrderTest {
    /**
     * Opens a picker row and chooses its item'th entry once the list has arrived.
     */
    private static void pick(EditOrderInfoActivity edit, int row, int item) {
        // Kept so that a dialog left over from an earlier pick is not mistaken for the new one.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Backend.click(edit, row);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        });
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void waitFinished(final EditOrderInfoActivity edit) {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
    }

    @Test
    public void newOrderIsPlacedAndTheOrderListRefreshes() {
        MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.click(main, R.id.tab_order);
        // The order tab's list is looked up before leaving MainActivity so its count can be
        // watched after the save.
        final RecyclerView orders = main.findViewById(R.id.recyclerView);
        Backend.click(main, R.id.iv_main_order_add);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        EditOrderInfoActivity edit = Robolectric.buildActivity(EditOrderInfoActivity.class, intent).setup().get();

        // The picks fill the person and station rows; the assertions after them also expect the
        // consignee field to be filled.
        pick(edit, R.id.rl_edit_order_person, 1);
        ((EditText) edit.findViewById(R.id.et_edit_order_car_num)).setText("2");
        ((EditText) edit.findViewById(R.id.et_edit_order_tonnage)).setText("40");
        pick(edit, R.id.rl_edit_order_fluid, 0);
        // The arrival time is set in a dialog accepted with its positive button, keeping its
        // preset time.
        Backend.click(edit, R.id.rl_edit_order_plan_arrive_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(edit, R.id.rl_edit_order_station_name, 1);
        assertEquals("周业务", text(edit, R.id.tv_edit_order_person));
        assertEquals("浦口加气站", text(edit, R.id.tv_edit_order_station_name));
        assertEquals("王经理", text(edit, R.id.et_edit_order_consignee));

        // Confirm, then wait for the screen to close before looking at the list.
        Backend.click(edit, R.id.btn_edit_order_confirm);
        waitFinished(edit);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Seven orders are expected once the list has refreshed with the new one.
                return orders.getAdapter().getItemCount() == 7;
            }
        });
    }

    @Test
    public void wishOrderChangeIsSaved() {
        // Opens the edit screen directly for order 6 after a login.
        EditOrderInfoActivity edit = Backend.loggedIn(EditOrderInfoActivity.class,
                new Intent().putExtra("edit_order_id", "6"));
        final EditOrderInfoActivity loaded = edit;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the order's current fluid to load, so the pick below is made on a
                // filled form.
                return text(loaded, R.id.tv_edit_order_fluid).equals("如东液厂");
            }
        });
        pick(edit, R.id.rl_edit_order_fluid, 1);
        Backend.click(edit, R.id.btn_edit_order_confirm);
        waitFinished(edit);

        // A fresh detail screen for order 6 reads the saved value back from the server;
        // OrderTest.detail builds its intent.
        final OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderTest.detail("6", "B6", true)).setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(order, R.id.tv_order_detail_need_fluid).equals("鄂尔多斯液厂");
            }
        });
    }
}
