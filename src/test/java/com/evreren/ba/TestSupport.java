package com.evreren.ba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.model.User;
import com.evreren.ba.stub.Store;
import com.evreren.ba.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
 * <li>{@link #waitFor(BooleanSupplier)} idles Robolectric's main looper until the condition holds, {@link #until}
 * lets its clock run meanwhile;
 * {@link #next(Activity)} and {@link #started(Activity, Class)} wait for the screen an activity starts.</li>
 * <li>{@link #signIn(int)} stores a member of the store's users table as the signed-in user, as a log-in does.</li>
 * <li>{@link #answer(String, StubServer.Handler)} has the stand-in answer one request of an endpoint otherwise
 * (an error status, an odd body), as a server or network can.</li>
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

    /** Stops the stand-in server, so the app's requests fail to connect; the next {@link #store()} starts it again. */
    public static synchronized void stopServer() {
        store();
        server.stop();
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

    /** As {@link #waitFor}, letting the main looper's clock run 50 ms a round (layout passes and timers are due on it). */
    public static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity starts another screen and gives that start's intent. */
    public static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts a screen of the given class (other starts are passed over) and gives its intent. */
    public static Intent started(Activity a, Class<?> target) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(a).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next request to the URL (as the app writes it, any scheme) gets the handler's answer; later ones the endpoint's own. */
    public static void answer(String url, StubServer.Handler once) {
        startServer();
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        String key = url.substring(url.indexOf("://") + 3).toLowerCase(Locale.ROOT);
        StubServer.Handler own = routes.get(key);
        routes.put(key, r -> {
            routes.put(key, own);
            return once.handle(r);
        });
    }

    /** Stores the member as the signed-in user (the profile keys the screens read, from the users table). */
    public static void signIn(int memberId) {
        JsonObject row = store().first("users", "MemberID", memberId), profile = new JsonObject();
        for (String key : new String[] {"MemberID", "FullName", "Email", "PhoneNumber", "CityId"}) profile.add(key, row.get(key));
        JsonObject user = new JsonObject();
        user.addProperty("Message", "login successful");
        user.add("Profile", profile);
        new PrefRepository(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(user, User.class));
    }
}
