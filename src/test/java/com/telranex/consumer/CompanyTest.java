/*
 * Drives the company tab end to end. It logs in, waits for the company and its station list to
 * load, and opens the edit screen from the tab. It then picks an address on a location screen fed
 * by a system property, saves new values and checks that the tab shows them. Each screen is built
 * by Robolectric from the intent the previous one started, so the steps must run in this order. A
 * last edit screen, built for company id 9, checks the address rule on save.
 */
package com.telranex.consumer;

import static com.telranex.consumer.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.telranex.consumer.activity.EditCompanyActivity;
import com.telranex.consumer.activity.LocationActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.fragment.company.CompanyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * J11, J12: the company tab, and changing the company's name, shortfall and address.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    @Test
    public void companyChangeWithAPickedAddressIsShownInTheTab() {
        // Sets the fixed location the location client reports; the last comma-separated field is
        // the full address the test later expects on the edit screen and the tab.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "32.10,118.80,江苏省,南京市,玄武区,江苏省南京市玄武区北京东路3号");
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        // The edit icon does nothing until the company has loaded.
        main.onViewClicked(main.findViewById(R.id.tab_company));
        // The tab's fragment is found by type among the attached fragments, and its edit click is
        // sent directly before any company data has arrived.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyFragment) {
                ((CompanyFragment) fragment).onViewClicked(main.findViewById(R.id.iv_company_edit));
            }
        }
        // No activity was started, so the early click was ignored.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // Waits until the name and both stations have come back from the server.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_company_name).equals("东方燃气有限公司")
                        && ((RecyclerView) main.findViewById(R.id.rv_company_station_list)).getAdapter().getItemCount() == 2;
            }
        });

        // The click now starts the edit screen; its intent is taken from the main activity's
        // shadow to build it.
        Backend.click(main, R.id.iv_company_edit);
        final EditCompanyActivity edit = Robolectric.buildActivity(EditCompanyActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The shortfall field is filled from the server; 50 is the loaded value that this test
        // changes to 40.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(edit, R.id.et_loss_standard).equals("50");
            }
        });
        // Tapping the address opens LocationActivity, whose list is filled from the location
        // property set at the start; one entry is expected.
        Backend.click(edit, R.id.tv_company_address);
        final LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                Shadows.shadowOf(edit).getNextStartedActivity()).setup().get();
        final ListView addresses = location.findViewById(R.id.lv_location_address);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return addresses.getCount() == 1;
            }
        });
        // Choosing entry 0 writes its full address back into the edit screen's address field,
        // which is checked before saving.
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        assertEquals("江苏省南京市玄武区北京东路3号", text(edit, R.id.tv_company_address));

        ((EditText) edit.findViewById(R.id.et_company_name)).setText("东方燃气集团");
        ((EditText) edit.findViewById(R.id.et_loss_standard)).setText("40");
        // Saving must both close the edit screen and make the tab reload, so the wait checks the
        // new name on the main screen too.
        Backend.click(edit, R.id.tv_commit);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing() && text(main, R.id.tv_company_name).equals("东方燃气集团");
            }
        });
        assertEquals("江苏省南京市玄武区北京东路3号", text(main, R.id.tv_company_address));
        // The tab shows the shortfall with a unit suffix, so the saved 40 appears as the text
        // asserted here.
        assertEquals("40 千克", text(main, R.id.tv_loss_standard));

        // A company that could not be loaded still needs an address picked before saving.
        EditCompanyActivity unknown = Robolectric.buildActivity(EditCompanyActivity.class,
                new Intent().putExtra("company_id", "9")).setup().get();
        ((EditText) unknown.findViewById(R.id.et_company_name)).setText("东方燃气集团");
        ((TextView) unknown.findViewById(R.id.tv_company_address)).setText("江苏省南京市");
        ((EditText) unknown.findViewById(R.id.et_loss_standard)).setText("40");
        // The toast is read right after the click with no wait, since the address is set as plain
        // text without a picked location.
        Backend.click(unknown, R.id.tv_commit);
        assertEquals("请重新定位您公司的地址", Backend.toast());
    }
}
