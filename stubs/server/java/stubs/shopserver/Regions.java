// Part of the shop server stand-in: the towns the shop serves, and their provinces and cities as
// the region pickers list them.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.CityBean;
import com.tl.wujiyuan.bean.bean.ProvinceBean;
import com.tl.wujiyuan.bean.bean.TownBean;
import com.tl.wujiyuan.bean.bean.TownIdBean;

import java.util.HashSet;
import java.util.Set;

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
        server.open("GET", "api-b/address/province", call -> server.reply(ProvinceBean.class,
                level(server, null, null, "provinceCode", "province")));
        server.open("GET", "api-b/address/city", call -> server.reply(CityBean.class,
                level(server, "provinceCode", call.query("provCode"), "cityCode", "city")));
        server.open("GET", "api-b/address/town", call -> server.reply(TownBean.class,
                level(server, "cityCode", call.query("cityCode"), "townId", "town")));
    }

    /** The {code, name} of each region of the data under the parent code (all for null), once each. */
    private static JsonObject level(ShopServer server, String parentField, String parentCode, String codeField, String nameField) {
        JsonArray data = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : server.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            String code = region.get(codeField).getAsString();
            if ((parentField == null || region.get(parentField).getAsString().equals(parentCode)) && seen.add(code)) {
                JsonObject item = new JsonObject();
                item.addProperty("code", code);
                item.add("name", region.get(nameField));
                data.add(item);
            }
        }
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return body;
    }
}
