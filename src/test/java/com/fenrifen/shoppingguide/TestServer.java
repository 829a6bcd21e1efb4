package com.fenrifen.shoppingguide;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the API stand-in for a test and points the app at it. Requests run at once on the calling
 * thread instead of the IO threads, and their answers are posted to the main looper as usual:
 * settle() delivers them.
 */
public class TestServer extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        server = new ApiServer();
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaHooks.reset();
    }

    /** Runs everything posted to the main looper, including answers and what they start. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
