/*
 * Robolectric test of the count dialog on the purchase-order tab. It logs in, waits for two shop
 * groups in the cart and opens the dialog for one line. A count above stock must be refused with a
 * toast, and an allowed count must update the cart. The result is checked in the test server's
 * data, not on screen, by polling until cart line g1k2 has num 5.
 */
package com.tl.wujiyuan.ui.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsSelectNumDialogTest {

    @Test
    public void aTypedCountAboveStockIsRefusedAndAnotherChangesTheCart() throws Exception {
        ShopServer server = TestServer.start();
        MainTabs.logIn(server);
        PurchaseOrderFragment cart = MainTabs.fragment(MainTabs.startOnTab(MainTabs.PURCHASE_ORDER).get(), PurchaseOrderFragment.class);
        TestServer.idleUntil(() -> cart.shopOrder.getChildCount() == 2);
        tap(MainTabs.views(cart.shopOrder.getChildAt(0), R.id.edit_select_num).get(1)); // 20斤装: 3 of 20 in stock

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText num = dialog.findViewById(R.id.et_num);
        View ok = dialog.findViewById(R.id.tv_num_ok);
        num.setText("25");
        // 25 exceeds the stock of 20, so the dialog shows the toast and leaves the cart unchanged.
        tap(ok);
        assertEquals("当前最大库存为20", ShadowToast.getTextOfLatestToast());
        num.setText("5");
        tap(ok);
        TestServer.idleUntil(() -> {
            // Returns false while no g1k2 line exists yet, so the wait keeps idling.
            for (JsonElement line : server.data().getAsJsonArray("carts")) {
                if (line.getAsJsonObject().get("skuId").getAsString().equals("g1k2")) {
                    return line.getAsJsonObject().get("num").getAsInt() == 5;
                }
            }
            return false;
        });
    }
}
