// Part of the shop server stand-in: the goods detail of each sale kind (recording the caller's
// footprint), adding goods to the cart, and the sale kinds' balance (order quote) calls.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.TwoGroupListBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Detail {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Detail() {
    }

    static void register(ShopServer server) {
        // One goods item with its skus, shop, the caller's collect state and its sale kind's terms;
        // a caller known by the uId it sends leaves a footprint.
        ShopServer.Handler details = call -> {
            JsonObject goods = goods(server, call.query("goodsId"));
            if (goods == null) {
                return server.reply(GoodsDetailBean.class, ShopServer.fail("商品不存在"));
            }
            JsonObject user = Browse.user(server, call.query("uId"));
            if (user != null) {
                footprint(server, user, goods);
            }
            JsonObject data = detail(server, goods, user);
            if (goods.has("groupPrice")) {
                tours(server, goods, user, call.query("toudid"), data);
            }
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(GoodsDetailBean.class, body);
        };
        server.open("GET", "api-gr/goods/details", details);
        server.open("GET", "api-gr/goods/tour/details", details);
        // The open two-person groups of a goods item, a page at a time, with their total count.
        server.login("GET", "api-gr/goods/tour/list", call -> {
            JsonObject goods = goods(server, call.query("goodsId"));
            List<JsonObject> open = goods == null ? new ArrayList<>() : openTours(server, goods);
            JsonArray list = new JsonArray();
            for (JsonObject tour : Catalog.page(open, Catalog.intQuery(call, "pageNumber", 1), Catalog.intQuery(call, "pageSize", 10))) {
                list.add(tour(server, tour));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", open.size());
            data.add("tourList", list);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(TwoGroupListBean.class, body);
        });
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
        // Each sale kind's balance: the chosen skus of one goods item priced and checked against the
        // kind's terms, kept as a quote under an order token for the order confirmation.
        for (String kind : new String[]{"common", "timelimit", "sendfull", "special", "go", "tour", "agtsale"}) {
            server.login("POST", "api-gs/order/" + kind, call -> server.reply(GeneralBalanceBean.class, quote(server, call, kind)));
        }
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
    static boolean collected(ShopServer server, JsonObject user, String type, String id) {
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
        if (goods.has("costPrice")) {
            data.add("goodsCostPrice", goods.get("costPrice")); // an agent goods item's base price
        }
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
            item.addProperty("goodsCurPrice", skuPrice(goods, sku));
            if (goods.has("groupPrice") || goods.has("costPrice")) {
                item.add("goodsCostPrice", goods.get(goods.has("groupPrice") ? "groupPrice" : "costPrice"));
            }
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
        if (shop.has("shopPhone")) {
            data.add("shopPhone", shop.get("shopPhone"));
        }
        if (shop.has("address")) {
            data.add("detailaddr", shop.get("address"));
        }
        data.add("startFreight", shop.get("freight"));
        data.addProperty("shopCollect", collected(server, user, "1", shop.get("shopId").getAsString()) ? 1 : 0);
        saleTerms(server, goods, shop, data);
        return data;
    }

    /**
     * A two-person group goods item's open groups (only the one asked for, open or not, when a tour
     * is named) and the caller's part: 0 in none, 1 leading an unfinished one, 2 a member of one,
     * 3 ended.
     */
    private static void tours(ShopServer server, JsonObject goods, JsonObject user, String tourId, JsonObject data) {
        String state = now().compareTo(goods.get("endTime").getAsString()) > 0 ? "3" : "0";
        JsonArray list = new JsonArray();
        for (JsonObject tour : openTours(server, goods)) {
            if (tourId == null) {
                list.add(tour(server, tour));
            }
            if (user != null && state.equals("0") && tour.getAsJsonArray("members").contains(user.get("uuid"))) {
                state = tour.get("userId").equals(user.get("uuid")) ? "1" : "2";
            }
        }
        JsonObject named = tourId == null ? null : Checkout.tour(server, tourId);
        if (named != null) {
            list.add(tour(server, named));
        }
        data.add("tourList", list);
        data.addProperty("tourState", state);
        data.add("minprice", goods.get("groupPrice"));
    }

    private static JsonObject tour(ShopServer server, JsonObject tour) {
        JsonObject leader = Browse.user(server, tour.get("userId").getAsString());
        JsonObject item = new JsonObject();
        item.add("tourId", tour.get("tourId"));
        item.add("initiName", leader.get("nickName"));
        item.addProperty("initiIcon", Images.url(server, leader.get("headImgUrl")));
        item.add("tourEndDate", tour.get("endTime"));
        return item;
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

    /**
     * Prices one shop's chosen skus by the sale kind ("together" and "common" by quantity tier,
     * "tour" with a flag of 0 or 1 at the group price, "agtsale" at the base price, the others at
     * each sku's price), checks stock and the kind's terms, and keeps the quote (with the shop's
     * full-reduce activity and freight) under an order token. Answers the reply body: the quote,
     * or the refusal.
     */
    static JsonObject quote(ShopServer server, ShopServer.Call call, String kind) {
        JsonObject request = Cart.json(call).getAsJsonObject();
        JsonObject shop = Cart.shop(server, request.get("shopId").getAsString());
        if (shop == null) {
            return ShopServer.fail("店铺不存在");
        }
        String flag = request.has("flag") ? request.get("flag").getAsString() : null;
        Map<String, Integer> goodsNums = new LinkedHashMap<>();
        List<JsonObject[]> chosen = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("goodsList")) {
            JsonObject buy = element.getAsJsonObject();
            JsonObject[] sku = Cart.sku(server, buy.get("skuId").getAsString());
            int num = buy.get("goodsBuyNum").getAsInt();
            if (sku == null || !sku[0].get("shopId").getAsString().equals(shop.get("shopId").getAsString())) {
                return ShopServer.fail("商品不存在");
            }
            if (num <= 0 || num > sku[1].get("stock").getAsInt() || sku[0].get("state").getAsInt() != 0) {
                return ShopServer.fail(sku[0].get("goodsName").getAsString() + "库存不足");
            }
            chosen.add(new JsonObject[]{sku[0], sku[1], buy});
            goodsNums.merge(sku[0].get("goodsId").getAsString(), num, Integer::sum);
        }
        if (chosen.isEmpty()) {
            return ShopServer.fail("请选择商品");
        }
        if (!kind.equals("together")) {
            String refusal = refusal(server, call.user, chosen.get(0)[0], goodsNums.values().iterator().next(), kind, flag,
                    request.has("tourId") ? request.get("tourId").getAsString() : null);
            if (refusal != null) {
                return ShopServer.fail(refusal);
            }
        }
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal reducible = BigDecimal.ZERO;
        JsonArray goodsList = new JsonArray();
        JsonArray quoted = new JsonArray();
        for (JsonObject[] c : chosen) {
            JsonObject goods = c[0];
            int num = c[2].get("goodsBuyNum").getAsInt();
            String price = kind.equals("together") || kind.equals("common")
                    ? Cart.tierPrice(goods, goodsNums.get(goods.get("goodsId").getAsString()))
                    : kind.equals("tour") && !"2".equals(flag) ? goods.get("groupPrice").getAsString()
                    : kind.equals("agtsale") ? goods.get("costPrice").getAsString() : skuPrice(goods, c[1]);
            BigDecimal amount = new BigDecimal(price).multiply(BigDecimal.valueOf(num));
            goodsPrice = goodsPrice.add(amount);
            if (goods.get("wsType").getAsInt() == Cart.FULL_REDUCE) {
                reducible = reducible.add(amount);
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", c[1].get("skuId").getAsString());
            sku.addProperty("skuValue1", c[1].get("skuName").getAsString());
            sku.addProperty("skuNum", c[1].get("stock").getAsInt());
            sku.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
            sku.addProperty("goodsCurPrice", price);
            sku.addProperty("goodsOrigPrice", goods.get("origPrice").getAsString());
            if (goods.has("costPrice")) {
                sku.add("goodsCostPrice", goods.get("costPrice"));
            }
            sku.addProperty("goodsBuyNum", String.valueOf(num));
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", goods.get("goodsId").getAsString());
            item.addProperty("goodsName", goods.get("goodsName").getAsString());
            item.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
            item.addProperty("goodsUnit", goods.get("goodsUnit").getAsString());
            item.addProperty("skuId", c[1].get("skuId").getAsString());
            item.addProperty("goodsCurPrice", price);
            item.addProperty("goodsBuyNum", String.valueOf(num));
            item.addProperty("wsType", goods.get("wsType").getAsInt());
            if (goods.has("agtRatio")) {
                item.add("agtratio", goods.get("agtRatio"));
                item.add("fmtSaleetime", goods.get("endTime"));
                item.add("fmtAcctetime", goods.get("settleTime"));
            }
            item.add("goodsSku", sku);
            goodsList.add(item);
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", goods.get("goodsId").getAsString());
            line.addProperty("skuId", c[1].get("skuId").getAsString());
            line.addProperty("num", num);
            line.addProperty("price", price);
            quoted.add(line);
        }
        BigDecimal fullSub = BigDecimal.ZERO;
        JsonObject act = shop.getAsJsonObject("fullReduce");
        if (act != null && reducible.signum() > 0
                && reducible.compareTo(new BigDecimal(act.get("fullPrice").getAsString())) >= 0) {
            fullSub = new BigDecimal(act.get("freePrice").getAsString());
        }
        BigDecimal freight = new BigDecimal(shop.get("freight").getAsString());
        BigDecimal payCash = goodsPrice.subtract(fullSub).add(freight);
        String token = UUID.randomUUID().toString();

        JsonObject quote = new JsonObject();
        quote.addProperty("orderToken", token);
        quote.addProperty("userId", call.user.get("uuid").getAsString());
        quote.addProperty("shopId", shop.get("shopId").getAsString());
        quote.addProperty("kind", kind);
        if (flag != null) {
            quote.addProperty("flag", flag);
            quote.add("tourId", request.get("tourId"));
        }
        quote.add("goods", quoted);
        quote.addProperty("goodsPrice", goodsPrice.toPlainString());
        quote.addProperty("fullSubPrice", fullSub.toPlainString());
        quote.addProperty("freight", freight.toPlainString());
        quote.addProperty("payCash", payCash.toPlainString());
        if (!server.data().has("quotes")) {
            server.data().add("quotes", new JsonArray());
        }
        server.list("quotes").add(quote);

        JsonObject data = new JsonObject();
        data.addProperty("shopId", shop.get("shopId").getAsString());
        data.addProperty("shopName", shop.get("shopName").getAsString());
        data.addProperty("goodsPrice", goodsPrice.toPlainString());
        if (fullSub.signum() > 0) {
            data.addProperty("fullSubPrice", fullSub.toPlainString());
            data.addProperty("freeDec", act.get("actDesc").getAsString());
        }
        JsonObject goods = chosen.get(0)[0];
        if (goods.has("fullNum")) {
            // Full-give: the goods' skus to choose the gifts from, once the count reaches the rule.
            data.addProperty("buynum", String.valueOf(goodsNums.get(goods.get("goodsId").getAsString())));
            data.addProperty("fullnum", goods.get("fullNum").getAsString());
            data.addProperty("actDesc", "满" + goods.get("fullNum").getAsInt() + goods.get("goodsUnit").getAsString()
                    + "送" + goods.get("freeNum").getAsInt() + goods.get("goodsUnit").getAsString());
            JsonArray gifts = new JsonArray();
            for (JsonElement element : goods.getAsJsonArray("skus")) {
                JsonObject gift = new JsonObject();
                gift.add("skuId", element.getAsJsonObject().get("skuId"));
                gift.add("skuValue1", element.getAsJsonObject().get("skuName"));
                gift.add("skuNum", element.getAsJsonObject().get("stock"));
                gift.addProperty("goodsCurPrice", skuPrice(goods, element.getAsJsonObject()));
                gifts.add(gift);
            }
            data.add("zsGoodsSku", gifts);
        }
        data.addProperty("freight", freight.toPlainString());
        data.addProperty("payCash", payCash.toPlainString());
        data.addProperty("orderToken", token);
        data.add("goodsList", goodsList);
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return body;
    }

    /** Why the kind's terms refuse num pieces of the goods, or null when they allow them. */
    private static String refusal(ShopServer server, JsonObject user, JsonObject goods, int num, String kind, String flag,
                                  String tourId) {
        String unit = goods.get("goodsUnit").getAsString();
        if (goods.has("startTime") && now().compareTo(goods.get("startTime").getAsString()) < 0) {
            return "活动未开始,请耐心等待";
        }
        if (goods.has("endTime") && now().compareTo(goods.get("endTime").getAsString()) > 0) {
            return "活动已结束";
        }
        int min = goods.has("minBuyNum") ? goods.get("minBuyNum").getAsInt() : goods.get("wsNum1").getAsInt();
        if (num < min) {
            return "至少" + min + unit + "起批";
        }
        if (kind.equals("timelimit") && goods.has("maxBuyNum") && num > goods.get("maxBuyNum").getAsInt()) {
            return "限购" + goods.get("maxBuyNum").getAsInt() + unit;
        }
        if (kind.equals("agtsale") && goods.has("singleLimit") && goods.get("singleLimit").getAsInt() > 0
                && num > goods.get("singleLimit").getAsInt()) {
            return "单笔代销限购量: " + goods.get("singleLimit").getAsInt() + unit;
        }
        if (kind.equals("tour") && "0".equals(flag)) {
            for (JsonObject tour : openTours(server, goods)) {
                if (tour.get("userId").equals(user.get("uuid"))) {
                    return "您的当前团未完成";
                }
            }
        }
        if (kind.equals("tour") && "1".equals(flag)) {
            JsonObject tour = null;
            for (JsonObject open : openTours(server, goods)) {
                if (open.get("tourId").getAsString().equals(tourId)) {
                    tour = open;
                }
            }
            if (tour == null) {
                return "该团已结束";
            }
            if (tour.getAsJsonArray("members").contains(user.get("uuid"))) {
                return "您已在该团中";
            }
        }
        return null;
    }

    /** The price of one piece of the sku at its sale kind's price. */
    private static String skuPrice(JsonObject goods, JsonObject sku) {
        return sku.has("price") ? sku.get("price").getAsString() : goods.get("goodsPrice1").getAsString();
    }

    /** The goods' two-person groups still waiting for members, oldest first. */
    static List<JsonObject> openTours(ShopServer server, JsonObject goods) {
        List<JsonObject> open = new ArrayList<>();
        if (!server.data().has("tours")) {
            return open;
        }
        for (JsonElement element : server.list("tours")) {
            JsonObject tour = element.getAsJsonObject();
            if (tour.get("goodsId").equals(goods.get("goodsId"))
                    && tour.getAsJsonArray("members").size() < goods.get("goNum").getAsInt()
                    && now().compareTo(tour.get("endTime").getAsString()) < 0) {
                open.add(tour);
            }
        }
        return open;
    }

    private static int cartNum(ShopServer server, JsonObject user, JsonObject sku) {
        JsonObject line = Cart.line(server, user, sku.get("skuId").getAsString());
        return line == null ? 0 : line.get("num").getAsInt();
    }
}
