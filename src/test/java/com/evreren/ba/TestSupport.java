package com.evreren.ba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evreren.ba.stub.Store;
import com.evreren.ba.stub.StubServer;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in back end (stubs/server) and waiting on the app's background work.
 * <ul>
 * <li>{@link #startServer()} starts the stand-in server once per JVM (http 80, https 443; the build maps
 * the app's hosts to this machine and makes the certificate the JVM trusts). A Robolectric sandbox has
 * its own copy of these classes: a sandbox that starts it takes the ports over, with a fresh store.</li>
 * <li>{@link #store()} is its live data, seeded from stubs/server/data.json. {@code store().table("users")}
 * is the mutable list of rows (Gson JsonObject) of a table; add, change or remove rows to give a test its
 * input, before the screen asks for it. Also {@code where(table, key, value)}, {@code first(...)} and
 * {@code insert(table, idKey, row)}. The data lives as long as the JVM: {@link #resetStore()} puts the
 * seed back.</li>
 * <li>{@link #waitFor(BooleanSupplier)} idles Robolectric's main looper until the condition holds.</li>
 * </ul>
 * The tables, their keys and the endpoints that read them are listed in stubs/server/README.md.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized void startServer() {
        if (server != null && server.isRunning()) return;
        try {
            server = StubServer.startShared();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start (are ports 80/443 free and the build's target/stub-keystore.p12 there?)", e);
        }
    }

    public static Store store() {
        startServer();
        return server.store;
    }

    public static List<JsonObject> table(String name) {
        return store().table(name);
    }

    public static void resetStore() {
        try {
            store().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's due tasks and sleeps briefly until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
