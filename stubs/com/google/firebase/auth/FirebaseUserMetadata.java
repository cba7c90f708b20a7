// Stand-in for Firebase Auth's FirebaseUserMetadata: when the account was created.
package com.google.firebase.auth;

public class FirebaseUserMetadata {

    private final long creationTimestamp;

    FirebaseUserMetadata(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /** Epoch milliseconds of the sign-in that made this user. */
    public long getCreationTimestamp() {
        return creationTimestamp;
    }
}
