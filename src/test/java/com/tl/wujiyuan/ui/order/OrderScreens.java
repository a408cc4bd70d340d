package com.tl.wujiyuan.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.main.MineFragment;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

/** What the order screen tests share: the screens they open, closed together, and the orders the stand-in holds. */
public final class OrderScreens {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** A screen an intent started since the last look, started as Android starts it. */
    public <T extends android.app.Activity> T open(Class<T> screen) {
        return open(MainTabs.startedScreen(screen));
    }

    public <T extends android.app.Activity> T open(Intent intent) {
        ActivityController<T> controller = MainTabs.open(intent);
        controllers.add(controller);
        return controller.get();
    }

    /** The order list screen a row of the Mine tab opens, and its tab shown. */
    public <F extends Fragment> F openFromMine(int row, Class<? extends FragmentActivity> screen, Class<F> tab) {
        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MINE);
        controllers.add(main);
        MainTabs.tap(MainTabs.fragment(main.get(), MineFragment.class).getView().findViewById(row));
        for (Fragment fragment : open(screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return tab.cast(fragment);
            }
        }
        throw new AssertionError(tab.getName());
    }

    public void closeAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    public static JsonObject stored(ShopServer server, String orderNo) {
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
