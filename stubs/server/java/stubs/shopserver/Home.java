// Part of the shop server stand-in: the home page (banner, sale-kind goods, recommended goods), the
// ad places, and the agent-sale goods and state.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.AdInfoBean;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.bean.bean.HomeInfoBean;
import com.tl.wujiyuan.bean.bean.IsNoAgtSaleBean;
import com.tl.wujiyuan.bean.bean.RecomGoodsListBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Home {

    /** The ad place of the home banner; the sale-kind lists use 2 to 7. */
    static final int HOME_AD_TYPE = 1;
    /** The sale kind of agent-sale goods. */
    static final int AGT_SALE = 3;
    /** The agent-sale state of a user who has not applied. */
    static final int AGT_NOT_APPLIED = 3;

    private Home() {
    }

    static void register(ShopServer server) {
        // The home banner and the agent-sale picture of a town, with the agent-sale state of the
        // caller whose token the call carries (a guest's: not applied).
        server.open("GET", "api-gr/home/info", call -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : ads(server, call.query("towncode"), 1, HOME_AD_TYPE)) {
                JsonObject item = new JsonObject();
                item.addProperty("adImg", Images.url(server, ad.get("img")));
                item.add("urltype", ad.get("urltype"));
                item.add("urlvalue", ad.get("urlvalue"));
                item.add("wssubtype", ad.get("wssubtype"));
                ads.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("ad", ads);
            data.addProperty("agtSale", agtSale(call.user));
            data.addProperty("asImg", Images.url(server, server.data().getAsJsonObject("home").get("asImg")));
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(HomeInfoBean.class, body);
        });
        // The goods of one sale kind in a town, optionally of one category or matching a search key.
        server.open("GET", "api-gr/home/act/goods", call -> {
            int wssubtype = Catalog.intQuery(call, "wssubtype", -1);
            String pfgTypeId1 = call.query("pfgTypeId1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : Catalog.goodsOfTown(server, call.query("towncode"))) {
                if (goods.get("wsType").getAsInt() == wssubtype
                        && (pfgTypeId1 == null || goods.get("pfgTypeId1").getAsString().equals(pfgTypeId1))
                        && Catalog.matches(goods, call.query("searchKey"))) {
                    found.add(goods);
                }
            }
            JsonObject body = ShopServer.ok();
            body.add("data", page(server, found, Catalog.intQuery(call, "pageNumber", 1),
                    Catalog.intQuery(call, "pageSize", 10)));
            return server.reply(ActInfoBean.class, body);
        });
        // The recommended goods of a town: type 0 as chosen, 1 best selling first, 2 cheapest first,
        // 3 best rated first.
        server.open("GET", "api-gr/home/oki/recom/goods", call -> {
            String pfgTypeId1 = call.query("pfgTypeId1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : Catalog.goodsOfTown(server, call.query("towncode"))) {
                if (goods.has("recom") && goods.get("recom").getAsBoolean()
                        && (pfgTypeId1 == null || pfgTypeId1.isEmpty() || goods.get("pfgTypeId1").getAsString().equals(pfgTypeId1))
                        && Catalog.matches(goods, call.query("searchKey"))) {
                    found.add(goods);
                }
            }
            switch (Catalog.intQuery(call, "type", 0)) {
                case 1:
                    found.sort(Comparator.comparingInt((JsonObject goods) -> goods.get("sales").getAsInt()).reversed());
                    break;
                case 2:
                    found.sort(Comparator.comparingLong(goods -> Catalog.lowestPrice(goods)));
                    break;
                case 3:
                    found.sort(Comparator.comparingInt((JsonObject goods) -> goods.get("praise").getAsInt()).reversed());
                    break;
                default:
                    break;
            }
            JsonObject body = ShopServer.ok();
            body.add("data", page(server, found, Catalog.intQuery(call, "pageNumber", 1),
                    Catalog.intQuery(call, "pageSize", 10)));
            return server.reply(RecomGoodsListBean.class, body);
        });
        // The ads of one place (type) in a town, a page at a time.
        server.open("GET", "api-gr/ad/user/list", call -> {
            JsonArray data = new JsonArray();
            List<JsonObject> found = ads(server, call.query("townCode"), Catalog.intQuery(call, "malltype", 1),
                    Catalog.intQuery(call, "type", HOME_AD_TYPE));
            for (JsonObject ad : Catalog.page(found, Catalog.intQuery(call, "pageNumber", 1),
                    Catalog.intQuery(call, "pageSize", 10))) {
                JsonObject item = new JsonObject();
                item.addProperty("img", Images.url(server, ad.get("img")));
                item.add("urltype", ad.get("urltype"));
                item.add("urlvalue", ad.get("urlvalue"));
                item.add("wssubtype", ad.get("wssubtype"));
                data.add(item);
            }
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(AdInfoBean.class, body);
        });
        // The calling user's agent-sale state: 0 under review, 1 approved, 2 rejected, 3 not applied.
        server.login("GET", "api-b/agtsale/in", call -> {
            JsonObject body = ShopServer.ok();
            body.addProperty("data", agtSale(call.user));
            return server.reply(IsNoAgtSaleBean.class, body);
        });
        // The agent-sale goods of a town (or of one shop there), grouped by first-level category.
        server.login("GET", "api-gr/goods/agt/first/level", call -> {
            String shopId = call.query("shopId");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement element : server.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonArray goodsList = new JsonArray();
                for (JsonObject goods : Catalog.goodsOfTown(server, call.query("towncode"))) {
                    if (goods.get("wsType").getAsInt() == AGT_SALE
                            && goods.get("pfgTypeId1").equals(category.get("pfgTypeId1"))
                            && (shopId == null || goods.get("shopId").getAsString().equals(shopId))) {
                        JsonObject item = new JsonObject();
                        item.add("goodsId", goods.get("goodsId"));
                        item.add("goodsName", goods.get("goodsName"));
                        item.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
                        item.add("goodsCurPrice", goods.get("costPrice")); // the base price
                        item.addProperty("soldout", soldOut(goods));
                        goodsList.add(item);
                    }
                }
                if (goodsList.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("pfgTypeId1", category.get("pfgTypeId1"));
                    group.add("pfgTypeName1", category.get("pfgTypeName1"));
                    group.add("goodsList", goodsList);
                    groups.add(group);
                }
            }
            JsonArray list = new JsonArray();
            Catalog.page(groups, Catalog.intQuery(call, "pageNumber", 1), 10).forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("pfgTypeList", list);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(AgtSaleInfoBean.class, body);
        });
    }

    private static List<JsonObject> ads(ShopServer server, String townId, int malltype, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("townId").getAsString().equals(townId) && ad.get("malltype").getAsInt() == malltype
                    && ad.get("type").getAsInt() == type) {
                found.add(ad);
            }
        }
        return found;
    }

    /** 1 when no SKU of the goods is left in stock. */
    private static int soldOut(JsonObject goods) {
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("stock").getAsInt() > 0) {
                return 0;
            }
        }
        return 1;
    }

    /** One page of goods rows with the total count, as the goods lists read them. */
    private static JsonObject page(ShopServer server, List<JsonObject> goodsList, int pageNumber, int pageSize) {
        JsonArray rows = new JsonArray();
        for (JsonObject goods : Catalog.page(goodsList, pageNumber, pageSize)) {
            rows.add(row(server, goods));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", goodsList.size());
        data.add("data", rows);
        return data;
    }

    /** A goods row in the lists' field names. */
    static JsonObject row(ShopServer server, JsonObject goods) {
        JsonObject shop = Cart.shop(server, goods.get("shopId").getAsString());
        JsonObject row = new JsonObject();
        row.add("goodsid", goods.get("goodsId"));
        row.add("skuId", goods.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId"));
        row.add("shopid", goods.get("shopId"));
        row.add("shopname", shop.get("shopName"));
        row.add("goodsname", goods.get("goodsName"));
        row.addProperty("goodsimg", Images.url(server, goods.get("goodsImg")));
        row.add("goodsunit", goods.get("goodsUnit"));
        row.add("wssubtype", goods.get("wsType"));
        row.add("goodssales", goods.get("sales"));
        row.addProperty("soldout", soldOut(goods));
        row.addProperty("minprice", String.valueOf(Catalog.lowestPrice(goods)));
        row.addProperty("curprice", String.valueOf(Catalog.lowestPrice(goods)));
        row.add("origprice", goods.get("origPrice"));
        // What the sale kind adds, where the goods has it: the activity's times, the group's
        // target and sales so far, the full-give numbers.
        row.add("starttime", goods.get("startTime"));
        row.add("endtime", goods.get("endTime"));
        if (goods.has("goNum")) {
            row.add("goNum", goods.get("goNum"));
            row.add("goSales", goods.get("sales"));
        }
        fullGive(goods, row);
        return row;
    }

    /** The full-give numbers of the goods (buy fullnum, get freenum free) on a list item. */
    static void fullGive(JsonObject goods, JsonObject item) {
        item.add("fullnum", goods.get("fullNum"));
        item.add("freenum", goods.get("freeNum"));
    }

    /** A user's agent-sale state: 0 under review, 1 approved, 2 rejected, 3 not applied (a guest too). */
    private static int agtSale(JsonObject user) {
        return user != null && user.has("agtSale") ? user.get("agtSale").getAsInt() : AGT_NOT_APPLIED;
    }
}
