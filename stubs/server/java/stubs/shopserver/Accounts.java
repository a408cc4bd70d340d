// Part of the shop server stand-in: tokens and the IM signature.
package stubs.shopserver;

import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.bean.RefreshTokenBean;

import okhttp3.mockwebserver.MockResponse;

final class Accounts {

    private Accounts() {
    }

    static void register(ShopServer server) {
        // A new access token for a known refresh token; 401 for any other.
        server.open("POST", "sys/refresh_token", call -> {
            JsonObject user = server.userOfRefreshToken(call.query("refresh_token"));
            if (user == null) {
                return new MockResponse().setResponseCode(401);
            }
            JsonObject body = new JsonObject();
            body.addProperty("access_token", server.issueTokens(user)[0]);
            return server.reply(RefreshTokenBean.class, body);
        });
        // The IM signature of the logged-in user.
        server.login("PUT", "api-u/token", call -> {
            JsonObject body = ShopServer.ok();
            body.addProperty("rcToken", "sig-" + call.user.get("uuid").getAsString());
            return server.reply(TimTokenBean.class, body);
        });
    }
}
