// Part of the shop server stand-in: the calling user's unread notices, the IM signature, and the
// names and pictures behind IM ids (users by uuid, shops by their IM id).
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.TimTokenBean;

final class Messages {

    private Messages() {
    }

    static void register(ShopServer server) {
        server.login("GET", "api-b/message/user/read/count", call -> {
            int unread = 0;
            for (JsonElement element : server.list("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("userId").getAsString().equals(call.user.get("uuid").getAsString())
                        && !message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject body = ShopServer.ok();
            body.addProperty("data", unread);
            return server.reply(MsgStateBean.class, body);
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
        return null;
    }
}
