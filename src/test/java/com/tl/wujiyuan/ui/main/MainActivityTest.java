/*
 * Robolectric test of the main screen's bottom tabs, with the test server started and no login. It
 * checks that there are six tabs and what the first and last say, that tapping a tab view moves
 * the pager, and that setPageSelected moves the pager directly.
 */
package com.tl.wujiyuan.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheBottomTabsAndSwitchesPageOnATap() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(6, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(5).getText());
        assertEquals(0, pager.getCurrentItem());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // The click on the tab strip's third child takes effect only once the main looper idles;
        // after that, both the pager and the TabLayout selection read 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());

        // The assertion follows with no idle, so setPageSelected changes the pager at once.
        activity.setPageSelected(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
