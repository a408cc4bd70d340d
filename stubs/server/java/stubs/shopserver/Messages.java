// Part of the shop server stand-in: the calling user's notices (paged, newest first, read state),
// appeals (types, submit, list by state, detail), the IM signature, and the names and pictures
// behind IM ids (users by uuid, shops by their IM id).
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.bean.AppealDetailBean;
import com.tl.wujiyuan.bean.bean.AppealListBean;
import com.tl.wujiyuan.bean.bean.AppealTypeListBean;
import com.tl.wujiyuan.bean.bean.MsgListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class Messages {

    private Messages() {
    }

    static void register(ShopServer server) {
        server.login("GET", "api-b/message/user/read/count", call -> {
            int unread = 0;
            for (JsonObject message : Mine.mine(server, "messages", call.user)) {
                if (!message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject body = ShopServer.ok();
            body.addProperty("data", unread);
            return server.reply(MsgStateBean.class, body);
        });
        // The caller's notices, newest first.
        server.login("GET", "api-b/message/user/message/list", call -> server.reply(MsgListBean.class,
                newestPage(Mine.mine(server, "messages", call.user), call, "messageList", message -> {
                    JsonObject bean = copy(message, "messageId", "id", "messageTitle", "title", "messageContent",
                            "content", "messageTime", "time", "orderNo", "orderNo", "titleState", "kind");
                    bean.addProperty("state", message.get("read").getAsBoolean() ? 1 : 0);
                    return bean;
                })));
        // Marks one of the caller's notices read.
        server.login("GET", "api-b/message/info", call -> {
            for (JsonObject message : Mine.mine(server, "messages", call.user)) {
                if (message.get("id").getAsString().equals(call.query("id"))) {
                    message.addProperty("read", true);
                    return server.reply(BaseBean.class, ShopServer.ok());
                }
            }
            return server.reply(BaseBean.class, ShopServer.fail("消息不存在"));
        });
        server.login("GET", "api-b/message/all/read", call -> {
            for (JsonObject message : Mine.mine(server, "messages", call.user)) {
                message.addProperty("read", true);
            }
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("GET", "api-b/appealmsg/type", call -> {
            JsonObject body = ShopServer.ok();
            body.add("data", server.list("appealTypes"));
            return server.reply(AppealTypeListBean.class, body);
        });
        // Stores the caller's appeal as waiting; a title, content and a known type are needed.
        server.login("POST", "api-b/appealmsg", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            String title = string(request, "title");
            String content = string(request, "content");
            if (title.trim().isEmpty() || content.trim().isEmpty()) {
                return server.reply(BaseBean.class, ShopServer.fail("申述信息不完整"));
            }
            if (!server.list("appealTypes").contains(request.get("subtype"))) {
                return server.reply(BaseBean.class, ShopServer.fail("请选择申诉类型"));
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("id", "a" + (server.list("appeals").size() + 1));
            appeal.add("userId", call.user.get("uuid"));
            appeal.add("subtype", request.get("subtype"));
            appeal.addProperty("title", title);
            appeal.addProperty("content", content);
            appeal.add("imgs", request.has("imgs") ? request.get("imgs") : new JsonArray());
            appeal.addProperty("shopName", string(request, "elevancesshopname"));
            appeal.addProperty("goodsName", string(request, "elevancesname"));
            appeal.addProperty("goodsImg", string(request, "elevancesimg"));
            appeal.addProperty("price", string(request, "elevancesprice"));
            appeal.addProperty("time", Detail.now());
            appeal.addProperty("state", 0);
            appeal.addProperty("reply", "");
            server.list("appeals").add(appeal);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // The caller's appeals in one state (0 waiting, 1 handled), newest first.
        server.login("GET", "api-b/appealmsg/user/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject appeal : Mine.mine(server, "appeals", call.user)) {
                if (appeal.get("state").getAsInt() == Catalog.intQuery(call, "state", 0)) {
                    found.add(appeal);
                }
            }
            return server.reply(AppealListBean.class, newestPage(found, call, "appealList", appeal ->
                    copy(appeal, "id", "id", "type", "subtype", "title", "title", "adtime", "time")));
        });
        server.login("GET", "api-b/appealmsg/info", call -> {
            for (JsonObject appeal : Mine.mine(server, "appeals", call.user)) {
                if (appeal.get("id").getAsString().equals(call.query("appealmsgId"))) {
                    List<String> imgs = new ArrayList<>();
                    for (JsonElement img : appeal.getAsJsonArray("imgs")) {
                        imgs.add(img.getAsString());
                    }
                    JsonObject detail = copy(appeal, "subtype", "subtype", "appealTitle", "title", "appealContent",
                            "content", "appealTime", "time", "state", "state", "reply", "reply", "shopName", "shopName",
                            "name", "goodsName", "price", "price");
                    detail.addProperty("imgs", String.join(",", imgs));
                    String img = appeal.get("goodsImg").getAsString();
                    detail.addProperty("img", img.startsWith(Images.PREFIX) ? Images.url(server, appeal.get("goodsImg")) : img);
                    JsonObject body = ShopServer.ok();
                    body.add("appealDetail", detail);
                    return server.reply(AppealDetailBean.class, body);
                }
            }
            return server.reply(AppealDetailBean.class, ShopServer.fail("申诉不存在"));
        });
        // A new IM signature for the caller, as the token login gives.
        server.login("GET", "api-u/token", call -> {
            JsonObject body = ShopServer.ok();
            body.addProperty("rcToken", "sig-" + call.user.get("uuid").getAsString());
            return server.reply(TimTokenBean.class, body);
        });
        // The known ones of the asked IM ids, in the order asked.
        server.login("POST", "api-u/token/list", call -> {
            JsonArray beans = new JsonArray();
            for (JsonElement id : Cart.json(call).getAsJsonObject().getAsJsonArray("rectoken")) {
                JsonObject who = who(server, id.getAsString());
                if (who != null) {
                    beans.add(who);
                }
            }
            JsonObject body = ShopServer.ok();
            body.add("beans", beans);
            return server.reply(RectokenInfoBean.class, body);
        });
    }

    /**
     * The asked page of records, newest first, as beans under listName; totalPage is the number of
     * records, which the app's lists compare with the number they hold.
     */
    private static JsonObject newestPage(List<JsonObject> records, ShopServer.Call call, String listName,
                                         Function<JsonObject, JsonObject> bean) {
        records.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject record : Catalog.page(records, Catalog.intQuery(call, "pageNumber", 1),
                Catalog.intQuery(call, "pageSize", 10))) {
            list.add(bean.apply(record));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", records.size());
        data.add(listName, list);
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return body;
    }

    /** A bean of the record's fields: pairs of the bean's name and the record's. */
    private static JsonObject copy(JsonObject record, String... names) {
        JsonObject bean = new JsonObject();
        for (int i = 0; i < names.length; i += 2) {
            bean.add(names[i], record.get(names[i + 1]));
        }
        return bean;
    }

    /** The request's field as text, or "" where it is missing or null. */
    private static String string(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private static JsonObject who(ShopServer server, String imId) {
        JsonObject who = new JsonObject();
        who.addProperty("userId", imId);
        for (JsonElement element : server.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uuid").getAsString().equals(imId)) {
                who.add("nickName", user.get("nickName"));
                who.add("photo", user.get("headImgUrl"));
                return who;
            }
        }
        for (JsonElement element : server.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.get("rcToken").getAsString().equals(imId)) {
                who.add("nickName", shop.get("shopName"));
                who.addProperty("photo", Images.url(server, shop.get("shopLogo")));
                return who;
            }
        }
        JsonObject service = Mine.service(server);
        if (service.get("imId").getAsString().equals(imId)) {
            who.add("nickName", service.get("name"));
            who.addProperty("photo", "");
            return who;
        }
        return null;
    }
}
