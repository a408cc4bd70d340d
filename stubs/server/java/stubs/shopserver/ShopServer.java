// Stand-in for the shop's own server (not to be had here): a MockWebServer Dispatcher that keeps its
// state in memory, seeded from the JSON data file that the "shop.data" setting names, and answers
// the endpoints the app calls in the shapes of the app's own bean classes.
package stubs.shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopServer extends Dispatcher {

    public static final String DATA_PROPERTY = "shop.data";
    public static final String DEFAULT_DATA = "stubs/server/shop-data.json";

    /** The result code of a reply that succeeded, and of one that failed (BaseBean.isSuccess). */
    static final int OK = 1;
    static final int FAIL = -1;

    interface Handler {
        Object handle(Call call);
    }

    /** One request as the handlers see it: user is the bearer token's, or null on an open endpoint without one. */
    static class Call {
        final RecordedRequest request;
        final HttpUrl url;
        final JsonObject user;

        Call(RecordedRequest request, JsonObject user) {
            this.request = request;
            this.url = request.getRequestUrl();
            this.user = user;
        }

        String query(String name) {
            return url.queryParameter(name);
        }
    }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final File dataFile;
    private JsonObject data;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> login = new HashMap<>();
    private final Map<String, Handler> commands = new HashMap<>();
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final AtomicInteger tokenCount = new AtomicInteger();
    /** The SMS codes sent and not yet used: key -> {phone, code}. */
    private final Map<String, String[]> smsCodes = new java.util.LinkedHashMap<>();
    /**
     * The sessions begun by a WeChat login of an account that had no phone then, token -> all the
     * session's tokens, until users/info answers the session a phone (see Accounts and Mine).
     */
    final Map<String, Set<String>> phoneSessions = new HashMap<>();
    private volatile RecordedRequest lastRequest;
    private final List<String> socketMessages = new CopyOnWriteArrayList<>();

    public ShopServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        server.setDispatcher(this);
        Accounts.register(this);
        Regions.register(this);
        Cart.register(this);
        Mine.register(this);
        Addresses.register(this);
        Orders.register(this);
        Messages.register(this);
        Home.register(this);
        Catalog.register(this);
        Detail.register(this);
        SaleKinds.register(this);
        Browse.register(this);
        Images.register(this);
        // The older endpoint: POST ZJservice?json={"cmd": …, "userId": …}, the command by its cmd,
        // the caller known by the uuid it sends.
        open("POST", "ZJservice", call -> {
            JsonObject json = JsonParser.parseString(call.query("json")).getAsJsonObject();
            Handler handler = commands.get(json.get("cmd").getAsString());
            JsonObject user = new JsonObject();
            user.add("uuid", json.get("userId"));
            return handler == null ? new MockResponse().setResponseCode(404) : handler.handle(new Call(call.request, user));
        });
        Checkout.register(this);
    }

    /** Back to the data file's state, with no token valid. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accessTokens.clear();
        refreshTokens.clear();
        smsCodes.clear();
        phoneSessions.clear();
        socketMessages.clear();
    }

    /** The data file the "shop.data" setting names, relative to the project. */
    public static ShopServer fromSetting() throws IOException {
        return new ShopServer(new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
    }

    public void start(int port) throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
    }

    /** The base URL the app's Constants.BASE_URL takes, e.g. http://127.0.0.1:8090/. */
    public String url() {
        return server.url("/").toString();
    }

    public RecordedRequest lastRequest() {
        return lastRequest;
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    /** What the apps sent on the pay socket since the reset, as "userId: text". */
    public List<String> socketMessages() {
        return socketMessages;
    }

    public JsonObject data() {
        return data;
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** An endpoint anyone may call; a valid bearer token, when sent, tells the handler the user. */
    void open(String method, String path, Handler handler) {
        open.put(method + " /" + path, handler);
    }

    /** A command of the ZJservice endpoint; the call's user holds only the uuid its userId names. */
    void command(String cmd, Handler handler) {
        commands.put(cmd, handler);
    }

    /** An endpoint that needs a valid "Authorization: Bearer" token; 401 otherwise. */
    void login(String method, String path, Handler handler) {
        login.put(method + " /" + path, handler);
    }

    /** The bearer token the request carries, or null. */
    static String token(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    /** New access and refresh tokens for a user. */
    String[] issueTokens(JsonObject user) {
        int n = tokenCount.incrementAndGet();
        String access = "access-" + n;
        String refresh = "refresh-" + n;
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        return new String[]{access, refresh};
    }

    JsonObject userOfRefreshToken(String refreshToken) {
        return refreshToken == null ? null : refreshTokens.get(refreshToken);
    }

    /** Makes the user's tokens invalid, as when the account is closed. */
    void revokeTokens(JsonObject user) {
        accessTokens.values().removeIf(user::equals);
        refreshTokens.values().removeIf(user::equals);
    }

    /** Sends a new six-digit code to the phone; answers the key that the code is checked with. */
    String sendSmsCode(String phone) {
        String key = "sms-" + tokenCount.incrementAndGet();
        smsCodes.put(key, new String[]{phone, String.format("%06d", new java.util.Random().nextInt(1_000_000))});
        return key;
    }

    /** Whether the code is the one sent to the phone under the key; a right code is used up. */
    boolean useSmsCode(String phone, String key, String code) {
        String[] sent = key == null ? null : smsCodes.get(key);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** The last code sent to the phone and not yet used, as its owner reads it in the message. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (String[] sent : smsCodes.values()) {
            code = sent[0].equals(phone) ? sent[1] : code;
        }
        return code;
    }

    /** Makes every access token handed out so far invalid, as when they time out. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Access and refresh tokens for the stored user with this name, as a login would give. */
    public String[] tokensFor(String username) {
        for (JsonElement user : list("users")) {
            if (username.equals(user.getAsJsonObject().get("username").getAsString())) {
                return issueTokens(user.getAsJsonObject());
            }
        }
        throw new IllegalArgumentException(username);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        lastRequest = request;
        String key = request.getMethod() + " " + request.getRequestUrl().encodedPath();
        Handler handler = open.get(key);
        JsonObject user = accessTokens.get(token(request)); // none for a null token
        if (handler == null) {
            handler = login.get(key);
            if (handler == null) {
                return new MockResponse().setResponseCode(404);
            }
            if (user == null) {
                return new MockResponse().setResponseCode(401);
            }
        }
        Object reply = handler.handle(new Call(request, user));
        if (reply instanceof MockResponse) {
            return (MockResponse) reply;
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply instanceof String ? (String) reply : gson.toJson(reply));
    }

    /**
     * The reply as the app's bean class reads it: what the bean doesn't hold is dropped, so the
     * stand-in can't answer in a shape the app doesn't parse.
     */
    <T> T reply(Class<T> beanClass, JsonObject body) {
        return gson.fromJson(body, beanClass);
    }

    static JsonObject result(int result, String note) {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        body.addProperty("resultNote", note);
        return body;
    }

    static JsonObject ok() {
        return result(OK, "成功");
    }

    static JsonObject fail(String note) {
        return result(FAIL, note);
    }
}
