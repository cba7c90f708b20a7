package com.tornenia.steelmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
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

    /** The code the Auth stand-in last logged for phone. */
    public static String sentCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuth")) {
            if (item.msg.startsWith("Verification code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        return code;
    }

    /** Has the Auth stand-in "send" a code to phone; returns the verification id. */
    public static String sendCode(String phone) {
        final String[] id = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phone).setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                }).build());
        await(() -> id[0] != null);
        return id[0];
    }

    /** Signs phone in through the Auth API as the app does; returns its uid. */
    public static String signIn(String phone) {
        String id = sendCode(phone);
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id, sentCode(phone)));
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Reads a node of the local backend's tree ("Users/abc"); JsonNull when missing. */
    public static JsonElement serverGet(String path) {
        return JsonParser.parseString(request("GET", path, null));
    }

    /** Replaces a node of the local backend's tree with json. */
    public static void serverPut(String path, String json) {
        request("PUT", path, json);
    }

    private static String request(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/api/" + path.replace(" ", "%20") + ".json").openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Razorpay's checkout asks Play services for the advertising id and waits for the bound
     * service forever; this host has no Play services, so the bind is refused, as on a device
     * without them.
     */
    public static void withoutPlayServices() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /**
     * Has the backend refuse the paths that contain part (401), then not answer them, starting
     * the screen each time: it must say so and close every dialog.
     */
    public static void assertLoadFailuresSaid(String part, Runnable start) {
        String[] said = {"Please Try Again!", "Network Error!"};
        int[] codes = {401, 0};
        for (int i = 0; i < 2; i++) {
            LocalServer.refuse(part, codes[i]);
            ShadowToast.reset();
            start.run();
            String text = said[i];
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        }
    }

    /** Waits until activity starts another activity, and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
