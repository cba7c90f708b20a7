package com.tornenia.steelmenu.TrendSystem;

import com.tornenia.steelmenu.NewsSystem.NetworkHandlerNews;

/**
 * Reads and appends to the market trend feed, the same way NetworkHandlerNews does for the news.
 * Called from background threads only.
 */
public class NetworkHandlerTrend {
    private static final String FEED = "https://trend-feed.example/";

    /** Returns the room's feed text, or "" on any failure. */
    public static String downloadData(String room) {
        return NetworkHandlerNews.download(FEED, room);
    }

    /** Appends one record to the room and returns the server's status text, or "ERROR". */
    public static String sendData(String room, String record) {
        return NetworkHandlerNews.send(FEED, room, record);
    }
}
