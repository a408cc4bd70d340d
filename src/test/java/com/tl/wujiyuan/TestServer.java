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
}
