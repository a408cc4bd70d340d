/*
 * Tests the address list and the add/edit form. openFromMine opens the list from Mine and waits
 * for a given row count. The form's region comes from a popup whose list changes from provinces to
 * cities to districts as pick() taps names. Because Robolectric does not deliver activity results
 * by itself, the tests hand RESULT_OK to the list with receiveResult after the form finishes, and
 * then wait for the reloaded rows. One test opens the list directly in choose mode and reads the
 * result it returns.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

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
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    private ShopServer server;
    /**
     * Set by openFromMine or, in choose mode, directly. row() reads through it, so it must be set
     * first.
     */
    private MyAddressActivity addresses;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    /** The address list as Mine's address row opens it, loaded. */
    private void openFromMine(int rows) {
        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MINE);
        tap(main.get().findViewById(R.id.ll_my_address));
        addresses = (MyAddressActivity) MainTabs.open(startedScreen(MyAddressActivity.class)).get();
        TestServer.idleUntil(() -> addresses.recyclerView.getAdapter().getItemCount() == rows);
    }

    /**
     * Text of the index-th view with that id in the address list.
     */
    private String row(int id, int index) {
        return text(addresses.recyclerView, id, index);
    }

    /** Taps a row of the region popup's current list once it shows that text. */
    private void pick(RecyclerView list, String name) {
        TestServer.idleUntil(() -> MainTabs.views(list, R.id.tv_address).stream()
                .anyMatch(v -> name.equals(((TextView) v).getText().toString())));
        for (View item : MainTabs.views(list, R.id.tv_address)) {
            if (name.equals(((TextView) item).getText().toString())) {
                while (item.getParent() != list) {
                    item = (View) item.getParent();
                }
                tap(item);
                return;
            }
        }
    }

    @Test
    public void listsTheUsersAddressesTheDefaultFirst() {
        openFromMine(2);
        assertEquals("王小店", row(R.id.tv_name, 0));
        assertEquals("收货地址：浙江省杭州市西湖区文三路100号", row(R.id.tv_addess, 0));
        assertEquals("李仓库", row(R.id.tv_name, 1));
    }

    @Test
    public void aNewAddressWithItsRegionFromThePopupIsListedAsTheDefault() {
        openFromMine(2);
        tap(addresses.tvAddAddress);
        Intent add = startedScreen(AddAddressActivity.class);
        AddAddressActivity form = (AddAddressActivity) MainTabs.open(add).get();
        form.etName.setText("张三");
        form.etPhone.setText("13700000007");
        form.etAddress.setText("平江路1号");
        tap(form.tvSelectAddress);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView regions = popup.getContentView().findViewById(R.id.recyclerView);
        // Each pick replaces the popup list's contents: the province shows its cities, and the
        // city shows its districts.
        pick(regions, "江苏省");
        pick(regions, "苏州市");
        pick(regions, "姑苏区");
        // The district pick closes the popup and writes the joined names into the form.
        assertFalse(popup.isShowing());
        assertEquals("江苏省苏州市姑苏区", form.tvSelectAddress.getText().toString());

        tap(form.tvAddAddress);
        // The form finishing is the sign that the save request succeeded.
        TestServer.idleUntil(form::isFinishing);
        assertEquals("新建地址成功", ShadowToast.getTextOfLatestToast());
        // Hands the list the add request's OK result, which makes it reload. The new address then
        // shows first among three.
        shadowOf(addresses).receiveResult(add, Activity.RESULT_OK, new Intent());
        TestServer.idleUntil(() -> addresses.recyclerView.getAdapter().getItemCount() == 3
                && "张三".equals(row(R.id.tv_name, 0)));
        assertEquals("收货地址：江苏省苏州市姑苏区平江路1号", row(R.id.tv_addess, 0));
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsMessage() {
        openFromMine(2);
        tap(addresses.tvAddAddress);
        AddAddressActivity form = (AddAddressActivity) MainTabs.open(startedScreen(AddAddressActivity.class)).get();
        form.etName.setText("张三");
        form.etPhone.setText("13700000007");
        form.etAddress.setText("平江路1号");
        tap(form.tvAddAddress);
        // Name, phone and street are filled but no region, so the form refuses and stays open.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRegionChangedOnlyAtTheProvinceIsRefused() {
        openFromMine(2);
        tap(addresses.recyclerView.getChildAt(1).findViewById(R.id.ll_edit));
        AddAddressActivity form = (AddAddressActivity) MainTabs.open(startedScreen(AddAddressActivity.class)).get();
        TestServer.idleUntil(() -> "李仓库".equals(form.etName.getText().toString()));
        tap(form.tvSelectAddress);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the province is re-picked before the popup is dismissed. The region is left
        // incomplete, so saving is refused even though the edited address had a full one.
        tap(popup.getContentView().findViewById(R.id.rbtn_province));
        pick(popup.getContentView().findViewById(R.id.recyclerView), "江苏省");
        popup.dismiss();
        tap(form.tvAddAddress);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editingSettingTheDefaultAndDeletingChangeTheList() {
        openFromMine(2);
        tap(addresses.recyclerView.getChildAt(1).findViewById(R.id.ll_edit));
        Intent edit = startedScreen(AddAddressActivity.class);
        AddAddressActivity form = (AddAddressActivity) MainTabs.open(edit).get();
        TestServer.idleUntil(() -> "李仓库".equals(form.etName.getText().toString()));
        // The edit form is prefilled from the second address, including its region.
        assertEquals("浙江省杭州市余杭区", form.tvSelectAddress.getText().toString());
        form.etAddress.setText("仓前街道9号");
        tap(form.tvAddAddress);
        TestServer.idleUntil(form::isFinishing);
        shadowOf(addresses).receiveResult(edit, Activity.RESULT_OK, new Intent());
        TestServer.idleUntil(() -> row(R.id.tv_addess, 1).endsWith("仓前街道9号"));
        assertEquals("王小店", row(R.id.tv_name, 0));

        // Setting the second row as default moves that address to position 0.
        tap(addresses.recyclerView.getChildAt(1).findViewById(R.id.ll_set));
        TestServer.idleUntil(() -> "李仓库".equals(row(R.id.tv_name, 0)));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Deletes the new default at row 0 through the confirmation dialog's positive button,
        // leaving only the other address.
        tap(addresses.recyclerView.getChildAt(0).findViewById(R.id.tv_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.idleUntil(() -> addresses.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("王小店", row(R.id.tv_name, 0));
    }

    @Test
    public void inChooseModeATappedAddressGoesBackToTheOrder() {
        // The tag extra puts the list in choose mode, where tapping a row finishes with RESULT_OK
        // and the address as a Serializable extra.
        Bundle bundle = new Bundle();
        bundle.putString("tag", "ConfirmOrderActivity");
        addresses = (MyAddressActivity) MainTabs.open(new Intent(RuntimeEnvironment.getApplication(),
                MyAddressActivity.class).putExtras(bundle)).get();
        TestServer.idleUntil(() -> addresses.recyclerView.getAdapter().getItemCount() == 2);
        tap(addresses.recyclerView.getChildAt(1).findViewById(R.id.ll_item_addess));
        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        MyAddrListBean.AddrListBean chosen = (MyAddrListBean.AddrListBean) shadowOf(addresses)
                .getResultIntent().getSerializableExtra("address");
        assertEquals("李仓库", chosen.getAddrName());
        assertEquals("330110", chosen.getTownId());
    }
}
