/*
 * Gathers what the store tests share: starting the file server over the stubs directory, waiting
 * on a download worker and then draining the main looper, and reading what Robolectric recorded
 * about started screens and image resources.
 */
package com.launcher.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;

import org.robolectric.shadows.ShadowLooper;

import storeserver.StoreServer;

/** What the store tests share: the store server stand-in, and a look at the next started screen. */
final class StoreTestSupport {
    static HttpServer startServer() throws Exception {
        return StoreServer.start(Path.of("stubs/storeserver/files"), 8765);
    }

    /** Waits for a download thread and runs what it posted to the screen. */
    static void finish(Thread download) throws InterruptedException {
        // The wait is capped at 10000 ms, and the looper is idled only after it, so the worker's
        // posted updates run in the order they were queued.
        download.join(10000);
        ShadowLooper.idleMainLooper();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
