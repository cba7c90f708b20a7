/*
 * Tests the news feed screen. It downloads a raw feed string through NetworkHandlerNews in an
 * AsyncTask, splits it into records of the form "millis:head:message:top", and shows them as cards
 * with the newest first. Its send button appends a new record the same way. settle() drains the
 * serial AsyncTask queue and then the main looper, so every test calls it after building the
 * screen or pressing send and before reading anything. The last test makes every HTTPS connection
 * fail by swapping the default SSL socket factory, and restores it in a finally block.
 */
package com.tornenia.steelmenu.NewsSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class NewsSystemActivityTest {
    /**
     * Separates records in the raw feed; the starting feed splits into two records, and new ones
     * are appended after them.
     */
    private static final String SEP = "ChAt1745";

    @Test
    public void showsTheNewsNewestFirstAndPostsANewRecord() {
        TestSupport.backend();
        NewsSystemActivity news = Robolectric.buildActivity(NewsSystemActivity.class, new Intent()).setup().get();
        settle();
        // The card with the larger stamp comes first, and each stamp is shown through date().
        assertEquals(Arrays.asList(
                date(1749805200000L) + "|Scrap weak|Melting scrap down Rs 200 in Raipur as furnaces cut buying|Market News",
                date(1749790800000L) + "|Raipur ingot firm|Ingot rose by Rs 200 per tonne in Raipur on steady demand\nBillet unchanged|Market News"),
                rows(news));
        // The dialog the screen opens is closed after a successful load, whereas it stays showing
        // when the feed can't be reached.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // before and the current time bound the stamp of the new record, which must be taken at
        // send time.
        long before = System.currentTimeMillis();
        type(news, " Sponge up ", "Sponge iron up Rs 300", "Raipur");
        news.findViewById(R.id.b_send).performClick();
        settle();
        String[] feed = NetworkHandlerNews.downloadData("chat").split(SEP);
        // A limit of 2 keeps the colons inside head, message and top together in posted[1].
        String[] posted = feed[2].split(":", 2);
        long stamp = Long.parseLong(posted[0]);
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        // The head was typed as " Sponge up " and is stored trimmed.
        assertEquals("Sponge up:Sponge iron up Rs 300:Raipur", posted[1]);
        assertEquals(date(stamp) + "|Sponge up|Sponge iron up Rs 300|Raipur", rows(news).get(0));
        assertEquals(3, rows(news).size());
        // After a successful send only the head field is checked, and it must be empty.
        assertEquals("", field(news.getWindow().getDecorView(), R.id.news).getText().toString());
    }

    @Test
    public void twoSendsQueuedTogetherPostBoth() {
        TestSupport.backend();
        NewsSystemActivity news = Robolectric.buildActivity(NewsSystemActivity.class, new Intent()).setup().get();
        settle();
        // Both sends are queued before either runs, and both records must end up in the feed, so
        // the second send may not replace or drop the first.
        sendTwiceWhileHeld(news);
        String feed = NetworkHandlerNews.downloadData("chat");
        assertTrue(feed.contains(":First:One:Top") && feed.contains(":Second:Two:Top"));
    }

    @Test
    public void anEmptyFieldPostsNothing() {
        TestSupport.backend();
        NewsSystemActivity news = Robolectric.buildActivity(NewsSystemActivity.class, new Intent()).setup().get();
        settle();
        type(news, "Head", "   ", "Top");
        news.findViewById(R.id.b_send).performClick();
        settle();
        // A message of only spaces counts as empty: the feed still holds two records and the
        // screen two cards.
        assertEquals(2, NetworkHandlerNews.downloadData("chat").split(SEP).length);
        assertEquals(2, rows(news).size());
    }

    @Test
    public void parsesRecordsAndSkipsMalformedOnes() {
        TestSupport.backend();
        long t = System.currentTimeMillis();
        // Five records are posted. The first has a top containing ": 10:30", kept whole because a
        // record is cut into at most four parts, and "@" in its message becomes a line break.
        // "today" is not a number, the third has three parts and the bare stamp one, so these
        // three are dropped. The last is kept with an empty top.
        for (String record : new String[] {
                t + ":Ingot:Firm@Billet flat@Scrap weak:Raipur: 10:30",
                "today:Bad stamp:Message:Top",
                t + ":Too few:fields",
                t + "",
                (t + 1) + ":Head:Body:"}) {
            // sendData answers "OK" even for malformed records, so the dropping shown below
            // happens when the feed is read.
            assertEquals("OK", NetworkHandlerNews.sendData("chat", record));
        }
        NewsSystemActivity news = Robolectric.buildActivity(NewsSystemActivity.class, new Intent()).setup().get();
        settle();
        List<String> rows = rows(news);
        // The two starting records plus the two valid posted ones make four cards, with the t+1
        // record first.
        assertEquals(4, rows.size());
        assertEquals(date(t + 1) + "|Head|Body|", rows.get(0));
        assertEquals(date(t) + "|Ingot|Firm\nBillet flat\nScrap weak|Raipur: 10:30", rows.get(1));
    }

    @Test
    public void anUnreachableFeedReadsEmptyAndFailsToSend() {
        TestSupport.backend();
        SSLSocketFactory real = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Every HTTPS socket creation now throws, so both the load and the send fail; the real
        // factory is restored in finally so later tests connect normally.
        HttpsURLConnection.setDefaultSSLSocketFactory(new Unreachable());
        try {
            NewsSystemActivity news = Robolectric.buildActivity(NewsSystemActivity.class, new Intent()).setup().get();
            settle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(((RecyclerView) news.findViewById(R.id.idRVChat)).getAdapter());
            type(news, "Head", "Body", "Top");
            news.findViewById(R.id.b_send).performClick();
            settle();
            assertTrue(ShadowToast.showedToast("Network Error!"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(real);
        }
        // With the real factory back, the feed still has only its two records, so the failed send
        // wrote nothing.
        assertEquals(2, NetworkHandlerNews.downloadData("chat").split(SEP).length);
    }

    /** Waits until every AsyncTask queued so far has run, and its result reached the screen. */
    public static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it. Waiting for the flag therefore waits for them, and idle() then
        // runs the onPostExecute work they posted to the main looper.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        TestSupport.await(done::get);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends two records while the task queue is held, so neither has run when the second is sent. */
    public static void sendTwiceWhileHeld(Activity screen) {
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks on the latch, so both click-started sends queue behind it and neither
        // runs until countDown; settle then waits for all three.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting the queue continue early.
                throw new AssertionError(e);
            }
        });
        type(screen, "First", "One", "Top");
        screen.findViewById(R.id.b_send).performClick();
        type(screen, "Second", "Two", "Top");
        screen.findViewById(R.id.b_send).performClick();
        hold.countDown();
        settle();
    }

    /** Fills head, message and top of a feed screen (the cards reuse the id "news"). */
    public static void type(Activity screen, String head, String message, String top) {
        field(screen.getWindow().getDecorView(), R.id.news).setText(head);
        field(screen.getWindow().getDecorView(), R.id.et_input).setText(message);
        field(screen.getWindow().getDecorView(), R.id.newstop).setText(top);
    }

    /**
     * Depth-first search for the first EditText with the id, returning null if none. Unlike
     * findViewById, it skips other view types that share the id, such as the card text views.
     */
    public static EditText field(View view, int id) {
        if (view instanceof EditText && view.getId() == id) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The cards of a feed screen, top to bottom, as "date|head|message|top". */
    public static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.idRVChat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 100000 pixels makes the RecyclerView bind every card
        // at once, so getChildCount covers the whole list.
        list.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            rows.add(text(card, R.id.Date) + "|" + text(card, R.id.Text) + "|" + text(card, R.id.news)
                    + "|" + text(card, R.id.texttop));
        }
        return rows;
    }

    public static String date(long millis) {
        // Formats with the JVM's default time zone, giving the dd/MM/yyyy text the Date view is
        // compared against.
        return new SimpleDateFormat("dd/MM/yyyy").format(millis);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** A feed host that can't be reached: no secure connection can be opened. */
    private static class Unreachable extends SSLSocketFactory {
        /**
         * Empty cipher suite lists, since no socket is ever made.
         */
        public String[] getDefaultCipherSuites() { return new String[0]; }
        public String[] getSupportedCipherSuites() { return new String[0]; }
        /**
         * Every createSocket variant throws, whichever one HttpsURLConnection calls.
         */
        public Socket createSocket() throws IOException { throw new ConnectException("unreachable"); }
        public Socket createSocket(Socket s, String host, int port, boolean close) throws IOException { throw new ConnectException("unreachable"); }
        public Socket createSocket(String host, int port) throws IOException { throw new ConnectException("unreachable"); }
        public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException { throw new ConnectException("unreachable"); }
        public Socket createSocket(InetAddress host, int port) throws IOException { throw new ConnectException("unreachable"); }
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException { throw new ConnectException("unreachable"); }
    }
}
