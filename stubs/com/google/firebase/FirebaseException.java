// Stand-in for Firebase's FirebaseException: the checked exception that the auth stand-in hands
// to failed verifications and failed sign-ins.
package com.google.firebase;

public class FirebaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public FirebaseException(String message) {
        super(message);
    }
}
