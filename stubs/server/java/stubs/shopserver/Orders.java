// Part of the shop server stand-in: the calling user's orders (lists by state, search, detail,
// cancel, receipt, refund, evaluation, logistics), the consignment orders' ZJservice commands, and
// the goods pictures uploaded for refunds, evaluations and appeals.
//
// A stored order (the data file's "orders"; checkout adds its orders in this shape):
//   orderNo, userId, shopId; type 0 purchase order, 1 consignment order;
//   state 0 unpaid, 1 in a group, 2 to ship, 3 shipped, 4 to evaluate, 5 done, 6 cancelled,
//     9 to review, 10 refund (see rfstate), 11 to settle, 12 to handle;
//   rfstate "" none, "0" refund asked, "1" refunded, "2" refused;
//   time "yyyy-MM-dd HH:mm:ss"; payBefore (unpaid orders: when they lapse); payChannel 2 WeChat, 3 Alipay;
//   goods [{skuId, num, price (cents a piece), sold (consignment: pieces cut from its stock)}];
//   gift {skuId, num} (optional); freight, fullSub (cents, optional);
//   address {name, phone, addr}; remark;
//   express {company (carrier code), no, traces [{time, text, state 0 shipped, 1 on the way, 2 to collect, 3 received}],
//     newest first} once shipped;
//   refund {reason, imgs [urls], time} once asked; comments [{skuId, star, content, imgs}] once evaluated;
//   agtComment {content, star, integrity, imgs} (consignment orders, once reviewed);
//   settled [{orderNo, time, goods [{skuId, num, price}], payChannel, payTime}] (consignment
//     orders: the agent sale orders of the pieces cut from their stock, unpaid until they have
//     their payTime, which only the data gives here (payment answers unpaid); only a paid one
//     counts in its lines' "sold").
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tl.wujiyuan.bean.AgtAccOrderDetailBean;
import com.tl.wujiyuan.bean.AgtAccOrderListBean;
import com.tl.wujiyuan.bean.AgtCommentBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.ExpressInfoBean;
import com.tl.wujiyuan.bean.PayOrderBean;
import com.tl.wujiyuan.bean.bean.ComOrderListBean;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

final class Orders {

    private Orders() {
    }

    static void register(ShopServer server) {
        // The caller's orders of one kind (type), by state tab, newest first, optionally only
        // those whose number holds searchKey; total is the number of matches.
        server.login("GET", "api-gr/order/list", call -> {
            int type = Integer.parseInt(call.query("type"));
            int state = Integer.parseInt(call.query("state"));
            String searchKey = call.query("searchKey");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (isOf(order, call.user) && order.get("type").getAsInt() == type
                        && inTab(type, state, order.get("state").getAsInt())
                        && (searchKey == null || order.get("orderNo").getAsString().contains(searchKey))) {
                    found.add(order);
                }
            }
            found.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            int page = Integer.parseInt(call.query("pageNumber"));
            int size = Integer.parseInt(call.query("pageSize"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(row(server, found.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("data", rows);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(ComOrderListBean.class, body);
        });
        server.login("GET", "api-gr/order/info", call -> {
            JsonObject order = order(server, call.user, call.query("orderNo"));
            if (order == null) {
                return server.reply(OrderDetailBean.class, ShopServer.fail("订单不存在"));
            }
            JsonObject body = ShopServer.ok();
            body.add("data", detail(server, order));
            return server.reply(OrderDetailBean.class, body);
        });
        // An unpaid order, or a consignment order not yet reviewed, is cancelled.
        server.login("POST", "api-gs/order/cancel", call -> move(server, call, "orderNo", 6, 0, 9));
        // A shipped order is received and waits for evaluation; a consignment order then waits
        // for settling.
        server.login("POST", "api-gs/order/confirm", call -> move(server, call, "orderNo", 4, 3));
        server.login("POST", "api-gs/order/consignment/confirm", call -> move(server, call, "orderNo", 11, 3));
        // A refund of a paid order not yet refunded: asked, with its reason and pictures.
        server.login("POST", "api-gs/order/request/refund", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            JsonObject order = order(server, call.user, text(request, "orderon"));
            if (order == null) {
                return server.reply(BaseBean.class, ShopServer.fail("订单不存在"));
            }
            int state = order.get("state").getAsInt();
            if (state != 2 && state != 4 || !text(order, "rfstate").isEmpty()) {
                return server.reply(BaseBean.class, ShopServer.fail("该订单不能申请退款"));
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("reason", text(request, "refundReason"));
            refund.add("imgs", request.has("imgList") ? request.get("imgList") : new JsonArray());
            refund.addProperty("time", Detail.now());
            order.add("refund", refund);
            order.addProperty("state", 10);
            order.addProperty("rfstate", "0");
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // The evaluated goods of a received order: their stars, words and pictures; the order is done.
        server.login("POST", "api-gs/goodscmt", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            JsonObject order = order(server, call.user, text(request, "orderNo"));
            if (order == null || order.get("state").getAsInt() != 4) {
                return server.reply(BaseBean.class, ShopServer.fail("该订单不能评价"));
            }
            order.add("comments", request.getAsJsonArray("cmtList"));
            order.addProperty("state", 5);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // The shipment of an order: carrier code, waybill number and its trace, newest first.
        server.login("GET", "api-gr/area/user/logistics", call -> {
            JsonObject order = order(server, call.user, call.query("orderno"));
            JsonObject express = order == null ? null : order.getAsJsonObject("express");
            if (express == null) {
                return server.reply(ExpressInfoBean.class, ShopServer.fail("暂无物流信息"));
            }
            JsonArray traces = new JsonArray();
            for (JsonElement element : express.getAsJsonArray("traces")) {
                JsonObject trace = new JsonObject();
                trace.add("acceptTime", element.getAsJsonObject().get("time"));
                trace.add("acceptStation", element.getAsJsonObject().get("text"));
                trace.add("state", element.getAsJsonObject().get("state"));
                traces.add(trace);
            }
            JsonObject data = new JsonObject();
            data.add("shipperCode", express.get("company"));
            data.add("logisticCode", express.get("no"));
            data.add("traces", traces);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(ExpressInfoBean.class, body);
        });
        // The agent's review of a finished consignment order.
        server.command("getAgtComment", call -> {
            JsonObject order = order(server, call.user, json(call, "orderId"));
            JsonObject body = ShopServer.ok();
            JsonObject comment = order == null ? null : order.getAsJsonObject("agtComment");
            if (comment != null) {
                body.add("content", comment.get("content"));
                body.add("star", comment.get("star"));
                body.add("integrity", comment.get("integrity"));
            }
            body.add("imgList", comment != null ? comment.get("imgs") : new JsonArray());
            return server.reply(AgtCommentBean.class, body);
        });
        // Sells pieces of a consignment order's stock to settle: an unpaid agent sale order to pay
        // for them at their cost, kept in the order's "settled" list; the stock is cut once paid.
        server.command("payAgtSaleOrder", call -> {
            JsonObject request = JsonParser.parseString(call.query("json")).getAsJsonObject();
            JsonObject order = order(server, call.user, text(request, "orderId"));
            if (order == null || order.get("state").getAsInt() != 11) {
                return server.reply(PayOrderBean.class, ShopServer.fail("订单不能结算"));
            }
            BigDecimal payCash = BigDecimal.ZERO;
            JsonArray sold = new JsonArray();
            for (JsonElement element : request.getAsJsonArray("goodsList")) {
                String skuId = element.getAsJsonObject().get("skuId").getAsString();
                int num = element.getAsJsonObject().get("saleNum").getAsInt();
                JsonObject line = null;
                for (JsonElement held : order.getAsJsonArray("goods")) {
                    if (held.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                        line = held.getAsJsonObject();
                    }
                }
                if (line == null || num <= 0 || num > line.get("num").getAsInt() - sold(line)) {
                    return server.reply(PayOrderBean.class, ShopServer.fail("库存不足"));
                }
                JsonObject piece = new JsonObject();
                piece.addProperty("skuId", skuId);
                piece.addProperty("num", num);
                piece.add("price", line.get("price"));
                sold.add(piece);
                payCash = payCash.add(new BigDecimal(line.get("price").getAsString()).multiply(BigDecimal.valueOf(num)));
            }
            if (!order.has("settled")) {
                order.add("settled", new JsonArray());
            }
            JsonObject settled = new JsonObject();
            settled.addProperty("orderNo", order.get("orderNo").getAsString() + "-" + (order.getAsJsonArray("settled").size() + 1));
            settled.addProperty("time", Detail.now());
            settled.add("goods", sold);
            order.getAsJsonArray("settled").add(settled);
            JsonObject body = ShopServer.ok();
            body.add("orderNo", settled.get("orderNo"));
            body.addProperty("payCash", payCash.toPlainString());
            return server.reply(PayOrderBean.class, body);
        });
        // The paid agent sale orders of the caller (of one consignment order, when named), newest first.
        server.command("getAgtAccOrderList", call -> {
            String of = json(call, "orderId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (isOf(order, call.user) && order.has("settled") && (of.isEmpty() || of.equals(order.get("orderNo").getAsString()))) {
                    for (JsonElement settled : order.getAsJsonArray("settled")) {
                        if (settled.getAsJsonObject().has("payTime")) {
                            found.add(settled.getAsJsonObject());
                        }
                    }
                }
            }
            found.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            int page = Integer.parseInt(json(call, "nowPage"));
            JsonArray rows = new JsonArray();
            for (JsonObject sale : Catalog.page(found, page, 10)) {
                JsonObject row = new JsonObject();
                row.add("orderNo", sale.get("orderNo"));
                row.addProperty("orderSum", goodsPrice(sale).toPlainString());
                rows.add(row);
            }
            JsonObject body = ShopServer.ok();
            body.addProperty("totalPage", found.size());
            body.add("orderList", rows);
            return server.reply(AgtAccOrderListBean.class, body);
        });
        // One agent sale order by its number.
        server.command("getOrderDetail", call -> {
            JsonObject sale = sale(server, call.user, json(call, "orderNo"));
            if (sale == null) {
                return server.reply(AgtAccOrderDetailBean.class, ShopServer.fail("订单不存在"));
            }
            JsonObject body = ShopServer.ok();
            body.add("orderNo", sale.get("orderNo"));
            body.addProperty("orderSum", goodsPrice(sale).toPlainString());
            body.addProperty("payChannel", text(sale, "payChannel"));
            body.addProperty("payTime", text(sale, "payTime"));
            body.add("goodsList", goodsLines(server, sale));
            return server.reply(AgtAccOrderDetailBean.class, body);
        });
        // Stores each Base64 picture of the "file" fields; answers their URLs in the same order.
        server.login("POST", "api-f/goods/image", call -> {
            HttpUrl form = HttpUrl.get("http://form/?" + call.request.getBody().clone().readUtf8());
            List<String> files = form.queryParameterValues("file");
            if (files.isEmpty()) {
                return server.reply(UploadGoodsImageListBean.class, ShopServer.fail("请选择图片"));
            }
            if (!server.data().has("images")) {
                server.data().add("images", new JsonObject());
            }
            JsonObject images = server.data().getAsJsonObject("images");
            JsonArray urls = new JsonArray();
            for (String file : files) {
                String id = "goods-" + call.user.get("uuid").getAsString() + "-" + (images.size() + 1);
                images.addProperty(id, file);
                urls.add(server.url() + "api-f/image?id=" + id);
            }
            JsonObject body = ShopServer.ok();
            body.add("data", urls);
            return server.reply(UploadGoodsImageListBean.class, body);
        });
    }

    /** Whether an order in this state shows under the list tab (state asked) of its kind. */
    static boolean inTab(int type, int tab, int state) {
        if (tab == -1) {
            return true;
        }
        if (type == 0 && tab == 16) {
            return state == 2;
        }
        if (type == 0 && tab == 17) {
            return state == 3;
        }
        return state == tab;
    }

    static boolean isOf(JsonObject order, JsonObject user) {
        return order.get("userId").getAsString().equals(user.get("uuid").getAsString());
    }

    /** The caller's order with this number, or null. */
    static JsonObject order(ShopServer server, JsonObject user, String orderNo) {
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (isOf(order, user) && order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The caller's agent sale order with this number, or null. */
    static JsonObject sale(ShopServer server, JsonObject user, String orderNo) {
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            for (JsonElement settled : order.has("settled") && isOf(order, user) ? order.getAsJsonArray("settled") : new JsonArray()) {
                if (settled.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return settled.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Moves the caller's order named by the query parameter to state "to" when it is in one of "from". */
    static BaseBean move(ShopServer server, ShopServer.Call call, String param, int to, Integer... from) {
        JsonObject order = order(server, call.user, call.query(param));
        if (order == null) {
            return server.reply(BaseBean.class, ShopServer.fail("订单不存在"));
        }
        if (!Arrays.asList(from).contains(order.get("state").getAsInt())) {
            return server.reply(BaseBean.class, ShopServer.fail("订单状态已改变"));
        }
        order.addProperty("state", to);
        return server.reply(BaseBean.class, ShopServer.ok());
    }

    /** A text field of a ZJservice call's json, "" when absent. */
    private static String json(ShopServer.Call call, String name) {
        return text(JsonParser.parseString(call.query("json")).getAsJsonObject(), name);
    }

    /** The pieces of a consignment order's line already cut from its stock. */
    private static int sold(JsonObject line) {
        return line.has("sold") ? line.get("sold").getAsInt() : 0;
    }

    static String text(JsonObject object, String name) {
        return object != null && object.has(name) ? object.get(name).getAsString() : "";
    }

    /** The goods price of an order in cents: each line's pieces times its price. */
    static BigDecimal goodsPrice(JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement line : order.getAsJsonArray("goods")) {
            sum = sum.add(new BigDecimal(line.getAsJsonObject().get("price").getAsString())
                    .multiply(BigDecimal.valueOf(line.getAsJsonObject().get("num").getAsInt())));
        }
        return sum;
    }

    /** What the order costs: goods, less the full-reduce discount, plus freight. */
    static BigDecimal payCash(JsonObject order) {
        return goodsPrice(order).subtract(cents(order, "fullSub")).add(cents(order, "freight"));
    }

    private static BigDecimal cents(JsonObject order, String name) {
        return order.has(name) ? new BigDecimal(order.get(name).getAsString()) : BigDecimal.ZERO;
    }

    /** 1 when a goods of the order is off sale, else 0. */
    private static int goodsState(ShopServer server, JsonObject order) {
        for (JsonElement line : order.getAsJsonArray("goods")) {
            JsonObject[] sku = Cart.sku(server, line.getAsJsonObject().get("skuId").getAsString());
            if (sku[0].get("state").getAsInt() != 0) {
                return 1;
            }
        }
        return 0;
    }

    /** The order's goods lines as the app's OrderGoodsBean reads them. */
    static JsonArray goodsLines(ShopServer server, JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] sku = Cart.sku(server, line.get("skuId").getAsString());
            JsonObject goods = new JsonObject();
            goods.addProperty("orderno", order.get("orderNo").getAsString());
            goods.addProperty("goodsid", sku[0].get("goodsId").getAsString());
            goods.addProperty("goodsname", sku[0].get("goodsName").getAsString());
            goods.addProperty("goodsimg", Images.url(server, sku[0].get("goodsImg")));
            goods.addProperty("goodsunit", sku[0].get("goodsUnit").getAsString());
            goods.addProperty("wstype", sku[0].get("wsType").getAsInt());
            goods.addProperty("skuid", sku[1].get("skuId").getAsString());
            goods.addProperty("skudesc", sku[1].get("skuName").getAsString());
            goods.addProperty("goodsbuynum", line.get("num").getAsString());
            goods.addProperty("goodscurprice", line.get("price").getAsString());
            goods.addProperty("goodsprice", line.get("price").getAsString());
            if ("1".equals(text(order, "type"))) {
                // The consignment stock left of each sku of this goods in the order.
                JsonArray skus = new JsonArray();
                for (JsonElement other : order.getAsJsonArray("goods")) {
                    JsonObject o = other.getAsJsonObject();
                    JsonObject[] otherSku = Cart.sku(server, o.get("skuId").getAsString());
                    if (otherSku[0] == sku[0]) {
                        JsonObject held = new JsonObject();
                        held.addProperty("skuId", otherSku[1].get("skuId").getAsString());
                        held.addProperty("skuDesc", otherSku[1].get("skuName").getAsString());
                        held.addProperty("skuNum", o.get("num").getAsInt() - sold(o));
                        held.addProperty("goodsCostPrice", o.get("price").getAsString());
                        skus.add(held);
                    }
                }
                goods.add("skuList", skus);
            }
            lines.add(goods);
        }
        return lines;
    }

    private static void gift(ShopServer server, JsonObject order, JsonObject into) {
        JsonObject gift = order.getAsJsonObject("gift");
        if (gift != null) {
            JsonObject[] sku = Cart.sku(server, gift.get("skuId").getAsString());
            into.addProperty("zsskuid", sku[1].get("skuId").getAsString());
            into.addProperty("zsskuname", sku[0].get("goodsName").getAsString() + " " + sku[1].get("skuName").getAsString());
            into.addProperty("zsskunum", gift.get("num").getAsString());
        }
    }

    private static JsonObject row(ShopServer server, JsonObject order) {
        JsonObject row = new JsonObject();
        row.addProperty("orderno", order.get("orderNo").getAsString());
        row.addProperty("shopname", Cart.shop(server, order.get("shopId").getAsString()).get("shopName").getAsString());
        row.addProperty("amount", payCash(order).toPlainString());
        row.addProperty("state", order.get("state").getAsInt());
        row.addProperty("rfstate", text(order, "rfstate"));
        row.addProperty("goodsstate", goodsState(server, order));
        gift(server, order, row);
        row.add("orderGoods", goodsLines(server, order));
        return row;
    }

    private static JsonObject detail(ShopServer server, JsonObject order) {
        JsonObject shop = Cart.shop(server, order.get("shopId").getAsString());
        JsonObject address = order.getAsJsonObject("address");
        JsonObject refund = order.getAsJsonObject("refund");
        JsonObject data = new JsonObject();
        data.addProperty("id", order.get("orderNo").getAsString());
        data.addProperty("orderno", order.get("orderNo").getAsString());
        data.addProperty("type", order.get("type").getAsInt());
        data.addProperty("state", order.get("state").getAsInt());
        data.addProperty("rfstate", text(order, "rfstate"));
        data.addProperty("goodsstate", goodsState(server, order));
        data.addProperty("shopid", shop.get("shopId").getAsString());
        data.addProperty("shopname", shop.get("shopName").getAsString());
        data.addProperty("shopphone", text(shop, "shopPhone"));
        data.addProperty("recename", text(address, "name"));
        data.addProperty("recephone", text(address, "phone"));
        data.addProperty("receaddr", text(address, "addr"));
        data.addProperty("orderAdtime", order.get("time").getAsString());
        data.addProperty("ordercanceradtime", text(order, "payBefore"));
        data.addProperty("chtype", order.has("payChannel") ? order.get("payChannel").getAsInt() : 0);
        data.addProperty("leavemsg", text(order, "remark"));
        data.addProperty("gprice", goodsPrice(order).toPlainString());
        if (cents(order, "fullSub").signum() > 0) {
            data.addProperty("freeprice", cents(order, "fullSub").toPlainString());
        }
        data.addProperty("delivcost", cents(order, "freight").toPlainString());
        data.addProperty("totalprice", goodsPrice(order).toPlainString());
        data.addProperty("amount", payCash(order).toPlainString());
        if (refund != null) {
            data.addProperty("rfreason", text(refund, "reason"));
            data.addProperty("rfuptime", text(refund, "time"));
            data.addProperty("advice", text(refund, "advice"));
            List<String> imgs = new ArrayList<>();
            for (JsonElement img : refund.getAsJsonArray("imgs")) {
                imgs.add(img.getAsString());
            }
            data.addProperty("rfimgs", String.join(",", imgs));
        }
        gift(server, order, data);
        data.add("goodsList", goodsLines(server, order));
        return data;
    }
}
