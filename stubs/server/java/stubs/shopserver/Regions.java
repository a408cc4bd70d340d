// Part of the shop server stand-in: the towns the shop serves.
package stubs.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.TownIdBean;

final class Regions {

    private Regions() {
    }

    static void register(ShopServer server) {
        // The id of the town with this province, city and district name.
        server.open("GET", "api-b/backend-anon/town/code", call -> {
            for (JsonElement element : server.list("regions")) {
                JsonObject region = element.getAsJsonObject();
                if (region.get("province").getAsString().equals(call.query("province"))
                        && region.get("city").getAsString().equals(call.query("city"))
                        && region.get("town").getAsString().equals(call.query("town"))) {
                    JsonObject body = ShopServer.ok();
                    body.add("data", region.get("townId"));
                    return server.reply(TownIdBean.class, body);
                }
            }
            return server.reply(TownIdBean.class, ShopServer.fail("该地区暂未开通"));
        });
    }
}
