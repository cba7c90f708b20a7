package com.tornenia.steelmenu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalServer;

/**
 * What the tests share: the local backend put back to its seed, and waiting for the app's
 * answers while the main looper runs.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the local backend once and reloads its seed data. */
    public static void backend() {
        LocalServer.start();
        LocalServer.reset();
    }

    /** Seeds the backend: replaces the node at path (e.g. "Users") with the given JSON. */
    public static void put(String path, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://backend.example/api/" + path + ".json").openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) {
                fail("seeding " + path + ": HTTP " + conn.getResponseCode());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper in 10 ms steps until cond holds, failing after 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits until activity starts another activity, and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
