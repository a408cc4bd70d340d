// Part of the shop server stand-in: the goods categories of a town, their banner ads, and the goods
// look-ups the other parts share (goods of a town, prices, paging).
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.bean.bean.PfgTypeListBean;
import com.tl.wujiyuan.bean.bean.WsPfgTypeAdBean;

import java.util.ArrayList;
import java.util.List;

final class Catalog {

    private Catalog() {
    }

    static void register(ShopServer server) {
        // The towns are path segments here, so each town of the data gets its own path.
        for (JsonElement region : server.list("regions")) {
            String townId = region.getAsJsonObject().get("townId").getAsString();
            // The first-level categories that have goods in the town (of one sale kind, or any for -1).
            server.open("GET", "api-gr/classify/exist/" + townId, call -> {
                int type = intQuery(call, "type", -1);
                JsonArray data = new JsonArray();
                for (JsonElement element : server.list("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    if (hasGoods(server, townId, category.get("pfgTypeId1").getAsString(), null, type)) {
                        JsonObject item = new JsonObject();
                        item.add("pfgTypeId1", category.get("pfgTypeId1"));
                        item.add("pfgTypeName1", category.get("pfgTypeName1"));
                        data.add(item);
                    }
                }
                JsonObject body = ShopServer.ok();
                body.add("data", data);
                return server.reply(PfgInfoBean.class, body);
            });
            // The second-level categories of one first-level category that have goods in the town.
            server.open("GET", "api-gr/classify/secondary/" + townId, call -> {
                String pfgTypeId1 = call.query("pfgtypeid1");
                int type = intQuery(call, "type", -1);
                JsonArray list = new JsonArray();
                JsonObject category = category(server, pfgTypeId1);
                if (category != null) {
                    for (JsonElement element : category.getAsJsonArray("children")) {
                        JsonObject child = element.getAsJsonObject();
                        if (hasGoods(server, townId, pfgTypeId1, child.get("pfgTypeId2").getAsString(), type)) {
                            JsonObject item = new JsonObject();
                            item.add("pfgTypeId1", child.get("pfgTypeId2"));
                            item.add("pfgTypeName1", child.get("pfgTypeName2"));
                            item.addProperty("img", Images.url(server, child.get("img")));
                            list.add(item);
                        }
                    }
                }
                JsonObject body = ShopServer.ok();
                body.add("pfgTypeList", list);
                return server.reply(PfgTypeListBean.class, body);
            });
        }
        // The banner ad of a first-level category; none when the category has no ad.
        server.open("GET", "api-gr/home/ad/type", call -> {
            JsonObject category = category(server, call.query("pfgTypeId1"));
            JsonObject body = ShopServer.ok();
            if (category != null && category.has("ad")) {
                JsonObject ad = category.getAsJsonObject("ad").deepCopy();
                ad.addProperty("img", Images.url(server, ad.get("img")));
                body.add("data", ad);
            }
            return server.reply(WsPfgTypeAdBean.class, body);
        });
    }

    static JsonObject category(ShopServer server, String pfgTypeId1) {
        for (JsonElement element : server.list("categories")) {
            if (element.getAsJsonObject().get("pfgTypeId1").getAsString().equals(pfgTypeId1)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean hasGoods(ShopServer server, String townId, String pfgTypeId1, String pfgTypeId2, int type) {
        for (JsonObject goods : goodsOfTown(server, townId)) {
            if (goods.get("pfgTypeId1").getAsString().equals(pfgTypeId1)
                    && (pfgTypeId2 == null || goods.get("pfgTypeId2").getAsString().equals(pfgTypeId2))
                    && (type == -1 || goods.get("wsType").getAsInt() == type)) {
                return true;
            }
        }
        return false;
    }

    /** The goods of the town, in the data's order. */
    static List<JsonObject> goodsOfTown(ShopServer server, String townId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.list("goods")) {
            if (element.getAsJsonObject().get("townId").getAsString().equals(townId)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The lowest price (in fen) of the goods' quantity tiers. */
    static long lowestPrice(JsonObject goods) {
        long lowest = Long.MAX_VALUE;
        for (int tier = 1; tier <= 3; tier++) {
            String price = goods.get("goodsPrice" + tier).getAsString();
            if (!price.isEmpty()) {
                lowest = Math.min(lowest, Long.parseLong(price));
            }
        }
        return lowest;
    }

    /** Whether the goods name holds the search key; an empty key matches all. */
    static boolean matches(JsonObject goods, String searchKey) {
        return searchKey == null || searchKey.isEmpty() || goods.get("goodsName").getAsString().contains(searchKey);
    }

    /** Page pageNumber (from 1) of pageSize items. */
    static <T> List<T> page(List<T> items, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    static int intQuery(ShopServer.Call call, String name, int fallback) {
        String value = call.query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
