// Part of the shop server stand-in: the calling user's profile, avatar upload and order counts,
// and the uploaded images themselves.
package stubs.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.MineInfoBean;
import com.tl.wujiyuan.bean.bean.OrderNumBean;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Mine {

    private Mine() {
    }

    static void register(ShopServer server) {
        server.login("GET", "api-u/users/info", call -> {
            JsonObject data = new JsonObject();
            data.add("nickName", call.user.get("nickName"));
            data.add("phone", call.user.get("username"));
            data.add("userIcon", call.user.get("headImgUrl"));
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(MineInfoBean.class, body);
        });
        // The caller's name and, when given, avatar URL.
        server.login("PUT", "api-u/customer/me", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            if (request.has("nickname") && !request.get("nickname").isJsonNull()) {
                call.user.add("nickName", request.get("nickname"));
            }
            if (request.has("headImgUrl")) {
                call.user.add("headImgUrl", request.get("headImgUrl"));
            }
            JsonObject data = new JsonObject();
            data.add("headImgUrl", call.user.get("headImgUrl"));
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(SetMineInfoBean.class, body);
        });
        // Stores the Base64 image of the "file" form field; answers the URL it is served at.
        server.login("POST", "api-f/store/image/logo", call -> {
            String file = formFields(call).get("file");
            if (file == null || file.isEmpty()) {
                return server.reply(HeadUrlBean.class, ShopServer.fail("请选择图片"));
            }
            if (!server.data().has("images")) {
                server.data().add("images", new JsonObject());
            }
            JsonObject images = server.data().getAsJsonObject("images");
            String id = "logo-" + call.user.get("uuid").getAsString() + "-" + (images.size() + 1);
            images.addProperty(id, file);
            JsonObject body = ShopServer.ok();
            body.addProperty("data", server.url() + "api-f/image?id=" + id);
            return server.reply(HeadUrlBean.class, body);
        });
        server.open("GET", "api-f/image", call -> {
            JsonObject images = server.data().getAsJsonObject("images");
            JsonElement image = images == null ? null : images.get(call.query("id"));
            if (image == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "image/jpeg")
                    .setBody(new Buffer().write(Base64.getDecoder().decode(image.getAsString())));
        });
        // Counts of the caller's orders by state (the order list tabs they open): type 0 purchase
        // orders (cst*; cst4 the refunds asked), type 1 consignment orders (the rest).
        server.login("GET", "api-gr/order/group/num", call -> {
            int[] counts = new int[10];
            for (JsonElement element : server.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!order.get("userId").getAsString().equals(call.user.get("uuid").getAsString())) {
                    continue;
                }
                int state = order.get("state").getAsInt();
                if (order.get("type").getAsInt() == 0) {
                    count(counts, 0, state == 0);
                    count(counts, 1, state == 1);
                    count(counts, 2, state == 3);
                    count(counts, 3, state == 4);
                    count(counts, 4, state == 10 && "0".equals(order.get("rfstate").getAsString()));
                } else {
                    count(counts, 5, state == 9);
                    count(counts, 6, state == 2 || state == 3);
                    count(counts, 7, state == 11);
                    count(counts, 8, state == 12);
                    count(counts, 9, state == 4);
                }
            }
            String[] names = {"cst0Num", "cst1Num", "cst2Num", "cst3Num", "cst4Num",
                    "cstrNum", "wscNum", "codNum", "asNum", "pbNum"};
            JsonObject data = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                data.addProperty(names[i], counts[i]);
            }
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(OrderNumBean.class, body);
        });
    }

    private static void count(int[] counts, int index, boolean when) {
        if (when) {
            counts[index]++;
        }
    }

    /** The text fields of a multipart/form-data body by name. */
    private static Map<String, String> formFields(ShopServer.Call call) {
        Map<String, String> fields = new HashMap<>();
        String type = call.request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + type.substring(at + 9).trim();
        String body = call.request.getBody().clone().readString(StandardCharsets.UTF_8);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return fields;
    }
}
