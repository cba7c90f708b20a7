package com.tornenia.steelmenu.NewsSystem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads and appends to the news feed. Each room is a list of records, served as one text with the
 * records joined by "ChAt1745", oldest first. Called from background threads only.
 */
public class NetworkHandlerNews {
    private static final String FEED = "https://news-feed.example/";

    /** Returns the room's feed text, or "" on any failure. */
    public static String downloadData(String room) {
        return download(FEED, room);
    }

    /** Appends one record to the room and returns the server's status text, or "ERROR". */
    public static String sendData(String room, String record) {
        return send(FEED, room, record);
    }

    /** downloadData against the feed at the given base URL. */
    public static String download(String feed, String room) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(feed + room).openConnection();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** sendData against the feed at the given base URL. */
    public static String send(String feed, String room, String record) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(feed + room).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(record.getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()).trim() : "ERROR";
        } catch (Exception e) {
            return "ERROR";
        }
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
