// Stand-in for Firebase Auth's FirebaseUserMetadata: when the account was created.
package com.google.firebase.auth;

public class FirebaseUserMetadata {

    private final long creationTimestamp;

    FirebaseUserMetadata(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /** Epoch milliseconds of the first sign-in of this phone number. */
    public long getCreationTimestamp() {
        return creationTimestamp;
    }
}
