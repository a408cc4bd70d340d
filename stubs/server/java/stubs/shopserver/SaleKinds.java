// Part of the shop server stand-in: the sale-kind lists beside the home page's: the shops of a town
// with a full-reduce activity, and the second-level types of a first-level one.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.FullActShopListBean;
import com.tl.wujiyuan.bean.bean.PfgInfoSecondBean;

import java.util.ArrayList;
import java.util.List;

final class SaleKinds {

    /** The goods a full-reduce shop shows with its rule. */
    private static final int SHOP_GOODS_SHOWN = 2;

    private SaleKinds() {
    }

    static void register(ShopServer server) {
        // The town's shops with a full-reduce activity, each with its rule and its first full-reduce
        // goods, ten shops a page; total is the count of all of them.
        server.open("GET", "api-gr/home/full/shop", call -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement element : server.list("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (shop.has("fullReduce") && shop.get("townId").getAsString().equals(call.query("towncode"))) {
                    shops.add(shop);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject shop : Catalog.page(shops, Catalog.intQuery(call, "pageNumber", 1), 10)) {
                JsonObject act = shop.getAsJsonObject("fullReduce");
                JsonObject row = new JsonObject();
                row.add("actid", act.get("actId"));
                row.add("actdesc", act.get("actDesc"));
                row.add("shopid", shop.get("shopId"));
                row.add("shopname", shop.get("shopName"));
                row.addProperty("shoplogo1", Images.url(server, shop.get("shopLogo")));
                JsonArray goodsList = new JsonArray();
                for (JsonObject goods : Catalog.goodsOfTown(server, call.query("towncode"))) {
                    if (goodsList.size() < SHOP_GOODS_SHOWN && goods.get("wsType").getAsInt() == Cart.FULL_REDUCE
                            && goods.get("shopId").equals(shop.get("shopId"))) {
                        goodsList.add(Home.row(server, goods));
                    }
                }
                row.add("goodsList", goodsList);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", shops.size());
            data.add("data", rows);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(FullActShopListBean.class, body);
        });
        // The second-level types of a first-level type that have goods in the town.
        server.login("GET", "api-gr/classify/pft/second", call -> {
            JsonArray data = new JsonArray();
            JsonObject category = Catalog.category(server, call.query("pfgtypeid1"));
            for (JsonElement child : category == null ? new JsonArray() : category.getAsJsonArray("children")) {
                if (Catalog.hasGoods(server, call.query("towncode"), call.query("pfgtypeid1"),
                        child.getAsJsonObject().get("pfgTypeId2").getAsString(), -1)) {
                    data.add(child);
                }
            }
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(PfgInfoSecondBean.class, body);
        });
    }
}
