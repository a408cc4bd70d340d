// Part of the shop server stand-in: the calling user's delivery addresses (list, one, add, change,
// default, delete). A stored address: addrId, userId, name, phone, provname/provcode,
// cityname/citycode, townname/towncode, detail and isDefault (0 for the default one, as the app
// reads it).
package stubs.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.AddressInfoBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;

import java.util.ArrayList;
import java.util.List;

final class Addresses {

    private static final String[] FIELDS = {"name", "phone", "provname", "provcode", "cityname",
            "citycode", "townname", "towncode", "detail"};

    private Addresses() {
    }

    static void register(ShopServer server) {
        // The caller's addresses, the default first, then the newest; totalPage is the count.
        server.login("GET", "api-gr/address/list", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : addresses(server)) {
                if (isOf(element.getAsJsonObject(), call.user)) {
                    mine.add(0, element.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> a.get("isDefault").getAsInt() - b.get("isDefault").getAsInt());
            JsonArray rows = new JsonArray();
            for (JsonObject address : Catalog.page(mine, Catalog.intQuery(call, "pageNumber", 1),
                    Catalog.intQuery(call, "pageSize", 10))) {
                JsonObject row = new JsonObject();
                row.add("addrId", address.get("addrId"));
                row.add("addrName", address.get("name"));
                row.add("addrPhone", address.get("phone"));
                row.add("province", address.get("provname"));
                row.add("city", address.get("cityname"));
                row.add("town", address.get("townname"));
                row.add("townId", address.get("towncode"));
                row.add("detailedAddr", address.get("detail"));
                row.add("isDefault", address.get("isDefault"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", mine.size());
            data.add("addrList", rows);
            JsonObject body = ShopServer.ok();
            body.add("data", data);
            return server.reply(MyAddrListBean.class, body);
        });
        server.login("GET", "api-gr/address/one", call -> {
            JsonObject address = find(server, call.user, call.query("addressId"));
            if (address == null) {
                return server.reply(AddressInfoBean.class, ShopServer.fail("地址不存在"));
            }
            JsonObject body = ShopServer.ok();
            body.add("data", address);
            return server.reply(AddressInfoBean.class, body);
        });
        server.login("POST", "api-gs/address/add", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            String missing = missing(request);
            if (missing != null) {
                return server.reply(BaseBean.class, ShopServer.fail(missing));
            }
            JsonObject address = new JsonObject();
            int last = 0;
            for (JsonElement element : addresses(server)) {
                last = Math.max(last, Integer.parseInt(element.getAsJsonObject().get("addrId").getAsString().substring(1)));
            }
            address.addProperty("addrId", "a" + (last + 1));
            address.add("userId", call.user.get("uuid"));
            address.addProperty("isDefault", 1);
            addresses(server).add(address);
            store(server, call.user, address, request);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("PUT", "api-gs/address/update", call -> {
            JsonObject request = Cart.json(call).getAsJsonObject();
            JsonObject address = find(server, call.user, request.has("id") ? request.get("id").getAsString() : null);
            String missing = address == null ? "地址不存在" : missing(request);
            if (missing != null) {
                return server.reply(BaseBean.class, ShopServer.fail(missing));
            }
            store(server, call.user, address, request);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("PUT", "api-gs/address/default", call -> {
            JsonObject address = find(server, call.user, call.query("addressId"));
            if (address == null) {
                return server.reply(BaseBean.class, ShopServer.fail("地址不存在"));
            }
            makeDefault(server, call.user, address);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
        server.login("DELETE", "api-gs/address/del", call -> {
            JsonObject address = find(server, call.user, call.query("addressId"));
            if (address == null) {
                return server.reply(BaseBean.class, ShopServer.fail("地址不存在"));
            }
            addresses(server).remove(address);
            return server.reply(BaseBean.class, ShopServer.ok());
        });
    }

    private static JsonArray addresses(ShopServer server) {
        if (!server.data().has("addresses")) {
            server.data().add("addresses", new JsonArray());
        }
        return server.list("addresses");
    }

    private static boolean isOf(JsonObject address, JsonObject user) {
        return address.get("userId").getAsString().equals(user.get("uuid").getAsString());
    }

    static JsonObject find(ShopServer server, JsonObject user, String addrId) {
        for (JsonElement element : addresses(server)) {
            JsonObject address = element.getAsJsonObject();
            if (isOf(address, user) && address.get("addrId").getAsString().equals(addrId)) {
                return address;
            }
        }
        return null;
    }

    /** The refusal for a request that lacks a field, or null. */
    private static String missing(JsonObject request) {
        for (String field : FIELDS) {
            if (!request.has(field) || request.get(field).isJsonNull() || request.get(field).getAsString().isEmpty()) {
                return "请填写完整的地址信息";
            }
        }
        return null;
    }

    /** Copies the request's fields; isdefault 0 makes the address the caller's default. */
    private static void store(ShopServer server, JsonObject user, JsonObject address, JsonObject request) {
        for (String field : FIELDS) {
            address.add(field, request.get(field));
        }
        if (request.has("isdefault") && request.get("isdefault").getAsInt() == 0) {
            makeDefault(server, user, address);
        }
    }

    private static void makeDefault(ShopServer server, JsonObject user, JsonObject address) {
        for (JsonElement element : addresses(server)) {
            if (isOf(element.getAsJsonObject(), user)) {
                element.getAsJsonObject().addProperty("isDefault", element == address ? 0 : 1);
            }
        }
    }
}
