package com.tl.wujiyuan.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.main.MineFragment;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

/**
 * What the order screen tests share, as a rule: the stand-in with the data file's user logged in,
 * the screens a test opens (closed after it), and the orders the stand-in holds.
 */
public final class OrderScreens extends ExternalResource {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ShopServer server;

    @Override
    protected void before() throws IOException {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    public ShopServer server() {
        return server;
    }

    /** A screen an intent started since the last look, started as Android starts it. */
    public <T extends android.app.Activity> T open(Class<T> screen) {
        return open(MainTabs.startedScreen(screen));
    }

    public <T extends android.app.Activity> T open(Intent intent) {
        ActivityController<T> controller = MainTabs.open(intent);
        controllers.add(controller);
        return controller.get();
    }

    /** The order list screen a row of the Mine tab opens: its tab shown, once its first load is done. */
    public <F extends Fragment> F openFromMine(int row, Class<? extends FragmentActivity> screen, Class<F> tab) {
        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MINE);
        controllers.add(main);
        MainTabs.tap(MainTabs.fragment(main.get(), MineFragment.class).getView().findViewById(row));
        for (Fragment fragment : open(screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getUserVisibleHint()) {
                RecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
                TestServer.idleUntil(() -> rows.getAdapter().getItemCount() > 0 || MainTabs.shows(fragment.getView(), "暂无订单"));
                return tab.cast(fragment);
            }
        }
        throw new AssertionError(tab.getName());
    }

    public JsonObject stored(String orderNo) {
        for (JsonElement order : server.data().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError(orderNo);
    }

    /** The text of a view on screen, "-" when it is not shown. */
    public static String shown(View screen, int id) {
        View view = screen.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : "-";
    }
}
