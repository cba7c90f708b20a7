// Stand-in for Firebase Storage's StorageReference: a path in the bucket, which lives on the
// storage server as https://storage.example/<path>.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference at a '/'-separated path below this one. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String piece : pathString.split("/")) {
            if (!piece.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(piece);
            }
        }
        return new StorageReference(joined.toString());
    }

    /**
     * Uploads the bytes behind the Uri (read through the app's ContentResolver) to this path, on
     * a background thread.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        return UploadTask.start(url(), uri);
    }

    /** The address the stored file is served from. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> result = new TaskCompletionSource<>();
        result.setResult(url());
        return result.getTask();
    }

    Uri url() {
        Uri.Builder b = new Uri.Builder().scheme("https").authority("storage.example");
        for (String piece : path.split("/")) {
            if (!piece.isEmpty()) {
                b.appendPath(piece);
            }
        }
        return b.build();
    }
}
