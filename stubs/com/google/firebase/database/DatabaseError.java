// Stand-in for Firebase Realtime Database's DatabaseError. The in-memory database never fails a
// read, so none is ever handed to onCancelled; the type exists for the listener's signature.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
