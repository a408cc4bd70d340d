/*
 * Drives the shop screen under Robolectric against a stub shop server that setUp starts, with a
 * user logged in and agent state 1. Each test opens the screen through open(shopId, goods), which
 * records the controller in opened for tearDown. It then waits until the header name, the adapter
 * data and the laid-out rows all match the expected goods count. Row names are read by child index
 * through goods(), so assertions see only rows the tall screen qualifier lets lay out. Screens
 * started by taps are read with startedScreen and, when the test carries on inside them, opened
 * with open(Intent).
 */
package com.tl.wujiyuan.ui.factory;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.ChatActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.search.GoodsSearchResultActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp") // tall enough to show a page of goods
public class FactoryActivityTest {

    /**
     * Controllers of the screens opened through either open overload, in opening order; tearDown
     * walks this list so those activities do not outlive their test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new stub server per test; MainTabs.logIn below takes it, so it has to exist first.
        ShopServer server = TestServer.start();
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
        MainTabs.logIn(server);
        GlobalFun.setAgtState(1); // as the main screen stores it for an approved agent
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Takes each recorded screen down in lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /** The shop page as a goods row or detail screen opens it, once its goods show. */
    private FactoryActivity open(String shopId, int goods) {
        // The intent carries only the shop id; everything else the screen shows comes from the
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryActivity.class).putExtra("shopId", shopId);
        ActivityController<FactoryActivity> controller = MainTabs.open(intent);
        opened.add(controller);
        FactoryActivity shop = controller.get();
        // All three conditions must hold together: a non-empty name means the header answered, the
        // data size must equal goods exactly, and at least goods rows must be attached so goods()
        // can read them. For open("s2", 10) that is ten items and ten or more child views.
        TestServer.idleUntil(() -> shop.tvFactoryName.getText().length() > 0
                && ((BaseQuickAdapter<?, ?>) shop.recyclerView.getAdapter()).getData().size() == goods
                && shop.recyclerView.getChildCount() >= goods);
        return shop;
    }

    /** The name on a goods row, or "" while that row is not laid out. */
    private static String goods(RecyclerView list, int position) {
        // getChildAt counts attached children, so a child index equals the adapter position only
        // while the list sits unscrolled at its top; past the attached rows it gives null, and a
        // child without the name view also gives "".
        View row = list.getChildAt(position);
        return row == null || MainTabs.views(row, R.id.tv_goods_name1).isEmpty() ? ""
                : text(row, R.id.tv_goods_name1, 0).trim();
    }

    @Test
    public void showsHeaderBannerAgentPreviewTypesAndGoods() {
        FactoryActivity shop = open("s2", 10);
        assertEquals("老王粮油", shop.tvFactoryName.getText().toString());
        assertEquals("店铺评分 4", shop.tvFactoryGradeRate.getText().toString());
        assertEquals("已收藏", shop.tvCollect.getText().toString()); // collected in the data
        assertTrue(MainTabs.shows(shop.xTablayout, "全部") && MainTabs.shows(shop.xTablayout, "食用油"));
        assertEquals("东北大米", goods(shop.recyclerView, 0));
        assertTrue(MainTabs.shows(shop.recyclerView, "结束倒计时")); // the agent goods' countdown
        // The agent preview area shows after the goods list, so the test waits for it before
        // reading its goods name.
        TestServer.idleUntil(() -> shop.rlAgtArea.isShown());
        assertEquals("五常大米", shop.tvGoodsName.getText().toString());

        tap(shop.tvAllAgt);
        // The agent list is opened through open(Intent) so tearDown also destroys it; it must
        // reach exactly two rows.
        FactoryAgtListActivity agt = (FactoryAgtListActivity) open(startedScreen(FactoryAgtListActivity.class));
        RecyclerView agtList = agt.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> agtList.getChildCount() == 2);

        // Child 1 is the second goods row, and its detail screen receives goodsId g4.
        tap(shop.recyclerView.getChildAt(1));
        assertEquals("g4", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    /**
     * Opens any activity for an intent and records its controller, like open(shopId, goods) but
     * without waiting for content.
     */
    private android.app.Activity open(Intent intent) {
        ActivityController<android.app.Activity> controller = MainTabs.open(intent);
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void collectAndUncollectSurviveAReopen() {
        // Shop s1 starts uncollected, so the first tap has to turn the label to collected.
        FactoryActivity shop = open("s1", 10);
        assertEquals("收藏厂家", shop.tvCollect.getText().toString());
        tap(shop.tvCollect);
        TestServer.idleUntil(() -> "已收藏".equals(shop.tvCollect.getText().toString()));

        // A second screen for the same shop loads its collect state again, so its label shows what
        // the server stored after the first tap.
        FactoryActivity again = open("s1", 10);
        assertEquals("已收藏", again.tvCollect.getText().toString());
        tap(again.tvCollect);
        TestServer.idleUntil(() -> "收藏厂家".equals(again.tvCollect.getText().toString()));
        // A third screen confirms that the uncollect was stored as well.
        assertEquals("收藏厂家", open("s1", 10).tvCollect.getText().toString());
    }

    /** The shop's goods once the first and the last of its page are these. */
    private static void sortedFromTo(FactoryActivity shop, String first, String last) {
        // Both rows must match at the same moment; a row that is not laid out reads "" and never
        // matches, so the wait goes on until row 9 is drawn.
        TestServer.idleUntil(() -> first.equals(goods(shop.recyclerView, 0)) && last.equals(goods(shop.recyclerView, 9)));
    }

    @Test
    public void sortsBySalesAndPriceBothWaysAndFiltersByTheCategoryPopup() {
        FactoryActivity shop = open("s1", 10);
        TestServer.settle(); // page 1 is asked again once the tabs are built: both answers come before a sort
        // Each sort button switches direction on every tap: sales gives 砂糖橘 to 哈密瓜 and then 火龙果 to
        // 砂糖橘, and price gives 猕猴桃 to 柚子 and then the exact reverse, 柚子 to 猕猴桃.
        tap(shop.llSaleSort);
        sortedFromTo(shop, "砂糖橘", "哈密瓜");
        assertEquals("结束倒计时", text(shop.recyclerView.getChildAt(0), R.id.tv_goods_active_start, 0)); // the flash sale's
        tap(shop.llSaleSort);
        sortedFromTo(shop, "火龙果", "砂糖橘");
        tap(shop.llPriceSort);
        sortedFromTo(shop, "猕猴桃", "柚子");
        tap(shop.llPriceSort);
        sortedFromTo(shop, "柚子", "猕猴桃");

        tap(shop.ivFactoryClassify);
        // The category list is the popup window the application shadow recorded last, shown by the
        // tap above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        // Position 2 and id 2 pick the third category; the popup's list must already have laid out
        // child 2.
        types.performItemClick(types.getChildAt(2), 2, 2); // 柑橘橙柚
        // The filter shrinks the list from 10 items to 4, and the wait counts adapter data rather
        // than attached rows.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) shop.recyclerView.getAdapter()).getData().size() == 4);
        assertEquals("柚子", goods(shop.recyclerView, 0));
        assertEquals("脐橙礼盒", goods(shop.recyclerView, 3));
    }

    @Test
    public void bannerPhoneChatAndSearchInTheShop() {
        // Shop s3 has nine goods and no phone number, so tapping phone only gives the toast
        // checked below.
        FactoryActivity noPhone = open("s3", 9);
        tap(noPhone.tvPhone);
        TestServer.idleUntil(() -> "厂家未设置电话号码".equals(ShadowToast.getTextOfLatestToast()));

        FactoryActivity shop = open("s1", 10);
        // The banner's first child is its pager, whose pages appear only once the pictures are
        // bound, hence the wait before tapping page 0.
        ViewPager banner = (ViewPager) shop.banner.getChildAt(0);
        TestServer.idleUntil(() -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0)); // the shop's banner names its apples
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));

        // CALL_PHONE is granted before the tap, and with it the tap leads to a confirmation dialog
        // that shows the shop's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(shop.tvPhone);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(MainTabs.shows(dialog.getWindow().getDecorView(), "确定拨打厂家电话 0571-88880001 ？"));

        tap(shop.tvKefu);
        ChatActivity chatting = (ChatActivity) open(startedScreen(ChatActivity.class));
        ChatInfo chat = (ChatInfo) chatting.getIntent().getSerializableExtra(ChatActivity.CHAT_INFO);
        // The chat is opened with the shop id s1 as its id.
        assertEquals("s1", chat.getId());

        tap(shop.llFactorySearch);
        Intent search = startedScreen(SearchActivity.class);
        assertEquals(22, search.getIntExtra("searchType", 0));
        // The search screen is scoped to this shop through the shopId extra; searchType is checked
        // as the value 22.
        assertEquals("s1", search.getStringExtra("shopId"));
        SearchActivity searching = (SearchActivity) open(search);
        ((EditText) searching.findViewById(R.id.et_search)).setText("橘");
        tap(searching.findViewById(R.id.tv_search));
        RecyclerView found = open(startedScreen(GoodsSearchResultActivity.class)).findViewById(R.id.recycler_view);
        // The in-shop search for 橘 must give exactly one row, 砂糖橘.
        TestServer.idleUntil(() -> found.getChildCount() == 1);
        assertEquals("砂糖橘", goods(found, 0));
    }
}
