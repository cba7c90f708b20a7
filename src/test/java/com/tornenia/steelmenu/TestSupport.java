package com.tornenia.steelmenu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
}
