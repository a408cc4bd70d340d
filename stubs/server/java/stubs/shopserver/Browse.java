// Part of the shop server stand-in: browsing. Hot search words, the goods lists by category, sale
// kind, shop and key (filtered, sorted, paged), a shop's page, goods comments, and the users'
// collected goods and shops (the data's "collects": {userId, type "0" goods / "1" shop, id,
// time}).
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.HotSearchBean;
import com.tl.wujiyuan.bean.WsGoodsListBean;
import com.tl.wujiyuan.bean.bean.AgtSaleGoodsListBean;
import com.tl.wujiyuan.bean.bean.CollectBean;
import com.tl.wujiyuan.bean.bean.FullGoodsListBean;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.bean.bean.ShopDetailBean;
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Browse {

    private Browse() {
    }

    static void register(ShopServer server) {
        server.open("GET", "api-b/hoserach", call -> {
            JsonObject body = ShopServer.ok();
            body.add("data", server.data().getAsJsonObject("home").get("hotSearch"));
            return server.reply(HotSearchBean.class, body);
        });
        // The goods of a town by category and key; the lists' totals count all matches.
        server.open("GET", "api-gr/home/type/goods", call -> {
            List<JsonObject> found = find(server, call.query("towncode"), goods ->
                    is(goods, "pfgTypeId1", call.query("pfgTypeId1")) && is(goods, "pfgTypeId2", call.query("pfgTypeId2"))
                            && Catalog.matches(goods, call.query("searchKey")));
            sort(found, call);
            return server.reply(WsGoodsListBean.class, body(page(server, found, call)));
        });
        // A shop's goods, of one of its types (second-level category) and matching a key.
        server.open("GET", "api-gr/operate/shop/goods", call -> {
            List<JsonObject> found = find(server, call.query("townCode"), goods -> is(goods, "shopId", call.query("shopId"))
                    && is(goods, "pfgTypeId2", call.query("typeId")) && Catalog.matches(goods, call.query("searchKey")));
            sort(found, call);
            return server.reply(ShopGoodsListBean.class, body(page(server, found, call)));
        });
        // Find goods (the town's recommended goods), or one shop's recommendations.
        server.open("GET", "api-gr/goods/ng", call -> {
            List<JsonObject> found = find(server, call.query("towncode"), goods -> goods.get("recom").getAsBoolean()
                    && is(goods, "shopId", call.query("shopId")) && Catalog.matches(goods, call.query("searchKey")));
            return server.reply(NgGoodsListBean.class, body(page(server, found, call)));
        });
        // The full-reduce goods of an activity (the shops' "fullReduce"), or of one shop.
        server.open("GET", "api-gr/home/full/goods", call -> {
            String actId = call.query("actId");
            List<JsonObject> found = find(server, null, goods -> {
                JsonObject act = Cart.shop(server, goods.get("shopId").getAsString()).getAsJsonObject("fullReduce");
                return goods.get("wsType").getAsInt() == Cart.FULL_REDUCE && act != null
                        && (empty(actId) || act.get("actId").getAsString().equals(actId))
                        && is(goods, "shopId", call.query("shopId")) && Catalog.matches(goods, call.query("searchKey"));
            });
            return server.reply(FullGoodsListBean.class, body(page(server, found, call)));
        });
        // The agent-sale goods of a town by category and key.
        server.login("GET", "api-gr/goods/agt/second/level", call -> {
            List<JsonObject> found = find(server, call.query("towncode"), goods -> goods.get("wsType").getAsInt() == Home.AGT_SALE
                    && is(goods, "pfgTypeId1", call.query("pfgtypeid1")) && is(goods, "pfgTypeId2", call.query("pfgtypeid2"))
                    && Catalog.matches(goods, call.query("searchKey")));
            sort(found, call);
            JsonObject data = page(server, found, call);
            for (JsonElement row : data.getAsJsonArray("data")) {
                JsonObject goods = Detail.goods(server, row.getAsJsonObject().get("goodsid").getAsString());
                row.getAsJsonObject().add("goodsCurPrice", goods.get("costPrice")); // the base price
            }
            return server.reply(AgtSaleGoodsListBean.class, body(data));
        });
        // A shop's header, banner, goods types and whether the user (userId) collected it.
        server.open("GET", "api-gr/operate/shop/details", call -> {
            JsonObject shop = Cart.shop(server, call.query("shopId"));
            if (shop == null) {
                return server.reply(ShopDetailBean.class, ShopServer.fail("店铺不存在"));
            }
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject goods : find(server, null, goods -> is(goods, "shopId", call.query("shopId")))) {
                for (JsonElement category : server.list("categories")) {
                    for (JsonElement child : category.getAsJsonObject().getAsJsonArray("children")) {
                        if (child.getAsJsonObject().get("pfgTypeId2").equals(goods.get("pfgTypeId2"))) {
                            JsonObject type = new JsonObject();
                            type.add("goodsTypeId", goods.get("pfgTypeId2"));
                            type.add("goodsTypeName", child.getAsJsonObject().get("pfgTypeName2"));
                            types.put(goods.get("pfgTypeId2").getAsString(), type);
                        }
                    }
                }
            }
            JsonObject detail = shop.deepCopy();
            detail.addProperty("shopLogo", Images.url(server, shop.get("shopLogo")));
            detail.add("shopScore", shop.get("score"));
            JsonArray banner = new JsonArray();
            if (shop.has("banner")) {
                for (JsonElement ad : shop.getAsJsonArray("banner")) {
                    JsonObject item = ad.getAsJsonObject().deepCopy();
                    item.addProperty("img", Images.url(server, ad.getAsJsonObject().get("img")));
                    banner.add(item);
                }
            }
            detail.add("shopSideImg", banner);
            JsonArray typeList = new JsonArray();
            types.values().forEach(typeList::add);
            detail.add("goodsTypeList", typeList);
            if (Detail.collected(server, user(server, call.query("userId")), "1", shop.get("shopId").getAsString())) {
                detail.addProperty("collectId", shop.get("shopId").getAsString());
            }
            JsonObject body = ShopServer.ok();
            body.add("shopDetail", detail);
            return server.reply(ShopDetailBean.class, body);
        });
        // The comments of a goods item, newest first; totalPage is the count of all.
        server.open("GET", "api-gr/goodscCmt/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("comments")) {
                if (is(element.getAsJsonObject(), "goodsId", call.query("goodsId"))) {
                    found.add(element.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparing((JsonObject comment) -> comment.get("time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject comment : Catalog.page(found, Catalog.intQuery(call, "pageNumber", 1),
                    Catalog.intQuery(call, "pageSize", 10))) {
                JsonObject user = user(server, comment.get("userId").getAsString());
                List<String> imgs = new ArrayList<>();
                comment.getAsJsonArray("imgs").forEach(img -> imgs.add(Images.url(server, img)));
                JsonObject item = new JsonObject();
                item.add("nickName", user.get("nickName"));
                item.addProperty("userIcon", Images.url(server, user.get("headImgUrl")));
                item.add("star", comment.get("star"));
                item.add("commentTime", comment.get("time"));
                item.add("commentContent", comment.get("content"));
                item.add("goodsSkuDesc", Cart.sku(server, comment.get("skuId").getAsString())[1].get("skuName"));
                item.addProperty("imgs", String.join(",", imgs));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", found.size());
            data.add("commentList", list);
            return server.reply(GoodsCmtListBean.class, body(data));
        });
        // Collects the goods (type "0") or shop (type "1") for the caller, or uncollects it when
        // it is collected already.
        server.login("POST", "api-gs/collect", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            String type = request.get("type").getAsString();
            String correlationId = request.get("correlationid").getAsString();
            String userId = call.user.get("uuid").getAsString();
            if (!server.data().has("collects")) {
                server.data().add("collects", new JsonArray());
            }
            JsonArray collects = server.list("collects");
            if (Detail.collected(server, call.user, type, correlationId)) {
                for (int i = collects.size() - 1; i >= 0; i--) {
                    JsonObject collect = collects.get(i).getAsJsonObject();
                    if (collect.get("userId").getAsString().equals(userId) && collect.get("type").getAsString().equals(type)
                            && collect.get("id").getAsString().equals(correlationId)) {
                        collects.remove(i);
                    }
                }
                return server.reply(CollectBean.class, ShopServer.result(ShopServer.OK, "取消收藏"));
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", userId);
            collect.addProperty("type", type);
            collect.addProperty("id", correlationId);
            collect.addProperty("time", Detail.now());
            collects.add(collect);
            return server.reply(CollectBean.class, ShopServer.result(ShopServer.OK, "已收藏"));
        });
    }

    /** The stored user with this id, or null. */
    static JsonObject user(ShopServer server, String uuid) {
        for (JsonElement user : server.list("users")) {
            if (user.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the field holds the value; an empty value matches all. */
    private static boolean is(JsonObject item, String field, String value) {
        return empty(value) || item.get(field).getAsString().equals(value);
    }

    /** The goods on sale (of the town, when given) that pass the filter, in the data's order. */
    private static List<JsonObject> find(ShopServer server, String townId, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("state").getAsInt() == 0 && is(goods, "townId", townId) && filter.test(goods)) {
                found.add(goods);
            }
        }
        return found;
    }

    /** sortRule 0 as the data has them, 1 by sales, 2 by lowest price; sortOrder 1 high to low. */
    static void sort(List<JsonObject> goodsList, ShopServer.Call call) {
        Comparator<JsonObject> order;
        switch (Catalog.intQuery(call, "sortRule", 0)) {
            case 1:
                order = Comparator.comparingInt(goods -> goods.get("sales").getAsInt());
                break;
            case 2:
                order = Comparator.comparingLong(Catalog::lowestPrice);
                break;
            default:
                return;
        }
        goodsList.sort(Catalog.intQuery(call, "sortOrder", 1) == 1 ? order.reversed() : order);
    }

    /** The page asked for (pageNumber, pageSize), as goods rows under every name the lists read. */
    private static JsonArray rows(ShopServer server, List<JsonObject> goodsList, ShopServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject goods : Catalog.page(goodsList, Catalog.intQuery(call, "pageNumber", 1),
                Catalog.intQuery(call, "pageSize", 10))) {
            JsonObject row = Home.row(server, goods);
            String[][] names = {{"goodsid", "goodsId", "id"}, {"goodsname", "goodsName", "name"},
                    {"goodsimg", "goodsImg", "img"}, {"goodsunit", "goodsUnit", "unit"},
                    {"goodssales", "goodsSales", "sales"}, {"shopname", "shopName"}, {"wssubtype", "wsType"},
                    {"curprice", "goodsCurPrice"}, {"origprice", "originprice", "goodsOrigPrice"},
                    {"starttime", "actStarttime", "csgStartTime"}, {"endtime", "actEndtime", "csgEndTime"}};
            for (String[] same : names) {
                for (int i = 1; i < same.length; i++) {
                    row.add(same[i], row.get(same[0]));
                }
            }
            JsonObject act = Cart.shop(server, goods.get("shopId").getAsString()).getAsJsonObject("fullReduce");
            if (goods.get("wsType").getAsInt() == Cart.FULL_REDUCE && act != null) {
                row.add("actdesc", act.get("actDesc"));
                row.add("actDesc", act.get("actDesc"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** A page of rows with the count of all, as {total, data} or {totalPage, goodsList}. */
    private static JsonObject page(ShopServer server, List<JsonObject> goodsList, ShopServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("total", goodsList.size());
        data.add("data", rows(server, goodsList, call));
        data.add("totalPage", data.get("total"));
        data.add("goodsList", data.get("data"));
        return data;
    }

    private static JsonObject body(JsonObject data) {
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return body;
    }
}
