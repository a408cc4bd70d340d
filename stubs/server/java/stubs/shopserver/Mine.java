// Part of the shop server stand-in: the calling user's profile, avatar upload and order counts,
// and the uploaded images themselves; the app's newest version and its download, the about page's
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
import com.tl.wujiyuan.bean.RectokenKeFuInfoBean;
import com.tl.wujiyuan.bean.VersionBean;
import com.tl.wujiyuan.bean.bean.AnswerBean;
import com.tl.wujiyuan.bean.bean.AnswerDetailBean;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.MineInfoBean;
import com.tl.wujiyuan.bean.bean.OrderNumBean;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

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
        registerService(server);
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

    private static JsonObject service(ShopServer server) {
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
