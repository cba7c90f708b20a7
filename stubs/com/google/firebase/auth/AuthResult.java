// Stand-in for Firebase Auth's AuthResult: the outcome of a successful sign-in.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
