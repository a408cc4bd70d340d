// Part of the shop server stand-in: log in (password and WeChat), register, SMS codes, passwords,
// phone and WeChat binding, closing the account, tokens, the IM signature, the shop-owner
// application and the agreement pages.
package stubs.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BindBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.UserLoginBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.bean.bean.LoginBean;
import com.tl.wujiyuan.bean.bean.RefreshTokenBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class Accounts {

    /** The agent-sale state of a shop owner's application under review (see Home). */
    private static final int AGT_UNDER_REVIEW = 0;

    private Accounts() {
    }

    static void register(ShopServer server) {
        // A new access token for a known refresh token; 401 for any other.
        server.open("POST", "sys/refresh_token", call -> {
            JsonObject user = server.userOfRefreshToken(call.query("refresh_token"));
            if (user == null) {
                return new MockResponse().setResponseCode(401);
            }
            String[] tokens = server.issueTokens(user);
            if (server.phoneSessions.containsKey(call.query("refresh_token"))) {
                join(server, server.phoneSessions.get(call.query("refresh_token")), tokens);
            }
            JsonObject body = new JsonObject();
            body.addProperty("access_token", tokens[0]);
            return server.reply(RefreshTokenBean.class, body);
        });
        // The IM signature of the logged-in user.
        server.login("PUT", "api-u/token", call -> {
            JsonObject body = ShopServer.ok();
            body.addProperty("rcToken", "sig-" + call.user.get("uuid").getAsString());
            return server.reply(TimTokenBean.class, body);
        });
        // Phone and password (Base64, as stored); a closed account can't log in.
        server.open("POST", "store/login", call -> {
            JsonObject user = userOfPhone(server, call.query("username"));
            if (user == null || !user.get("password").getAsString().equals(call.query("password"))) {
                return server.reply(LoginBean.class, ShopServer.fail("用户名或密码错误"));
            }
            return logIn(server, user, LoginBean.class, false);
        });
        // A WeChat account by its unionid; one seen for the first time gets a new account without
        // a phone, which the user binds in the settings.
        server.open("GET", "api-u/wechat/app/login", call -> {
            JsonObject user = userOf(server, "unionId", call.query("unionid"));
            if (user == null) {
                user = newUser(server, "", "", call.query("nickName"), call.query("userIcon"));
                user.addProperty("unionId", call.query("unionid"));
                user.addProperty("wxName", call.query("nickName"));
            }
            return logIn(server, user, UserLoginBean.class, empty(string(user, "username")));
        });
        server.open("POST", "api-n/notification-anon/codes", call -> {
            if (empty(call.query("phone"))) {
                return server.reply(BaseMapBean.class, ShopServer.fail("手机号不能为空"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("key", server.sendSmsCode(call.query("phone")));
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(BaseMapBean.class, body);
        });
        server.open("POST", "api-u/users-anon/store/register", call -> {
            String phone = call.query("loginName");
            JsonObject refused = refusal(server, call, phone, "smsCode", "tpassword");
            if (refused == null && userOfPhone(server, phone) != null) {
                refused = ShopServer.fail("该手机号已注册");
            }
            if (refused != null) {
                return server.reply(BaseMapBean.class, refused);
            }
            newUser(server, phone, call.query("password"), phone, "");
            return server.reply(BaseMapBean.class, ShopServer.ok());
        });
        server.open("PUT", "api-u/users-anon/forget/password", call -> {
            JsonObject user = userOfPhone(server, call.query("phone"));
            JsonObject refused = user == null ? ShopServer.fail("该手机号未注册")
                    : refusal(server, call, call.query("phone"), "code", "surePassword");
            if (refused != null) {
                return server.reply(BaseBean.class, refused);
            }
            user.addProperty("password", call.query("password"));
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // What the settings row shows as bound: the phone to one of the server's phone sessions
        // (the row offers phone binding there), the WeChat name to any other.
        server.login("POST", "api-u/users/binding", call -> {
            String name = server.phoneSessions.containsKey(ShopServer.token(call.request))
                    ? string(call.user, "username") : string(call.user, "wxName");
            JsonObject data = new JsonObject();
            data.addProperty("type", empty(name) ? 0 : 1);
            data.addProperty("name", name);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(BindBean.class, body);
        });
        server.login("POST", "api-u/users/binding/phone", call -> {
            String phone = call.query("phone");
            JsonObject refused = refusal(server, call, phone, "code", "surePassword");
            JsonObject owner = userOfPhone(server, phone);
            if (refused == null && owner != null && owner != call.user) {
                refused = ShopServer.fail("该手机号已绑定其他账号");
            }
            if (refused != null) {
                return server.reply(BaseBean.class, refused);
            }
            call.user.addProperty("username", phone);
            call.user.addProperty("password", call.query("password"));
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("POST", "api-u/users/dismiss/phone", call -> {
            if (empty(call.query("phone")) || !call.query("phone").equals(string(call.user, "username"))) {
                return server.reply(BaseBean.class, ShopServer.fail("未绑定该手机号"));
            }
            if (empty(string(call.user, "unionId"))) {
                return server.reply(BaseBean.class, ShopServer.fail("请先绑定微信"));
            }
            call.user.addProperty("username", "");
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("POST", "api-u/users/binding/wx", call -> {
            JsonObject owner = userOf(server, "unionId", call.query("unionId"));
            if (empty(call.query("unionId")) || owner != null && owner != call.user) {
                return server.reply(BaseBean.class, ShopServer.fail("该微信已绑定其他账号"));
            }
            call.user.addProperty("unionId", call.query("unionId"));
            call.user.addProperty("wxName", call.query("nickName"));
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("POST", "api-u/users/dismiss/wx", call -> {
            if (empty(string(call.user, "username"))) {
                return server.reply(BaseBean.class, ShopServer.fail("请先绑定手机号"));
            }
            call.user.remove("unionId");
            call.user.remove("wxName");
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // Status 1 closes the caller's own account: its tokens end and it can't log in again.
        server.login("PUT", "api-u/update/status", call -> {
            if (!call.user.get("uuid").getAsString().equals(call.query("uuid"))) {
                return server.reply(BaseBean.class, ShopServer.fail("无权操作该账号"));
            }
            call.user.addProperty("closed", "1".equals(call.query("status")));
            server.revokeTokens(call.user);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // The shop owner's application with the phone's SMS code: under review from now on.
        server.login("POST", "api-b/agtsale/apply", call -> {
            if (empty(call.query("password"))) {
                return server.reply(BaseBean.class, ShopServer.fail("密码不能为空"));
            }
            if (!server.useSmsCode(call.query("userPhone"), call.query("key"), call.query("code"))) {
                return server.reply(BaseBean.class, ShopServer.fail("验证码错误"));
            }
            call.user.addProperty("agtPhone", call.query("userPhone"));
            call.user.addProperty("agtSale", AGT_UNDER_REVIEW);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        // The service agreement (0), privacy statement (1) and consignment agreement (2) pages.
        server.open("GET", "api-b/agreement", call -> {
            JsonElement page = server.data().getAsJsonObject("agreements").get(call.query("type"));
            if (page == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(page.getAsString());
        });
    }

    /**
     * Tokens and the user as a login answers them, beginning one of the server's phone sessions
     * if asked; a closed account is refused.
     */
    private static Object logIn(ShopServer server, JsonObject user, Class<? extends LoginBean> bean, boolean phoneSession) {
        if (user.has("closed") && user.get("closed").getAsBoolean()) {
            return server.reply(bean, ShopServer.fail("账号已注销"));
        }
        String[] tokens = server.issueTokens(user);
        if (phoneSession) {
            join(server, new HashSet<>(), tokens);
        }
        JsonObject loginUser = new JsonObject();
        for (String name : new String[]{"uuid", "headImgUrl", "type", "username"}) {
            loginUser.add(name, user.get(name));
        }
        JsonObject data = new JsonObject();
        data.addProperty("access_token", tokens[0]);
        data.addProperty("refresh_token", tokens[1]);
        data.add("loginUser", loginUser);
        JsonObject body = ShopServer.ok();
        body.add("data", data);
        return server.reply(bean, body);
    }

    /**
     * Why a request with an SMS code and a password twice is refused (the code is used up when
     * right), or null.
     */
    private static JsonObject refusal(ShopServer server, ShopServer.Call call, String phone, String code, String again) {
        if (empty(phone)) {
            return ShopServer.fail("手机号不能为空");
        }
        if (empty(call.query("password")) || !call.query("password").equals(call.query(again))) {
            return ShopServer.fail("两次输入的密码不一致");
        }
        if (!server.useSmsCode(phone, call.query("key"), call.query(code))) {
            return ShopServer.fail("验证码错误");
        }
        return null;
    }

    private static JsonObject userOfPhone(ShopServer server, String phone) {
        return empty(phone) ? null : userOf(server, "username", phone);
    }

    private static JsonObject userOf(ShopServer server, String field, String value) {
        for (JsonElement element : server.list("users")) {
            if (value != null && value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new account with the next free uuid, stored with the users. */
    private static JsonObject newUser(ShopServer server, String phone, String password, String nickName, String icon) {
        int n = 1001;
        while (userOf(server, "uuid", "u" + n) != null) {
            n++;
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("uuid", "u" + n);
        user.addProperty("nickName", nickName);
        user.addProperty("headImgUrl", icon);
        user.addProperty("type", "7");
        server.list("users").add(user);
        return user;
    }

    /** Adds the tokens to the phone session, each leading to it. */
    private static void join(ShopServer server, Set<String> session, String[] tokens) {
        session.addAll(Arrays.asList(tokens));
        for (String token : tokens) {
            server.phoneSessions.put(token, session);
        }
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
