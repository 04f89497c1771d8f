/*
 * Exercises the order tab and OrderDetailActivity against the backend: listing, filtering by plate
 * and paging in MainActivity's order list, then the detail's info, truck and settlement tabs, and
 * deleting a wish order. detail builds the extras OrderDetailActivity is started with, and
 * PushTest reuses it; count turns a list's item count into a wait condition. Replies arrive
 * asynchronously, so each step waits on visible text, item counts or isFinishing, and
 * RecyclerViews are laid out by hand before their rows are read. polls and settle together count
 * the truck tab's status polls left on the main looper's queue.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.telranex.consumer.activity.DisplayActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.fragment.orderdetail.CarInfoFragment;
import com.telranex.consumer.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J5 to J8: the order list and an order's detail, truck and settlement.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Always sends an empty transport_id; only the business order id, the BPM id and the wish flag
     * vary between callers.
     */
    static Intent detail(String orderId, String bpmId, boolean wish) {
        Bundle bundle = new Bundle();
        bundle.putString("business_order_id", orderId);
        bundle.putString("bpm_order_id", bpmId);
        bundle.putBoolean("is_wish_order", wish);
        bundle.putString("transport_id", "");
        return new Intent().putExtras(bundle);
    }

    /**
     * Reads the adapter at each call rather than once, so the condition tracks the list as pages
     * or filtered results replace its contents.
     */
    private static Callable<Boolean> count(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    @Test
    public void orderTabListsFiltersByPlateAndOpensTheDetail() {
        MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.click(main, R.id.tab_order);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The list must hold all six orders before rows are read; the layout that follows creates
        // the view holders used by the label checks.
        Backend.waitFor(count(list, 6));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The origin label marks the orders a salesman placed.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_order_list_origin_label).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_order_list_origin_label).getVisibility());
        EditText plate = main.findViewById(R.id.tv_list_plate_num);
        plate.setText("苏A12345");
        // The keyboard's search action is what applies the plate filter; the wait for two rows
        // proves the list was reloaded with it.
        plate.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(count(list, 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The list is laid out again because the filtered rows replaced the old holders; the first
        // row is order 4, and its transport id C01 travels in the intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("business_order_id"));
        assertEquals("C01", next.getStringExtra("transport_id"));
    }

    @Test
    public void orderListLoadsTheNextPageAtItsEnd() throws IOException {
        // Logs in directly, without an activity, so that the token is available to post orders
        // before MainActivity is built plainly below.
        Backend.login(Backend.PHONE, Backend.PASSWORD);
        // Posts 16 wish orders straight to the add-order endpoint, enough that the list no longer
        // fits on one page.
        for (int i = 0; i < 16; i++) {
            RequestBody form = new FormBody.Builder().add("station", "1").add("require_fluid", "F01")
                    .add("plan_arrive_time", "2026-12-30 08:00").add("truck_count", "1").build();
            Request add = new Request.Builder().url(Api.SERVER + Api.URL_EDIT_ORDER_ADD_NEW_ORDER)
                    .header("Authorization", "JWT " + Backend.token()).post(form).build();
            new OkHttpClient().newCall(add).execute().close();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main, R.id.tab_order);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Fifteen rows is the first page; the list stops there until its end is reached.
        Backend.waitFor(count(list, 15));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Scrolling to the fifteenth row and laying out again brings the list's end on screen,
        // which is what requests the next page; 22 rows means that page added 7, for 15 + 7 = 22.
        list.scrollToPosition(14);
        list.layout(0, 0, 1000, 3000);
        Backend.waitFor(count(list, 22));
    }

    @Test
    public void detailShowsInfoTruckAndConfirmsTheSettlement() {
        // The BPM id B4 is the key the settlement tab loads by; settlementBarWaitsForASettlement
        // passes an empty one instead.
        final OrderDetailActivity order = Backend.loggedIn(OrderDetailActivity.class, detail("4", "B4", false));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(order, R.id.tv_order_detail_order_id).isEmpty();
            }
        });
        assertEquals("PO20261204004", text(order, R.id.tv_order_detail_order_id));

        Backend.click(order, R.id.tv_order_detail_tab_car);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(order, R.id.tv_order_detail_car_status).isEmpty();
            }
        });
        assertEquals("已完成", text(order, R.id.tv_order_detail_car_status));
        // A finished order's map shows its station and no truck.
        List<MarkerOptions> markers = ((MapView) order.findViewById(R.id.mv_detail_car_info_map)).getMap().getMarkers();
        // Checked before the loop, because the loop alone would also pass when the map has no
        // markers at all.
        assertFalse(markers.isEmpty());
        for (MarkerOptions marker : markers) {
            assertEquals("江宁加气站", marker.getTitle());
        }

        Backend.click(order, R.id.tv_order_detail_tab_settle);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the exact price rather than non-empty text, so the assertions below
                // run on the loaded settlement.
                return text(order, R.id.tv_order_detail_settle_price).equals("4500元/吨");
            }
        });
        assertTrue(order.findViewById(R.id.btn_settle_info_confirm).isShown());
        // Tapping the load pound image starts DisplayActivity, which Robolectric only records.
        Backend.click(order, R.id.iv_order_detail_settle_load_pound);
        assertEquals(DisplayActivity.class.getName(), Shadows.shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The confirm button opens settle_error_dialog; only tapping that dialog's tv_confirm
        // sends the confirmation, after which the status text changes.
        Backend.click(order, R.id.btn_settle_info_confirm);
        DialogFragment dialog = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("settle_error_dialog");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(order, R.id.tv_settle_info_status).equals("已确认吨位无误");
            }
        });
    }

    @Test
    public void settlementBarWaitsForASettlement() {
        OrderDetailActivity order = Backend.loggedIn(OrderDetailActivity.class, detail("4", "", false));
        Backend.click(order, R.id.tv_order_detail_tab_settle);
        // With an empty BPM id the settlement tab has nothing to fetch, and the confirm button
        // must stay hidden.
        assertFalse(order.findViewById(R.id.btn_settle_info_confirm).isShown());
    }

    @Test
    public void truckOnTheWayIsDrawnWithItsCrew() {
        // Order 3 is the one whose truck is on its way, so the tab shows a crew name and draws a
        // truck marker and a route.
        final OrderDetailActivity order = Backend.loggedIn(OrderDetailActivity.class, detail("3", "B3", false));
        Backend.click(order, R.id.tv_order_detail_tab_car);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(order, R.id.tv_order_detail_car_name).isEmpty();
            }
        });
        assertEquals("刘师傅(主驾)", text(order, R.id.tv_order_detail_car_name));
        assertEquals("苏A12345", text(order, R.id.tv_order_detail_car_plate));
        MapView map = order.findViewById(R.id.mv_detail_car_info_map);
        int trucks = 0;
        for (MarkerOptions marker : map.getMap().getMarkers()) {
            // Exactly one marker may carry the truck title; the loop counts them instead of
            // stopping at the first.
            trucks += "正在路上".equals(marker.getTitle()) ? 1 : 0;
        }
        assertEquals(1, trucks);
        // The first polyline starts at latitude 31.95 and ends at 32.01; the 1e-9 delta makes
        // these exact matches between doubles.
        List<LatLng> line = map.getMap().getPolylines().get(0).getPoints();
        assertEquals(32.01, line.get(line.size() - 1).latitude, 1e-9);
        assertEquals(31.95, line.get(0).latitude, 1e-9);

        // One poll loop runs, though the status is asked for twice at start, and none while the
        // tab is left with a request on its way.
        settle();
        // After the pause exactly one poll is queued, although the status was requested twice when
        // the tab opened.
        assertEquals(1, polls());
        // Info, truck, info leaves the truck tab again while its new request is still on its way;
        // after the pause no poll may be queued.
        Backend.click(order, R.id.tv_order_detail_tab_info);
        Backend.click(order, R.id.tv_order_detail_tab_car);
        Backend.click(order, R.id.tv_order_detail_tab_info);
        settle();
        assertEquals(0, polls());
    }

    /**
     * The truck tab's queued status polls.
     */
    private static int polls() {
        // Walks MessageQueue's private linked list by reflection, from mMessages along each
        // message's next, counting messages with what 10 whose handler class name starts with
        // CarInfoFragment's, which also covers its inner classes such as CarInfoFragment$1.
        int polls = 0;
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            polls += message.what == 10 && message.getTarget().getClass().getName().startsWith(CarInfoFragment.class.getName()) ? 1 : 0;
        }
        return polls;
    }

    /**
     * Lets the replies on their way arrive.
     */
    private static void settle() {
        // The condition ignores the app and turns true only once 500 ms of wall-clock time have
        // passed, so the wait lasts at least that long.
        final long end = System.currentTimeMillis() + 500;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    @Test
    public void wishOrderIsDeletedFromTheServer() {
        final OrderDetailActivity order = Backend.loggedIn(OrderDetailActivity.class, detail("6", "B6", true));
        // iv_right opens the delete dialog, and its tv_confirm sends the delete; the activity
        // finishes once the server has removed the order.
        Backend.click(order, R.id.iv_right);
        DialogFragment dialog = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("dialog_activity_order_detail_delete");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.isFinishing();
            }
        });
        // A fresh detail for the same ids must now fail: the server answers 404 with 找不到资源, the
        // app shows it as a toast, and the order number stays empty.
        final OrderDetailActivity gone = Robolectric.buildActivity(OrderDetailActivity.class, detail("6", "B6", true)).setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "找不到资源".equals(Backend.toast());
            }
        });
        assertTrue(text(gone, R.id.tv_order_detail_order_id).isEmpty());
    }
}
