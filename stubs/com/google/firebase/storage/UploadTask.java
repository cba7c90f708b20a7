// Stand-in for Firebase Storage's UploadTask: reads a Uri's bytes through the app's ContentResolver
// and stores them on the storage server by an HTTPS PUT, off the main thread. The Task it gives
// completes when the server has answered; listeners run on the main thread, as with any Task.
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadTask {

    private UploadTask() {
    }

    static Task<TaskSnapshot> start(final Uri target, final Uri file) {
        final TaskCompletionSource<TaskSnapshot> upload = new TaskCompletionSource<>();
        final ContentResolver resolver = applicationContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = read(resolver, file);
                    put(target.toString(), bytes);
                    upload.setResult(new TaskSnapshot());
                } catch (Exception e) {
                    upload.setException(e);
                }
            }
        }).start();
        return upload.getTask();
    }

    /** FirebaseStorage.getInstance() takes no Context, so the running application is looked up. */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("No application is running");
            }
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot find the running application", e);
        }
    }

    private static byte[] read(ContentResolver resolver, Uri file) throws IOException {
        InputStream in = resolver.openInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void put(String url, byte[] bytes) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("Upload to " + url + " failed: HTTP " + status);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The state of a finished upload. */
    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }
}
