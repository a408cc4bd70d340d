// Part of the shop server stand-in: the calling user's profile, avatar upload, order counts,
// collect and footprint lists, and the uploaded images themselves; the app's newest version and its download, the about page's
// QR code of that download, feedback, the common questions and the customer service's IM id.
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tl.wujiyuan.bean.AboutusBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.bean.RectokenKeFuInfoBean;
import com.tl.wujiyuan.bean.VersionBean;
import com.tl.wujiyuan.bean.bean.AnswerBean;
import com.tl.wujiyuan.bean.bean.AnswerDetailBean;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.MineInfoBean;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tl.wujiyuan.bean.bean.OrderNumBean;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Mine {

    private Mine() {
    }

    static void register(ShopServer server) {
        server.login("GET", "api-u/users/info", call -> {
            // A phone session told a phone ends: the binding answers it the WeChat name from then on.
            Set<String> session = server.phoneSessions.get(ShopServer.token(call.request));
            if (session != null && !call.user.get("username").getAsString().isEmpty()) {
                server.phoneSessions.keySet().removeAll(session);
            }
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
                    count(counts, 6, state == 3);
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
        registerService(server);
        registerLists(server);
    }

    /** The caller's collected goods or shops (Browse keeps them) and footprints (Detail records them). */
    private static void registerLists(ShopServer server) {
        // The caller's collected goods (type 0) or shops (type 1), newest first, a page at a time.
        server.login("GET", "api-gr/collect/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collect : mine(server, "collects", call.user)) {
                if (!collect.get("type").getAsString().equals(call.query("type"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                if ("0".equals(call.query("type"))) {
                    JsonObject goods = Detail.goods(server, collect.get("id").getAsString());
                    row.add("goodsId", goods.get("goodsId"));
                    row.add("goodsName", goods.get("goodsName"));
                    row.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
                    row.addProperty("minprice", String.valueOf(Catalog.lowestPrice(goods)));
                    row.add("wssubtype", goods.get("wsType"));
                } else {
                    JsonObject shop = Cart.shop(server, collect.get("id").getAsString());
                    row.add("shopId", shop.get("shopId"));
                    row.add("shopName", shop.get("shopName"));
                    row.addProperty("shopLogo", Images.url(server, shop.get("shopLogo")));
                    row.addProperty("shopAddr", place(server, shop.get("townId").getAsString()));
                }
                rows.add(row);
            }
            return server.reply(MyCollectListBean.class, page(call, rows));
        });
        // The goods the caller opened, newest first, a page at a time, each with its collect state.
        server.login("GET", "api-gr/browse/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject footprint : mine(server, "footprints", call.user)) {
                JsonObject goods = Detail.goods(server, footprint.get("goodsId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("browId", footprint.get("goodsId").getAsString());
                row.add("goodsId", goods.get("goodsId"));
                row.add("goodsName", goods.get("goodsName"));
                row.addProperty("goodsImg", Images.url(server, goods.get("goodsImg")));
                row.addProperty("goodsCurPrice", String.valueOf(Catalog.lowestPrice(goods)));
                row.addProperty("detailAddr", place(server, goods.get("townId").getAsString()));
                row.add("goodsType", goods.get("wsType"));
                row.addProperty("collect", Detail.collected(server, call.user, "0", goods.get("goodsId").getAsString()) ? "1" : "0");
                rows.add(row);
            }
            return server.reply(MyBrowBean.class, page(call, rows));
        });
        // One footprint (its id is the goods id: one footprint a goods), or all of the caller's.
        server.login("DELETE", "api-gs/browse/delall", call -> {
            removeFootprints(server, call.user, null);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        ShopServer.Handler deleteOne = call -> {
            String goodsId = call.url.pathSegments().get(call.url.pathSize() - 1);
            removeFootprints(server, call.user, goodsId);
            return server.reply(BaseBean.class, ShopServer.ok());
        };
        for (JsonElement goods : server.list("goods")) {
            server.login("DELETE", "api-gs/browse/" + goods.getAsJsonObject().get("goodsId").getAsString(), deleteOne);
        }
    }

    /** The caller's records of a data list, newest (last stored) first. */
    static List<JsonObject> mine(ShopServer server, String name, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        if (server.data().has(name)) {
            for (JsonElement element : server.list(name)) {
                if (element.getAsJsonObject().get("userId").getAsString().equals(user.get("uuid").getAsString())) {
                    mine.add(0, element.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    private static void removeFootprints(ShopServer server, JsonObject user, String goodsId) {
        if (!server.data().has("footprints")) {
            return;
        }
        JsonArray footprints = server.list("footprints");
        for (int i = footprints.size() - 1; i >= 0; i--) {
            JsonObject footprint = footprints.get(i).getAsJsonObject();
            if (footprint.get("userId").getAsString().equals(user.get("uuid").getAsString())
                    && (goodsId == null || footprint.get("goodsId").getAsString().equals(goodsId))) {
                footprints.remove(i);
            }
        }
    }

    /** A page of rows as the collect and footprint lists read it: {total, data}. */
    private static JsonObject page(ShopServer.Call call, List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        Catalog.page(rows, Catalog.intQuery(call, "pageNumber", 1), Catalog.intQuery(call, "pageSize", 10)).forEach(data::add);
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("data", data);
        JsonObject body = ShopServer.ok();
        body.add("data", page);
        return body;
    }

    /** The province, city and town of a town id, as one text. */
    private static String place(ShopServer server, String townId) {
        for (JsonElement element : server.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if (region.get("townId").getAsString().equals(townId)) {
                return region.get("province").getAsString() + region.get("city").getAsString() + region.get("town").getAsString();
            }
        }
        return "";
    }

    /** The app's newest version, the customer service, its questions, and feedback. */
    private static void registerService(ShopServer server) {
        server.open("GET", "api-b/version/user", call -> {
            JsonObject version = service(server).getAsJsonObject("version");
            JsonObject data = new JsonObject();
            data.add("no", version.get("no"));
            data.addProperty("url", server.url() + version.get("apk").getAsString());
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(VersionBean.class, body);
        });
        server.open("GET", service(server).getAsJsonObject("version").get("apk").getAsString(), call -> {
            // The download answers only the text "APK " followed by the version number, under the
            // package-archive content type. A real APK is a ZIP archive, so this body cannot be
            // installed.
            byte[] apk = ("APK " + service(server).getAsJsonObject("version").get("no").getAsString())
                    .getBytes(StandardCharsets.UTF_8);
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk));
        });
        // The about page's picture: the QR code of the newest version's download link.
        server.command("getAboutus", call -> {
            JsonObject body = ShopServer.ok();
            body.addProperty("aboutUsUrl", server.url() + "about/download-qr.png");
            return server.reply(AboutusBean.class, body);
        });
        server.open("GET", "about/download-qr.png", call -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(qrCode(server.url() + service(server).getAsJsonObject("version").get("apk").getAsString()))));
        server.command("getRectokenInfoKefu", call -> {
            JsonObject body = ShopServer.ok();
            body.add("data", service(server).get("imId"));
            return server.reply(RectokenKeFuInfoBean.class, body);
        });
        // The questions of one source (the app asks for 1), in the data's order.
        server.open("GET", "api-b/question/user/list", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement element : service(server).getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (question.get("source").getAsString().equals(call.query("source"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", question.get("id"));
                    item.add("title", question.get("title"));
                    data.add(item);
                }
            }
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(AnswerBean.class, body);
        });
        // A question's answer, as the reply's note.
        server.open("GET", "api-b/question/user/info", call -> {
            for (JsonElement element : service(server).getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (question.get("id").getAsString().equals(call.query("questionId"))) {
                    return server.reply(AnswerDetailBean.class, ShopServer.result(ShopServer.OK, question.get("answer").getAsString()));
                }
            }
            return server.reply(AnswerDetailBean.class, ShopServer.fail("问题不存在"));
        });
        // Stores the caller's feedback; a title, content and an 11-digit phone are needed.
        server.login("POST", "api-b/feedBack", call -> {
            JsonObject feedback = Cart.json(call).getAsJsonObject();
            for (String field : new String[]{"quest", "detail", "phoneNum"}) {
                if (!feedback.has(field) || feedback.get(field).isJsonNull() || feedback.get(field).getAsString().trim().isEmpty()) {
                    return server.reply(BaseBean.class, ShopServer.fail("请填写完整的反馈"));
                }
            }
            if (!feedback.get("phoneNum").getAsString().matches("\\d{11}")) {
                return server.reply(BaseBean.class, ShopServer.fail("手机号填写不正确"));
            }
            feedback.add("userId", call.user.get("uuid"));
            feedback.addProperty("time", Detail.now());
            if (!server.data().has("feedbacks")) {
                server.data().add("feedbacks", new JsonArray());
            }
            server.list("feedbacks").add(feedback);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
    }

    static JsonObject service(ShopServer server) {
        return server.data().getAsJsonObject("service");
    }

    private static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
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
