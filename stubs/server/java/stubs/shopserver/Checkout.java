// Part of the shop server stand-in: checkout. The confirm calls turn an order quote into a stored
// order (in the shape Orders describes) for the caller's chosen address; the pay calls hand out the
// WeChat prepay parameters and the Alipay order string of an unpaid order (the payment itself is
// billing and stays unpaid here); the members of a two-person group; and the pay socket.
//
// A quote (the data's "quotes", stored under its order token by the balance calls and the cart's
// settle): orderToken, userId, shopId, goods [{goodsId, skuId, num, price}], fullSubPrice, freight,
// payCash (cents); a two-person group quote also flag ("0" starts a group, "1" joins the group
// tourId, "2" buys alone) and tourId. A group's orders carry its tourId.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.PayBean;
import com.tl.wujiyuan.bean.TourListBean;
import com.tl.wujiyuan.bean.bean.AliPayBean;
import com.tl.wujiyuan.bean.bean.ConfirmPayBean;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class Checkout {

    /** The confirm calls, by the kind of goods they order (api-gs/confirm/KIND). */
    static final String[] KINDS = {"common", "agtsale", "special", "sendfull", "timelimit", "go", "tour", "together"};
    /** How long an unpaid order waits for its payment, and a two-person group for its second member. */
    static final long PAY_WITHIN = 30 * 60 * 1000L;
    static final long GROUP_OPEN = 24 * 60 * 60 * 1000L;
    static final String PING = "{'secret':'ping'}";

    private Checkout() {
    }

    static void register(ShopServer server) {
        for (String kind : KINDS) {
            server.login("POST", "api-gs/confirm/" + kind, call -> confirm(server, call, kind));
        }
        // WeChat's prepay parameters for paying an unpaid order of the caller's.
        server.login("POST", "api-gs/wxspay/wxAppPrepayid", call -> {
            JsonObject order = payable(server, call);
            if (order == null) {
                return server.reply(PayBean.class, ShopServer.fail("订单不存在或已支付"));
            }
            JsonObject values = new JsonObject();
            values.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            values.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            values.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            values.addProperty("sign", md5("noncestr=" + values.get("noncestr").getAsString()
                    + "&prepayid=" + values.get("prepayid").getAsString()
                    + "&timestamp=" + values.get("timestamp").getAsString()));
            JsonObject data = new JsonObject();
            data.add("m_values", values);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(PayBean.class, body);
        });
        // The signed Alipay order string for paying an unpaid order of the caller's.
        server.login("POST", "api-gs/wxspay/appPayOrder", call -> {
            JsonObject order = payable(server, call);
            if (order == null) {
                return server.reply(AliPayBean.class, ShopServer.fail("订单不存在或已支付"));
            }
            String content = "app_id=wujiyuan&biz_content={\"out_trade_no\":\"" + order.get("orderNo").getAsString()
                    + "\",\"total_amount\":\"" + Orders.payCash(order).movePointLeft(2).toPlainString()
                    + "\"}&method=alipay.trade.app.pay";
            JsonObject body = ShopServer.ok();
            body.addProperty("data", content + "&sign=" + md5(content));
            return server.reply(AliPayBean.class, body);
        });
        // The two-person group of the caller's order: its members, when it closes, the group price.
        server.login("GET", "api-gr/order/tour/group/info", call -> {
            JsonObject order = Orders.order(server, call.user, call.query("orderNo"));
            JsonObject tour = order == null || !order.has("tourId") ? null : tour(server, order.get("tourId").getAsString());
            if (tour == null) {
                return server.reply(TourListBean.class, ShopServer.fail("拼团不存在"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("endTime", tour.get("endTime").getAsString());
            data.addProperty("goodsCostPrice", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("price").getAsString());
            data.add("tourMemList", tour.getAsJsonArray("members"));
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(TourListBean.class, body);
        });
        // The pay socket of each user: answers the app's ping with a pong and asks for a ping
        // (type 0) once the app is connected; what the app sends is kept for the tests.
        for (JsonElement user : server.list("users")) {
            String userId = user.getAsJsonObject().get("uuid").getAsString();
            server.open("GET", "app/webSocket/" + userId, call -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    webSocket.send("{\"type\":0}");
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    server.socketMessages().add(userId + ": " + text);
                    if (PING.equals(text)) {
                        webSocket.send("{\"type\":1,\"secret\":\"pong\"}");
                    }
                }
            }));
        }
    }

    /**
     * Stores the order of the caller's quote for the address the app sends (under receTownId),
     * unpaid, or for a consignment order (agtsale) to review; the quote's token is then used up.
     */
    private static ConfirmPayBean confirm(ShopServer server, ShopServer.Call call, String kind) {
        JsonObject quote = null;
        JsonArray quotes = server.data().has("quotes") ? server.list("quotes") : new JsonArray();
        for (JsonElement element : quotes) {
            JsonObject q = element.getAsJsonObject();
            if (q.get("orderToken").getAsString().equals(call.query("orderToken"))
                    && q.get("userId").getAsString().equals(call.user.get("uuid").getAsString())) {
                quote = q;
            }
        }
        if (quote == null) {
            return server.reply(ConfirmPayBean.class, ShopServer.fail("订单已失效，请重新结算"));
        }
        JsonObject address = Addresses.find(server, call.user, call.query("receTownId"));
        if (address == null) {
            return server.reply(ConfirmPayBean.class, ShopServer.fail("请选择一个收货地址"));
        }
        boolean consignment = kind.equals("agtsale");
        long now = System.currentTimeMillis();
        JsonArray orders = server.list("orders");
        String orderNo = "O" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", call.user.get("uuid").getAsString());
        order.addProperty("shopId", quote.get("shopId").getAsString());
        order.addProperty("type", consignment ? 1 : 0);
        order.addProperty("state", consignment ? 9 : 0);
        order.addProperty("rfstate", "");
        order.addProperty("time", time(now));
        if (!consignment) {
            order.addProperty("payBefore", time(now + PAY_WITHIN));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement element : quote.getAsJsonArray("goods")) {
            JsonObject line = new JsonObject();
            line.addProperty("skuId", element.getAsJsonObject().get("skuId").getAsString());
            line.addProperty("num", element.getAsJsonObject().get("num").getAsInt());
            line.addProperty("price", element.getAsJsonObject().get("price").getAsString());
            goods.add(line);
        }
        order.add("goods", goods);
        if (call.query("zsskuid") != null) {
            JsonObject gift = new JsonObject();
            gift.addProperty("skuId", call.query("zsskuid"));
            gift.addProperty("num", 1);
            order.add("gift", gift);
        }
        order.addProperty("freight", quote.get("freight").getAsString());
        order.addProperty("fullSub", quote.has("fullSubPrice") ? quote.get("fullSubPrice").getAsString() : "0");
        JsonObject to = new JsonObject();
        to.addProperty("name", address.get("name").getAsString());
        to.addProperty("phone", address.get("phone").getAsString());
        to.addProperty("addr", address.get("provname").getAsString() + address.get("cityname").getAsString()
                + address.get("townname").getAsString() + address.get("detail").getAsString());
        order.add("address", to);
        if (call.query("leaveMsg") != null) {
            order.addProperty("remark", call.query("leaveMsg"));
        }
        String flag = quote.has("flag") ? quote.get("flag").getAsString() : "";
        if (kind.equals("tour") && (flag.equals("0") || flag.equals("1"))) {
            String goodsId = quote.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsId").getAsString();
            JsonObject tour = flag.equals("1") ? tour(server, quote.get("tourId").getAsString()) : new JsonObject();
            if (flag.equals("1") && !Detail.openTours(server, Detail.goods(server, goodsId)).contains(tour)) {
                return server.reply(ConfirmPayBean.class, ShopServer.fail("该团已满或已结束"));
            }
            if (flag.equals("0")) {
                tour.addProperty("tourId", "t" + orderNo);
                tour.addProperty("goodsId", goodsId);
                tour.addProperty("userId", call.user.get("uuid").getAsString());
                tour.add("members", new JsonArray());
                tour.addProperty("endTime", time(now + GROUP_OPEN));
                tours(server).add(tour);
            }
            tour.getAsJsonArray("members").add(call.user.get("uuid").getAsString());
            order.addProperty("tourId", tour.get("tourId").getAsString());
        }
        orders.add(order);
        quotes.remove(quote);

        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderNo);
        data.addProperty("orderNo", orderNo);
        data.addProperty("payCash", Orders.payCash(order).toPlainString());
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return server.reply(ConfirmPayBean.class, body);
    }

    /**
     * The caller's unpaid order or agent sale order the pay call names, when the money asked is
     * what it costs.
     */
    private static JsonObject payable(ShopServer server, ShopServer.Call call) {
        JsonObject order = Orders.order(server, call.user, call.query("orderNo"));
        boolean unpaid = order != null && order.get("state").getAsInt() == 0;
        if (order == null) {
            order = Orders.sale(server, call.user, call.query("orderNo"));
            unpaid = order != null && !order.has("payTime");
        }
        String money = call.query("money");
        if (!unpaid || money == null
                || new BigDecimal(money).compareTo(Orders.payCash(order)) != 0) {
            return null;
        }
        return order;
    }

    private static String time(long millis) {
        return new SimpleDateFormat(Detail.TIME_FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /** The data's two-person groups: tourId, goodsId, userId (who started it), members [userIds], endTime. */
    private static JsonArray tours(ShopServer server) {
        if (!server.data().has("tours")) {
            server.data().add("tours", new JsonArray());
        }
        return server.list("tours");
    }

    static JsonObject tour(ShopServer server, String tourId) {
        for (JsonElement element : tours(server)) {
            if (element.getAsJsonObject().get("tourId").getAsString().equals(tourId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
