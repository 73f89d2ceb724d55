package com.teldevo.a2zlearning;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.LocalHttps;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import com.teldevo.a2zlearning.constant.SharedPrefManager;
import com.teldevo.a2zlearning.constant.VolleySingleton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in, signs a user in as sign-in would, and waits for replies. */
public abstract class AppTest {
    protected static final String USER = "u7";
    protected BackendServer server;

    @Before
    public void startBackendAndSignIn() throws Exception {
        server = BackendServer.start();
        server.answers.clear();
        server.payments.clear();
        server.requests.clear();
        // The app's and its libraries' singletons outlive Robolectric's application of the test before.
        Glide.tearDown();
        for (Class<?> singleton : new Class<?>[]{SharedPrefManager.class, VolleySingleton.class, EventBus.class, Picasso.class}) {
            java.lang.reflect.Field field = singleton.getDeclaredField(singleton == EventBus.class ? "defaultInstance"
                    : singleton == Picasso.class ? "singleton" : "mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefManager.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPrefManager.KEY_USERID, USER).putString(SharedPrefManager.KEY_NAME, "Ravi Kumar")
                .putString(SharedPrefManager.KEY_EMAIL, "ravi@example.com").putString(SharedPrefManager.KEY_MOBILENUMBER, "9876543210")
                .commit();
    }

    /** A reply still on its way must not reach the next test's application. */
    @After
    public void cancelRequests() {
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    /** Lets the main looper and its clock run until done holds, for at most about ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            met = done.getAsBoolean();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), met);
    }

    /** The row at position, with every row of list laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Points the app at a server that answers every request with code and body; 0: no server, -1: one that never answers. */
    public static void redirectToReply(int code, String body) throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        LocalHttps.redirectTo(other.getAddress().getPort());
        if (code >= 0) {
            other.start();
        }
        if (code == 0) {
            other.stop(0);
        }
    }
}
