/*
 * JUnit rule that gives each test a fresh StandInServer using a fixed app key. BaseService's
 * static URL and key are set before every test, so a test that changes them only affects itself.
 * await is the shared wait used by the tests and the example.
 */
package com.eltator;

import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.stub.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server for each test and points BaseService at it. */
public class StandInRule extends ExternalResource {
    public static final String KEY = "test-app-key";
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(KEY);
        // BaseService.BASE_URL and APP_KEY are static and shared by all requests. The key must
        // match the server's, or requests are refused.
        BaseService.BASE_URL = server.start();
        BaseService.APP_KEY = KEY;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // Runs the callbacks queued on the main looper; under Robolectric they don't run by
            // themselves.
            ShadowLooper.idleMainLooper();
            // Pauses 5 ms between checks, so the loop gives other threads time to run.
            LockSupport.parkNanos(5_000_000);
        }
    }
}
