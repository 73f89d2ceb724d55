package com.teldevo.a2zlearning;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import backend.BackendServer;

import com.teldevo.a2zlearning.constant.SharedPrefManager;
import com.teldevo.a2zlearning.constant.VolleySingleton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in, signs a user in as sign-in would, and waits for replies. */
public abstract class AppTest {
    protected static final String USER = "u7";
    protected BackendServer server;

    @Before
    public void startBackendAndSignIn() throws Exception {
        server = BackendServer.start();
        for (Class<?> singleton : new Class<?>[]{SharedPrefManager.class, VolleySingleton.class, EventBus.class}) {
            java.lang.reflect.Field field = singleton.getDeclaredField(singleton == EventBus.class ? "defaultInstance" : "mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(SharedPrefManager.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPrefManager.KEY_USERID, USER).putString(SharedPrefManager.KEY_NAME, "Ravi Kumar")
                .putString(SharedPrefManager.KEY_EMAIL, "ravi@example.com").putString(SharedPrefManager.KEY_MOBILENUMBER, "9876543210")
                .commit();
    }

    /** Lets the main looper run until done holds, for at most about ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
