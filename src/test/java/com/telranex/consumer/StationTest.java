/*
 * Tests the station screens against the backend. It covers the station tab in MainActivity,
 * changing and then deleting a station in EditStationActivity while StationActivity's list
 * follows, an unknown station id, and adding a station at an address picked in LocationActivity.
 * Activities that the app starts are rebuilt by the test from the intents Robolectric records, and
 * waits poll list sizes, texts or isFinishing because replies arrive asynchronously. list looks up
 * StationActivity's RecyclerView at each call, so conditions always read its current adapter.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telranex.consumer.activity.EditStationActivity;
import com.telranex.consumer.activity.LocationActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.StationActivity;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.fragment.station.StationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * J12, J13: the station lists, and adding a station at an address picked in LocationActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
    private static RecyclerView list(StationActivity activity) {
        return activity.findViewById(R.id.rv_station_list);
    }

    @Test
    public void stationTabListsTheCompanysStations() {
        MainActivity main = Backend.loggedIn(MainActivity.class, null);
        // Leaving the tab before its list arrives does not stop the next load.
        main.onViewClicked(main.findViewById(R.id.tab_station));
        main.onViewClicked(main.findViewById(R.id.tab_home));
        Backend.click(main, R.id.tab_station);
        Fragment station = null;
        // Keeps the last StationFragment among the attached fragments; the list is read from that
        // fragment's own view because MainActivity also has the order tab's list under
        // R.id.recyclerView.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            station = fragment instanceof StationFragment ? fragment : station;
        }
        final RecyclerView list = station.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void stationIsChangedThenDeleted() {
        // StationActivity stays open throughout, so its list can be checked after each edit
        // finishes.
        final StationActivity stations = Backend.loggedIn(StationActivity.class, null);
        // station_change with station_id 2 opens the form for an existing station; the wait below
        // ensures the server's name has been filled in before it is overwritten.
        final EditStationActivity change = Robolectric.buildActivity(EditStationActivity.class,
                new Intent().putExtra("station_from", "station_change").putExtra("station_id", "2")).setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(change, R.id.et_station_name).equals("浦口加气站");
            }
        });
        ((EditText) change.findViewById(R.id.et_station_name)).setText("浦口二号站");
        Backend.click(change, R.id.tv_commit);
        // Done once the form has finished and the list, still two long, shows the new name at
        // position 1.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing() && list(stations).getAdapter().getItemCount() == 2
                        && "浦口二号站".equals(((StationBean) ((BaseQuickAdapter) list(stations).getAdapter()).getItem(1)).getStationName());
            }
        });

        // A second form for the same station is opened to delete it; iv_right brings up the delete
        // dialog.
        final EditStationActivity delete = Robolectric.buildActivity(EditStationActivity.class,
                new Intent().putExtra("station_from", "station_change").putExtra("station_id", "2")).setup().get();
        Backend.click(delete, R.id.iv_right);
        DialogFragment dialog = (DialogFragment) delete.getSupportFragmentManager().findFragmentByTag("dialog_fragment_station_delete");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the form has finished and the list is down from two stations to one.
                return delete.isFinishing() && list(stations).getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void unknownStationIsReportedAsNotFound() {
        // station_look with an id no station has; the server's 404 message 找不到资源 is shown as a
        // toast.
        Backend.loggedIn(EditStationActivity.class,
                new Intent().putExtra("station_from", "station_look").putExtra("station_id", "999"));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "找不到资源".equals(Backend.toast());
            }
        });
    }

    @Test
    public void addStationAtPickedAddressThenListShowsIt() {
        // The value's last field is the address that the edit form must show once the single
        // address row is picked.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "31.90,118.90,江苏省,南京市,江宁区,江苏省南京市江宁区秣陵街道1号");
        final StationActivity stations = Backend.loggedIn(StationActivity.class, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(stations).getAdapter().getItemCount() == 2;
            }
        });

        // iv_right starts EditStationActivity for a new station, built here from the recorded
        // intent.
        Backend.click(stations, R.id.iv_right);
        Intent addIntent = Shadows.shadowOf(stations).getNextStartedActivity();
        final EditStationActivity edit = Robolectric.buildActivity(EditStationActivity.class, addIntent).setup().get();
        // Tapping the address field starts LocationActivity, which is again built from the
        // recorded intent.
        Backend.click(edit, R.id.tv_station_address);
        final LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                Shadows.shadowOf(edit).getNextStartedActivity()).setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) location.findViewById(R.id.lv_location_address)).getCount() == 1;
            }
        });
        ListView addresses = location.findViewById(R.id.lv_location_address);
        // performItemClick is given a row view made from the adapter for position 0; picking it
        // finishes LocationActivity and fills the address into the form.
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        assertTrue(location.isFinishing());
        assertEquals("江苏省南京市江宁区秣陵街道1号", text(edit, R.id.tv_station_address));

        ((EditText) edit.findViewById(R.id.et_station_name)).setText("秣陵加气站");
        ((EditText) edit.findViewById(R.id.et_storage_tank)).setText("30");
        ((EditText) edit.findViewById(R.id.et_contact_person)).setText("钱站长");
        ((EditText) edit.findViewById(R.id.et_contact_phone)).setText("13600000006");
        // Committing the filled form must finish it and grow StationActivity's list from two
        // stations to three.
        Backend.click(edit, R.id.tv_commit);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing() && list(stations).getAdapter().getItemCount() == 3;
            }
        });
    }
}
