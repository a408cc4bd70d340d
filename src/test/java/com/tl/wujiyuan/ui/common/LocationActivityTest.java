/*
 * Robolectric tests of the location picker opened from the Home tab, run against the stub server
 * with a faked located address and the phone-state, location and storage permissions granted. One
 * test walks province, city and district through the picker's list; it checks that the town id
 * 320508 is stored, that the Home label changes, and that a later request carries the new id. The
 * other test taps the located district that the picker offers and checks that id 330110 is stored.
 */
package com.tl.wujiyuan.ui.common;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private ShopServer server;
    private ActivityController<MainActivity> main;
    private LocationActivity picker;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Supplies the located province, city and district that the picker offers; tearDown clears
        // it.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "浙江省,杭州市,余杭区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainTabs.locateHomeTown();
        main = MainTabs.startOnTab(0);
        tap(homeLocation());
        picker = (LocationActivity) MainTabs.open(startedScreen(LocationActivity.class)).get();
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        main.pause().stop().destroy();
    }

    private TextView homeLocation() {
        return main.get().findViewById(R.id.tv_location);
    }

    /**
     * Waits until a row with exactly this name is shown, then climbs from the text view to its
     * ancestor that is a direct child of the list and taps that row. After the first match it
     * returns.
     */
    private void pick(String name) {
        TestServer.idleUntil(() -> MainTabs.views(picker.recyclerView, R.id.tv_address).stream()
                .anyMatch(v -> name.equals(((TextView) v).getText().toString())));
        for (View item : MainTabs.views(picker.recyclerView, R.id.tv_address)) {
            if (name.equals(((TextView) item).getText().toString())) {
                while (item.getParent() != picker.recyclerView) {
                    item = (View) item.getParent();
                }
                tap(item);
                return;
            }
        }
    }

    @Test
    public void aTownPickedFromTheServersListsIsStoredAndReloadsTheTabs() {
        pick("江苏省");
        pick("苏州市");
        pick("姑苏区");
        // The third pick finishes the picker; the town id is both stored and held by GlobalFun,
        // and the Home label shows the district.
        assertTrue(picker.isFinishing());
        assertEquals("320508", SPStaticUtils.getString("townId"));
        assertEquals("320508", GlobalFun.getTownId());
        assertEquals("姑苏区", homeLocation().getText().toString());
        // Waits until some later request URL contains the new town id, showing the tabs reload for
        // it.
        TestServer.idleUntil(() -> server.lastRequest().getRequestUrl().toString().contains("320508"));
    }

    @Test
    public void theLocatedDistrictIsAOneTapChoice() {
        // The located district appears once the faked location has been resolved; tapping it
        // stores 330110 and closes the picker.
        TestServer.idleUntil(() -> "余杭区".equals(picker.tvTown.getText().toString()));
        tap(picker.tvTown);
        assertTrue(picker.isFinishing());
        assertEquals("330110", SPStaticUtils.getString("townId"));
        assertEquals("余杭区", homeLocation().getText().toString());
    }
}
