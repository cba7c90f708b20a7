// Stand-in for Firebase Auth's PhoneAuthProvider: "sends" a random 6-digit code by writing it to
// the log (tag "FirebaseAuth") and reports the outcome through the callbacks on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final String TAG = "FirebaseAuth";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    /**
     * A number that is not "+" followed by 8 to 15 digits fails with an "invalid format" error.
     * Any other gets a fresh code, logged, and onCodeSent with a new verification id.
     */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final String phone = options.phoneNumber;
        if (!phone.matches("\\+[0-9]{8,15}")) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    options.callbacks.onVerificationFailed(new FirebaseException(
                            "The phone number " + phone + " has an invalid format. Enter it as"
                                    + " + followed by the country code and number, 8 to 15 digits."));
                }
            });
            return;
        }
        final String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        options.auth.rememberCode(verificationId, phone, code);
        Log.i(TAG, "Verification code for " + phone + ": " + code);
        deliver(new Runnable() {
            @Override
            public void run() {
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    /** The credential for the code typed for a verification id; signing in checks it. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    private static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /** Handed to onCodeSent; this stand-in has no resend, so it carries nothing. */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
