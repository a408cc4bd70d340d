// Part of the shop server stand-in: the goods detail of each sale kind (recording the caller's
// footprint), adding goods to the cart, and the sale kinds' balance (order quote) calls.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class Detail {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Detail() {
    }

    static void register(ShopServer server) {
        // One goods item with its skus, shop, the caller's collect state and its sale kind's terms;
        // a caller known by its token leaves a footprint.
        ShopServer.Handler details = call -> {
            JsonObject goods = goods(server, call.query("goodsId"));
            if (goods == null) {
                return server.reply(GoodsDetailBean.class, ShopServer.fail("商品不存在"));
            }
            if (call.user != null) {
                footprint(server, call.user, goods);
            }
            JsonObject body = ShopServer.ok();
            body.add("data", detail(server, goods, call.user));
            return server.reply(GoodsDetailBean.class, body);
        };
        server.open("GET", "api-gr/goods/details", details);
        server.open("GET", "api-gr/goods/tour/details", details);
        // Adds the chosen counts of skus to the caller's cart, within each sku's stock.
        server.login("POST", "api-gs/cart", call -> {
            JsonArray chosen = Cart.json(call).getAsJsonArray();
            for (JsonElement element : chosen) {
                JsonObject choice = element.getAsJsonObject();
                JsonObject[] sku = Cart.sku(server, choice.get("goodSkuId").getAsString());
                if (sku == null) {
                    return server.reply(BaseBean.class, ShopServer.fail("商品不存在"));
                }
                if (sku[1].get("stock").getAsInt() < choice.get("joinnum").getAsInt() + cartNum(server, call.user, sku[1])) {
                    return server.reply(BaseBean.class, ShopServer.fail(sku[0].get("goodsName").getAsString() + "库存不足"));
                }
            }
            if (chosen.size() == 0) {
                return server.reply(BaseBean.class, ShopServer.fail("请选择商品"));
            }
            for (JsonElement element : chosen) {
                JsonObject choice = element.getAsJsonObject();
                String skuId = choice.get("goodSkuId").getAsString();
                JsonObject line = Cart.line(server, call.user, skuId);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("userId", call.user.get("uuid").getAsString());
                    line.addProperty("skuId", skuId);
                    line.addProperty("num", 0);
                    server.list("carts").add(line);
                }
                line.addProperty("num", line.get("num").getAsInt() + choice.get("joinnum").getAsInt());
            }
            return server.reply(BaseBean.class, ShopServer.ok());
        });
    }

    static JsonObject goods(ShopServer server, String goodsId) {
        for (JsonElement element : server.list("goods")) {
            if (element.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** The user's footprint on the goods, newest last: one per goods, its time renewed. */
    private static void footprint(ShopServer server, JsonObject user, JsonObject goods) {
        if (!server.data().has("footprints")) {
            server.data().add("footprints", new JsonArray());
        }
        JsonArray footprints = server.list("footprints");
        String userId = user.get("uuid").getAsString();
        String goodsId = goods.get("goodsId").getAsString();
        for (int i = footprints.size() - 1; i >= 0; i--) {
            JsonObject footprint = footprints.get(i).getAsJsonObject();
            if (footprint.get("userId").getAsString().equals(userId) && footprint.get("goodsId").getAsString().equals(goodsId)) {
                footprints.remove(i);
            }
        }
        JsonObject footprint = new JsonObject();
        footprint.addProperty("userId", userId);
        footprint.addProperty("goodsId", goodsId);
        footprint.addProperty("time", now());
        footprints.add(footprint);
    }

    /** Whether the user collected the goods ("0") or the shop ("1") with this id. */
    private static boolean collected(ShopServer server, JsonObject user, String type, String id) {
        if (user == null || !server.data().has("collects")) {
            return false;
        }
        for (JsonElement element : server.list("collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("userId").getAsString().equals(user.get("uuid").getAsString())
                    && collect.get("type").getAsString().equals(type) && collect.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject detail(ShopServer server, JsonObject goods, JsonObject user) {
        JsonObject shop = Cart.shop(server, goods.get("shopId").getAsString());
        String goodsId = goods.get("goodsId").getAsString();
        String price = goods.get("goodsPrice1").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("goodsId", goodsId);
        data.add("goodsName", goods.get("goodsName"));
        data.add("goodsUnit", goods.get("goodsUnit"));
        data.addProperty("goodsSales", goods.get("sales").getAsString());
        data.add("state", goods.get("state"));
        JsonArray imgs = new JsonArray();
        imgs.add(Images.url(server, goods.get("goodsImg")));
        if (goods.has("imgs")) {
            for (JsonElement img : goods.getAsJsonArray("imgs")) {
                imgs.add(Images.url(server, img));
            }
        }
        data.add("goodsImg", imgs);
        data.addProperty("goodsSkuImg", Images.url(server, goods.get("goodsImg")));
        data.addProperty("goodsDesc", Images.url(server, goods.get("desc")));
        if (goods.has("info")) {
            for (Map.Entry<String, JsonElement> entry : goods.getAsJsonObject("info").entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        // Prices: the quantity tiers, the current (first tier) price and the lowest.
        for (int tier = 1; tier <= 3; tier++) {
            data.add("wsNum" + tier, goods.get("wsNum" + tier));
            data.add("goodsPrice" + tier, goods.get("goodsPrice" + tier));
        }
        data.addProperty("goodsCurPrice", price);
        data.addProperty("minprice", String.valueOf(Catalog.lowestPrice(goods)));
        data.add("goodsOrigPrice", goods.get("origPrice"));
        data.add("origprice", goods.get("origPrice"));
        JsonArray skus = new JsonArray();
        for (JsonElement element : goods.getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("goodSkuId", sku.get("skuId"));
            item.add("skuValue1", sku.get("skuName"));
            item.add("skuNum", sku.get("stock"));
            item.add("goodsCurPrice", sku.has("price") ? sku.get("price") : goods.get("goodsPrice1"));
            item.add("goodsOrigPrice", goods.get("origPrice"));
            item.addProperty("goodsImg", Images.url(server, sku.has("img") ? sku.get("img") : goods.get("goodsImg")));
            skus.add(item);
        }
        data.add("goodSkuList", skus);
        data.addProperty("isCollect", collected(server, user, "0", goodsId) ? 1 : 0);
        // The shop row.
        data.add("shopId", shop.get("shopId"));
        data.add("shopName", shop.get("shopName"));
        data.addProperty("shopLogo", Images.url(server, shop.get("shopLogo")));
        data.addProperty("shopScore", shop.has("score") ? shop.get("score").getAsString() : "5");
        data.add("shopRcToken", shop.get("rcToken"));
        if (shop.has("phone")) {
            data.add("shopPhone", shop.get("phone"));
        }
        if (shop.has("address")) {
            data.add("detailaddr", shop.get("address"));
        }
        data.add("startFreight", shop.get("freight"));
        data.addProperty("shopCollect", collected(server, user, "1", shop.get("shopId").getAsString()) ? 1 : 0);
        saleTerms(server, goods, shop, data);
        return data;
    }

    /** The terms of the goods' sale kind: minimum and limit, activity times, rules. */
    private static void saleTerms(ShopServer server, JsonObject goods, JsonObject shop, JsonObject data) {
        data.addProperty("minbuynum", goods.has("minBuyNum") ? goods.get("minBuyNum").getAsInt() : goods.get("wsNum1").getAsInt());
        if (goods.has("maxBuyNum")) {
            data.addProperty("maxbuynum", goods.get("maxBuyNum").getAsString());
        }
        if (goods.has("startTime")) {
            String start = goods.get("startTime").getAsString();
            String end = goods.get("endTime").getAsString();
            data.addProperty("actStartTime", start);
            data.addProperty("actEndTime", end);
            data.addProperty("startTime", start);
            data.addProperty("endTime", end);
            data.addProperty("disctState", now().compareTo(start) < 0 ? "0" : "1");
        } else {
            data.addProperty("disctState", "1");
        }
        if (goods.has("fullNum")) {
            data.add("fullNum", goods.get("fullNum"));
            data.add("freeNum", goods.get("freeNum"));
            data.addProperty("actDes", "满" + goods.get("fullNum").getAsInt() + goods.get("goodsUnit").getAsString()
                    + "送" + goods.get("freeNum").getAsInt() + goods.get("goodsUnit").getAsString());
        }
        if (goods.get("wsType").getAsInt() == Cart.FULL_REDUCE && shop.has("fullReduce")) {
            data.add("actDes", shop.getAsJsonObject("fullReduce").get("actDesc"));
        }
        if (goods.has("goNum")) {
            data.add("goNum", goods.get("goNum"));
            data.addProperty("goSales", goods.get("sales").getAsString());
        }
        if (goods.has("agtRatio")) {
            data.add("agtRatio", goods.get("agtRatio"));
            data.addProperty("singlelimit", goods.has("singleLimit") ? goods.get("singleLimit").getAsInt() : 0);
            data.add("accteEndTime", goods.get("settleTime"));
        }
    }

    private static int cartNum(ShopServer server, JsonObject user, JsonObject sku) {
        JsonObject line = Cart.line(server, user, sku.get("skuId").getAsString());
        return line == null ? 0 : line.get("num").getAsInt();
    }
}
