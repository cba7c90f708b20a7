// Stand-in for Firebase Auth's FirebaseAuth: phone-number sign-in kept in memory. A code "sent"
// by PhoneAuthProvider is remembered per verification id, and signing in with it sets the
// current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Verification id -> {phone number, code}. */
    private final Map<String, String[]> sentCodes = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Succeeds only when the credential's code is the one sent for its verification id; the
     * user of that phone number is then the current user.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        synchronized (this) {
            String[] sent = sentCodes.get(credential.getVerificationId());
            if (sent == null) {
                result.setException(new FirebaseException(
                        "The verification ID used to create the credential is invalid."));
                return result.getTask();
            }
            if (!sent[1].equals(credential.getSmsCode())) {
                result.setException(new FirebaseException(
                        "The verification code entered is invalid. Check the code and try again."));
                return result.getTask();
            }
            String phone = sent[0];
            currentUser = new FirebaseUser(uidFor(phone), phone,
                    new FirebaseUserMetadata(System.currentTimeMillis()));
        }
        result.setResult(new AuthResult());
        return result.getTask();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Remembers the code sent to a phone number under a verification id. */
    synchronized void rememberCode(String verificationId, String phoneNumber, String code) {
        sentCodes.put(verificationId, new String[] {phoneNumber, code});
    }

    /** A 28-character id derived from the phone number, the same every time. */
    private static String uidFor(String phone) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(phone.getBytes(StandardCharsets.UTF_8));
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(alphabet.charAt((hash[i] & 0xff) % alphabet.length()));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
