// Stand-in for Firebase Storage's FirebaseStorage: the entry point to files kept on the storage
// server at https://storage.example/.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** A reference to the root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
