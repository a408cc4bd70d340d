/*
 * Robolectric tests for the home tab of MainActivity, run against a test server. They cover its
 * banner, flash-sale list, category sections, paged recommended goods, and what the agent-sale
 * picture does for users in different agent states. setUp only starts the server and stores a
 * town. Each test logs in first if it needs to, then calls openHome, which starts the activity and
 * waits for the loaded page. The agent tests choose a server account by username, log in with its
 * tokens and tap the picture; the result is a toast, a switch of the main pager, or a dialog.
 * tearDown relies on controller, which only openHome sets, and every test calls it.
 */
package com.tl.wujiyuan.ui.main;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.ui.activepool.ClassifyListActivity;
import com.tl.wujiyuan.ui.activepool.FlashSaleListActivity;
import com.tl.wujiyuan.ui.common.BindDianZhuActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.home.HomeGoodsFragment;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreens;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ShopServer server;
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // the town the splash screen located and stored
        SPStaticUtils.put("town", "西湖区");
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The home tab once its banner, sale section and category sections show. */
    private void openHome() {
        controller = MainTabs.startOnTab(0);
        home = MainTabs.fragment(controller.get(), HomeFragment.class);
        // Waits for 6 banner pages, 2 flash-sale rows and 3 section tabs.
        TestServer.idleUntil(() -> pages(home.banner) == 6 && home.recyclerViewSeck.getChildCount() == 2
                && sections().getChildCount() == 3);
    }

    /** The banner's pages once they are laid out. */
    private static int pages(Banner banner) {
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // A pager with no laid-out children reports 0 even if its adapter already has pages, so
        // the wait needs both the layout and the data.
        return pages.getChildCount() == 0 ? 0 : pages.getAdapter().getCount();
    }

    private ViewGroup sections() {
        return (ViewGroup) home.tabLayoutTop.getChildAt(0);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String username, String userId) {
        // tokensFor returns the access token at index 0 and the refresh token at index 1;
        // refreshLoginState is called only after every login key is stored.
        String[] tokens = server.tokensFor(username);
        SPStaticUtils.put(Constants.token, tokens[0]);
        SPStaticUtils.put(Constants.refreshToken, tokens[1]);
        SPStaticUtils.put("userId", userId);
        SPStaticUtils.put("isLogin", true);
        GlobalFun.refreshLoginState();
    }

    /** Taps the agent-sale picture as this logged-in user. */
    private void tapAgentSaleAs(String username, String userId) {
        logIn(username, userId);
        openHome();
        tap(home.ivAgtImg);
    }

    private ViewPager mainPages() {
        // The main screen's pager; its current item shows which bottom tab the agent-sale tap
        // switched to.
        return controller.get().findViewById(R.id.main_view_pager);
    }

    @Test
    public void showsTheBannerTheSectionsAndTheStoredTown() {
        openHome();
        assertEquals("西湖区", home.tvLocation.getText().toString());
        assertEquals("新鲜水果", ((TextView) sections().getChildAt(0)).getText().toString());
        assertEquals("酒水饮料", ((TextView) sections().getChildAt(2)).getText().toString());
        View firstSale = home.recyclerViewSeck.getChildAt(0);
        assertEquals("原价¥45", text(firstSale, R.id.tv_origPrice, 0));

        ViewPager bannerPages = (ViewPager) home.banner.getChildAt(0);
        tap(bannerPages.getChildAt(0));
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void recommendedGoodsComeAPageAtATime() {
        openHome();
        HomeGoodsFragment recommended = null;
        // Picks the child page whose recomType argument is 0; if several match, the last one wins.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("recomType") == 0) {
                recommended = (HomeGoodsFragment) fragment;
            }
        }
        RecyclerView goods = recommended.getView().findViewById(R.id.recycler_goods);
        TestServer.idleUntil(() -> goods.getChildCount() > 0 && goods.getAdapter().getItemCount() == 11); // 10 and the load-more row
        assertEquals("红富士苹果", text(goods.getChildAt(0), R.id.tv_goods_name2, 0));

        // Scrolling to the load-more row at index 10 makes the list request page 2. The wait
        // checks the last request's pageNumber and the item count growing from 11 to 12.
        goods.scrollToPosition(10);
        TestServer.idleUntil(() -> "2".equals(server.lastRequest().getRequestUrl().queryParameter("pageNumber"))
                && goods.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aSectionOpensItsListScreen() {
        openHome();
        tap(sections().getChildAt(1));
        // The second section tab passes its category id c2 as pfgId.
        assertEquals("c2", startedScreen(ClassifyListActivity.class).getStringExtra("pfgId"));

        tap(home.tvSeckill);
        startedScreen(FlashSaleListActivity.class);
    }

    @Test
    public void theHomeInfoCarriesTheCallersAgentState() {
        logIn("13800000001", "u1001");
        openHome();
        // User u1001 gets agent state 1 from loading the home page alone, without tapping the
        // agent picture.
        assertEquals(1, GlobalFun.getAgtState());
    }

    @Test
    public void agentSaleUnderReviewSaysSo() {
        tapAgentSaleAs("13800000002", "u1002");
        // Under review: one toast, agent state 0, and the main pager stays on item 0.
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(0, GlobalFun.getAgtState());
        assertEquals(0, mainPages().getCurrentItem());
    }

    @Test
    public void approvedAgentSaleSwitchesToPageOne() {
        tapAgentSaleAs("13800000001", "u1001");
        // Approved: the main pager moves to item 1.
        TestServer.idleUntil(() -> mainPages().getCurrentItem() == 1);
    }

    @Test
    public void rejectedAgentSaleShowsADialogThatOpensNothing() {
        tapAgentSaleAs("13800000003", "u1003");
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In the rejected case the positive button only dismisses the dialog, and no screen is
        // started.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertTrue(startedScreens().isEmpty());
    }

    @Test
    public void noAgentSaleOffersToBindAShopOwner() {
        tapAgentSaleAs("13800000004", "u1004");
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Here the positive button starts the shop-owner binding screen.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        startedScreen(BindDianZhuActivity.class);
    }
}
