/*
 * Checks the app's API client token handling against the test server. logIn writes the tokens,
 * user id and logged-in flag to shared preferences and refreshes the login state. Each test then
 * calls getUserSig and checks the server's last request, the stored token, the started activities
 * or the login state. The cases are: headers carried, one refresh and retry after expiry, logout
 * with a single login screen when refresh fails, and a 401 with no refresh when no token is
 * stored.
 */
package com.tl.wujiyuan.net;

import android.app.Application;
import android.content.Intent;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import stubs.shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // TestServer.start resets the already-running server to its data file, so tokens from
        // earlier tests do not carry over.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * tokens[0] is stored as the access token and tokens[1] as the refresh token.
     */
    private void logIn(String[] tokens) {
        SPStaticUtils.put(Constants.token, tokens[0]);
        SPStaticUtils.put(Constants.refreshToken, tokens[1]);
        SPStaticUtils.put("userId", "u1001");
        SPStaticUtils.put("isLogin", true);
        GlobalFun.refreshLoginState();
    }

    @Test
    public void requestsCarryTheBearerTokenAndUuid() {
        String[] tokens = server.tokensFor("13800000001");
        logIn(tokens);
        TimTokenBean bean = new ApiHelperImp().getUserSig().blockingFirst();
        assertEquals("sig-u1001", bean.getRcToken());
        assertEquals("Bearer " + tokens[0], server.lastRequest().getHeader("Authorization"));
        assertEquals("u1001", server.lastRequest().getHeader("uuid"));
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestRetried() {
        String[] tokens = server.tokensFor("13800000001");
        logIn(tokens);
        // The stored access token is now rejected, so success here requires a refresh. The new
        // stored token must differ from the old one and appear on the retried request.
        server.expireAccessTokens();
        TimTokenBean bean = new ApiHelperImp().getUserSig().blockingFirst();
        assertEquals("sig-u1001", bean.getRcToken());
        String newToken = SPStaticUtils.getString(Constants.token);
        assertNotEquals(tokens[0], newToken);
        assertEquals("Bearer " + newToken, server.lastRequest().getHeader("Authorization"));
    }

    @Test
    public void failedRefreshWhileLoggedInLogsOutAndOpensLoginOnce() {
        // The server knows neither token, so both the call and the refresh attempt fail.
        logIn(new String[]{"stale", "unknown"});
        // Two calls fail, but only one LoginActivity start is expected: the assertNull after the
        // first intent shows that the second failure, made after logout, opens nothing more.
        for (int i = 0; i < 2; i++) {
            try {
                new ApiHelperImp().getUserSig().blockingFirst();
                fail();
            } catch (HttpException e) {
                assertEquals(401, e.code());
            }
        }
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(GlobalFun.isLogin());

        // a later session that ends the same way logs out again
        logIn(server.tokensFor("13800000001"));
        new ApiHelperImp().getUserSig().blockingFirst();
        logIn(new String[]{"stale", "unknown"});
        try {
            new ApiHelperImp().getUserSig().blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GlobalFun.isLogin());
    }

    @Test
    public void withoutAStoredTokenA401IsReturnedWithoutRefresh() {
        try {
            new ApiHelperImp().getUserSig().blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // With no stored token, the last request the server saw must be on the api-u/token path.
        assertTrue(server.lastRequest().getPath().contains("api-u/token"));
    }
}
