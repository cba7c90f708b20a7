// Stand-in for Firebase Auth's FirebaseUser: the account signed in with a phone number.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String phoneNumber;
    private final FirebaseUserMetadata metadata;

    FirebaseUser(String uid, String phoneNumber, FirebaseUserMetadata metadata) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.metadata = metadata;
    }

    /** The same id every time this phone number signs in. */
    public String getUid() {
        return uid;
    }

    /** The number in the form it was verified, e.g. "+919876543210". */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public FirebaseUserMetadata getMetadata() {
        return metadata;
    }
}
