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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class UploadTask {

    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "storage-upload");
            t.setDaemon(true);
            return t;
        }
    });

    private UploadTask() {
    }

    static Task<TaskSnapshot> start(final Uri target, final Uri file) {
        final TaskCompletionSource<TaskSnapshot> upload = new TaskCompletionSource<>();
        final ContentResolver resolver = applicationContext().getContentResolver();
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = read(resolver, file);
                    put(target.toString(), bytes, resolver.getType(file));
                    upload.setResult(new TaskSnapshot());
                } catch (Exception e) {
                    upload.setException(e);
                }
            }
        });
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
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + file);
        }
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

    private static void put(String url, byte[] bytes, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestProperty("Content-Type",
                    contentType != null ? contentType : "application/octet-stream");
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
            InputStream body = conn.getInputStream();
            while (body.read() != -1) {
                // Drain the answer so the connection can be reused.
            }
            body.close();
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
