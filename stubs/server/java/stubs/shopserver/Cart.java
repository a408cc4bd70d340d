// Part of the shop server stand-in: the calling user's purchase order (cart), its counts, the
// "guess you like" goods beside it, and settling one shop's goods into an order quote.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.ChangeCartBean;
import com.tl.wujiyuan.bean.bean.FavoGoodsListBean;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Cart {

    /** The sale kind whose goods the cart keeps apart, under the shop's full-reduce activity. */
    static final int FULL_REDUCE = 4;

    private Cart() {
    }

    static void register(ShopServer server) {
        // The caller's cart by shop.
        server.login("GET", "api-gr/cart", call -> {
            JsonObject body = ShopServer.ok();
            body.add("data", shops(server, call.user, null));
            return server.reply(GetShopCartListBean.class, body);
        });
        // Changes the count of one sku by num (+1, -1), kept within 0 and the stock; answers the
        // sku's shop as the cart shows it.
        server.login("PUT", "api-gs/cart", call -> {
            JsonObject line = line(server, call.user, call.query("skuId"));
            JsonObject[] sku = sku(server, call.query("skuId"));
            if (line == null || sku == null) {
                return server.reply(ChangeCartBean.class, ShopServer.fail("商品不在进货单中"));
            }
            int num = line.get("num").getAsInt() + Integer.parseInt(call.query("num"));
            line.addProperty("num", Math.max(0, Math.min(num, sku[1].get("stock").getAsInt())));
            JsonObject body = ShopServer.ok();
            body.add("data", shops(server, call.user, sku[0].get("shopId").getAsString()));
            return server.reply(ChangeCartBean.class, body);
        });
        // Removes the listed skus from the caller's cart.
        server.login("DELETE", "api-gs/cart", call -> {
            Set<String> skuIds = new HashSet<>();
            for (JsonElement id : json(call).getAsJsonArray()) {
                skuIds.add(id.getAsString());
            }
            JsonArray carts = server.list("carts");
            for (int i = carts.size() - 1; i >= 0; i--) {
                JsonObject line = carts.get(i).getAsJsonObject();
                if (isOf(line, call.user) && skuIds.contains(line.get("skuId").getAsString())) {
                    carts.remove(i);
                }
            }
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // Goods of the town that are not in the caller's cart yet, most sold first, a page at a time.
        server.login("GET", "api-gr/favo/carts", call -> {
            Set<String> inCart = new HashSet<>();
            for (JsonElement line : server.list("carts")) {
                if (isOf(line.getAsJsonObject(), call.user)) {
                    inCart.add(sku(server, line.getAsJsonObject().get("skuId").getAsString())[0].get("goodsId").getAsString());
                }
            }
            String town = call.query("townCode");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : server.list("goods")) {
                JsonObject g = element.getAsJsonObject();
                if (!inCart.contains(g.get("goodsId").getAsString())
                        && (town == null || town.isEmpty() || town.equals(g.get("townId").getAsString()))) {
                    goods.add(g);
                }
            }
            goods.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
            int page = Integer.parseInt(call.query("pageNumber"));
            int size = Integer.parseInt(call.query("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
                list.add(favoGoods(server, goods.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", (goods.size() + size - 1) / size);
            data.add("goodsList", list);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(FavoGoodsListBean.class, body);
        });
        // Prices one shop's chosen skus (quantity tiers, the shop's full-reduce activity, freight)
        // and keeps the quote under an order token for the order confirmation.
        server.login("POST", "api-gs/order/together", call ->
                server.reply(TogetherSalePayBean.class, Detail.quote(server, call, "together")));
    }

    /** The request body as JSON. */
    static JsonElement json(ShopServer.Call call) {
        return JsonParser.parseString(call.request.getBody().clone().readUtf8());
    }

    static JsonObject shop(ShopServer server, String shopId) {
        for (JsonElement element : server.list("shops")) {
            if (element.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods and the sku with this id, or null. */
    static JsonObject[] sku(ShopServer server, String skuId) {
        for (JsonElement element : server.list("goods")) {
            for (JsonElement sku : element.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return new JsonObject[]{element.getAsJsonObject(), sku.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The price of each piece when num pieces of the goods are bought: the highest tier reached. */
    static String tierPrice(JsonObject goods, int num) {
        String price = goods.get("goodsPrice1").getAsString();
        for (int tier = 2; tier <= 3; tier++) {
            int from = goods.get("wsNum" + tier).getAsInt();
            if (from != 0 && num >= from) {
                price = goods.get("goodsPrice" + tier).getAsString();
            }
        }
        return price;
    }

    private static boolean isOf(JsonObject line, JsonObject user) {
        return line.get("userId").getAsString().equals(user.get("uuid").getAsString());
    }

    static JsonObject line(ShopServer server, JsonObject user, String skuId) {
        for (JsonElement element : server.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (isOf(line, user) && line.get("skuId").getAsString().equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    /**
     * The user's cart grouped by shop in the order the lines were added (only the shop given, when
     * one is): ordinary goods in cartgoodslist, full-reduce goods in cartactgoodslist with the
     * shop's activity.
     */
    private static JsonArray shops(ShopServer server, JsonObject user, String onlyShopId) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonElement element : server.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] sku = sku(server, line.get("skuId").getAsString());
            if (!isOf(line, user) || sku == null) {
                continue;
            }
            String shopId = sku[0].get("shopId").getAsString();
            if (onlyShopId != null && !onlyShopId.equals(shopId)) {
                continue;
            }
            JsonObject entry = shops.get(shopId);
            if (entry == null) {
                JsonObject shop = shop(server, shopId);
                entry = new JsonObject();
                entry.addProperty("shopid", shopId);
                entry.addProperty("shopname", shop.get("shopName").getAsString());
                JsonObject act = shop.getAsJsonObject("fullReduce");
                if (act != null) {
                    entry.addProperty("actid", act.get("actId").getAsString());
                    entry.addProperty("actdesc", act.get("actDesc").getAsString());
                    entry.addProperty("actstate", "1");
                    entry.addProperty("fullprice", act.get("fullPrice").getAsString());
                    entry.addProperty("freeprice", act.get("freePrice").getAsString());
                }
                entry.add("cartgoodslist", new JsonArray());
                entry.add("cartactgoodslist", new JsonArray());
                shops.put(shopId, entry);
            }
            boolean fullReduce = sku[0].get("wsType").getAsInt() == FULL_REDUCE;
            entry.getAsJsonArray(fullReduce ? "cartactgoodslist" : "cartgoodslist").add(cartLine(server, sku, line));
        }
        JsonArray result = new JsonArray();
        for (JsonObject entry : shops.values()) {
            result.add(entry);
        }
        return result;
    }

    private static JsonObject cartLine(ShopServer server, JsonObject[] sku, JsonObject line) {
        JsonObject goods = sku[0];
        int stock = sku[1].get("stock").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("goodsid", goods.get("goodsId").getAsString());
        item.addProperty("name", goods.get("goodsName").getAsString());
        item.addProperty("img", Images.url(server, goods.get("goodsImg")));
        item.addProperty("goodsskuid", sku[1].get("skuId").getAsString());
        item.addProperty("skuname", sku[1].get("skuName").getAsString());
        item.addProperty("num", line.get("num").getAsInt());
        item.addProperty("stocknum", stock);
        item.addProperty("soldout", stock == 0 ? 1 : 0);
        item.addProperty("goodsstate", goods.get("state").getAsInt());
        item.addProperty("curprice", goods.get("goodsPrice1").getAsString());
        for (int tier = 1; tier <= 3; tier++) {
            item.addProperty("num" + tier, goods.get("wsNum" + tier).getAsInt());
            String price = goods.get("goodsPrice" + tier).getAsString();
            item.addProperty("price" + tier, price.isEmpty() ? "0" : price);
        }
        return item;
    }

    private static JsonObject favoGoods(ShopServer server, JsonObject goods) {
        int stock = 0;
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            stock += sku.getAsJsonObject().get("stock").getAsInt();
        }
        JsonObject shop = shop(server, goods.get("shopId").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", goods.get("goodsId").getAsString());
        item.addProperty("goodsName", goods.get("goodsName").getAsString());
        item.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
        item.addProperty("shopName", shop.get("shopName").getAsString());
        item.addProperty("goodsCurPrice", goods.get("goodsPrice1").getAsString());
        item.addProperty("origprice", goods.get("origPrice").getAsString());
        item.addProperty("goodsSales", goods.get("sales").getAsString());
        item.addProperty("goodsUnit", goods.get("goodsUnit").getAsString());
        item.addProperty("soldout", stock == 0 ? 1 : 0);
        item.addProperty("wsType", goods.get("wsType").getAsInt());
        Home.fullGive(goods, item);
        if (goods.get("wsType").getAsInt() == FULL_REDUCE && shop.has("fullReduce")) {
            item.addProperty("actdesc", shop.getAsJsonObject("fullReduce").get("actDesc").getAsString());
        }
        return item;
    }
}
