/*
 * A single Robolectric scenario follows an appeal about a goods item. It starts on the goods
 * detail menu, goes through the appeal form, which uploads pictures, to the appeal lists on the
 * messages tab and the detail of the new appeal. The test logs in and locates the home town first.
 * It then waits on server answers at each step with TestServer.idleUntil. Types, lists and the
 * stored appeal all come from the test server, so the lists show the submitted appeal next to ones
 * already served.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.main.CreditFragment;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppealMsgActivityTest {

    /**
     * An appeal about a goods item: refused without title and content, then sent with a type from
     * the server and three pictures chosen one by one, one taken back; it waits in the pending list (newest first) and opens to its
     * detail, while the handled one stays in the other list.
     */
    @Test
    public void anAppealIsSubmittedFromTheGoodsAndListedByStateWithItsDetail() throws Exception {
        ShopServer server = TestServer.start();
        MainTabs.logIn(server);
        MainTabs.locateHomeTown();
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GeneralGoodsDetailActivity.class)
                .putExtra("goodsId", "g1").putExtra("goodsType", 0);
        GeneralGoodsDetailActivity detail = MainTabs.<GeneralGoodsDetailActivity>open(goods).get();
        // The menu is clicked only after the goods name shows, that is after the detail has
        // loaded.
        TestServer.idleUntil(() -> MainTabs.shows(detail.getWindow().getDecorView(), "红富士苹果"));
        shadowOf(detail).clickMenuItem(R.id.appeal);
        AppealMsgActivity appeal = MainTabs.<AppealMsgActivity>open(startedScreen(AppealMsgActivity.class)).get();
        // The appeal types come from the server; four entries must be there before one is chosen.
        TestServer.idleUntil(() -> appeal.spAppealType.getCount() == 4);
        tap(appeal.tvSubmitAppeal);
        // Submitting with no title and content is refused with a toast, and the screen stays open.
        assertEquals("申述信息不完整", ShadowToast.getTextOfLatestToast());

        for (int n = 1; n <= 3; n++) {
            tap(appeal.getWindow().getDecorView().findViewById(R.id.addImg));
            SetActivityTest.pickPicture(appeal, n, 80);
            // Each picture is added only after the dialog shown while the previous one was handled
            // has closed.
            TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // the third picture is taken back, and its address with it
        appeal.recyclerView.measure(0, 0);
        // Measuring and laying out by hand makes the view holder for position 2 exist before its
        // delete button is tapped.
        appeal.recyclerView.layout(0, 0, 1000, 1000);
        tap(appeal.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.deleteImg));
        // Position 1 is the type shown later as 虚假宣传.
        appeal.spAppealType.setSelection(1);
        appeal.etAppealTitle.setText("苹果个头太小");
        appeal.etAppealContent.setText("和图片上的不一样");
        long refused = System.currentTimeMillis();
        // The second submit tap is made more than one second after the refused one.
        TestServer.idleUntil(() -> System.currentTimeMillis() > refused + 1000);
        tap(appeal.tvSubmitAppeal);
        // The screen finishes once the submission succeeds.
        TestServer.idleUntil(appeal::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MESSAGES);
        tap(MainTabs.fragment(main.get(), CreditFragment.class).getView().findViewById(R.id.ll_appeal));
        View lists = MainTabs.open(startedScreen(AppealMsgListActivity.class)).get().getWindow().getDecorView();
        // The appeal lists screen holds two recyclerView pages: pending first, handled second.
        List<View> pages = MainTabs.views(lists, R.id.recyclerView);
        RecyclerView pending = (RecyclerView) pages.get(0);
        // Two pending appeals: the one just sent and one the server already had.
        TestServer.idleUntil(() -> pending.getAdapter().getItemCount() == 2);
        TestServer.idleUntil(() -> MainTabs.shows(pages.get(1), "价格和页面不一致"));
        // Position 0 is the newest, the appeal just submitted.
        View newest = pending.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(MainTabs.shows(newest, "苹果个头太小"));
        assertTrue(MainTabs.shows(newest, "申诉类型：虚假宣传"));
        tap(newest.findViewById(R.id.tv_details));

        AppealMsgDetailsActivity opened = MainTabs.<AppealMsgDetailsActivity>open(startedScreen(AppealMsgDetailsActivity.class)).get();
        TestServer.idleUntil(() -> "苹果个头太小".contentEquals(opened.tvTitle.getText()));
        assertEquals("和图片上的不一样", opened.tvContent.getText().toString());
        assertEquals("待处理", opened.tvState.getText().toString());
        assertEquals("红富士苹果", opened.tvGoodsName.getText().toString());
        // Two pictures remain of the three added, since the third was deleted before submitting.
        assertEquals(2, opened.recyclerView.getAdapter().getItemCount());
    }
}
