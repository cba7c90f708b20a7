// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the process-wide
// in-memory tree of FirebaseDatabase, with writes and one-time reads.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at a path below this one; the path may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, DataTree.join(path, DataTree.split(pathString)));
    }

    /**
     * Replaces the value at this path. Strings, whole numbers, Maps and objects (their public
     * fields) are stored; null removes the node. The returned task is already
     * complete, as the write lands in memory at once.
     */
    public Task<Void> setValue(Object value) {
        database.tree.set(path, DataTree.normalize(value));
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    /**
     * Delivers one snapshot of this path to the listener on the main looper. The snapshot is a
     * copy of the data as it stands when it is delivered.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                listener.onDataChange(new DataSnapshot(key, database.tree.copyAt(path)));
            }
        });
    }
}
