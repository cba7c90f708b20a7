package com.tornenia.steelmenu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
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

    /**
     * Reads (json null) or replaces (PUT json) a node of the backend's shared JSON tree over HTTP,
     * e.g. server("Graph/counter", "\"30\""), and returns the answer's JSON text.
     */
    public static String server(String path, String json) {
        try {
            URL url = new URL("https://backend.example/t/" + path.replace(" ", "%20") + ".json");
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            if (json != null) {
                http.setRequestMethod("PUT");
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
