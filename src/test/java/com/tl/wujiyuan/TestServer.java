package com.tl.wujiyuan;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The shop server stand-in shared by the tests: started once, on a free port of 127.0.0.1, before
 * the app reads its server setting; reset to its data file for each test.
 */
public final class TestServer {

    private static ShopServer sServer;

    private TestServer() {
    }

    public static synchronized ShopServer start() throws IOException {
        if (sServer == null) {
            sServer = ShopServer.fromSetting();
            sServer.start(0);
            System.setProperty("wujiyuan.server", sServer.url());
        } else {
            sServer.reset();
        }
        return sServer;
    }

    /**
     * Runs the main looper until the condition holds, while requests finish on other threads.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the server has had no request for half a second, so that a screen
     * that loads twice (on create and on resume) has taken both answers.
     */
    public static void settle() {
        int[] seen = {-1};
        long[] since = {0};
        idleUntil(() -> {
            if (sServer.requestCount() != seen[0]) {
                seen[0] = sServer.requestCount();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        });
    }
}
