/*
 * Tests the trend screen for signed-in users, reusing NewsSystemActivityTest's helpers for dates,
 * row text, settling, typing and held sends. Each test resets the backend, signs a phone number in
 * through the Auth API and writes that user's status. Status "3" loads the trends, while "1"
 * redirects to FakeTrend. Posts reach the "chat" feed through NetworkHandlerTrend, as a
 * millisecond time followed by three colon-separated texts, and each one shows as a row of the
 * form date|title|text|label.
 */
package com.tornenia.steelmenu.TrendSystem;

import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.date;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.rows;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.sendTwiceWhileHeld;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.settle;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.LocalServer;


@RunWith(RobolectricTestRunner.class)
public class TrendSystemActivityTest {

    @Test
    public void paidUserSeesTheTrendsRefreshesAndPosts() throws Exception {
        TestSupport.backend();
        setStatus(TestSupport.signIn("+919812345601"), "3");
        TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
        settle();
        // The seed holds two trends, shown newest first: 1749808800000 is later than
        // 1749794400000. The newline inside the second text is kept in its row.
        assertEquals(List.of(
                date(1749808800000L) + "|Scrap outlook|Mild weakness expected till month end|Weekly Trend",
                date(1749794400000L) + "|Ingot outlook|Prices likely to stay firm this week\nWatch sponge iron supply|Weekly Trend"),
                rows(trend));

        long t = System.currentTimeMillis();
        // This post goes straight to the feed, not through the screen, so it only appears after
        // Refresh; its current time puts it at the top.
        assertEquals("OK", NetworkHandlerTrend.sendData("chat", t + ":TMT outlook:Steady:Monthly"));
        trend.findViewById(R.id.Refresh).performClick();
        settle();
        assertEquals(date(t) + "|TMT outlook|Steady|Monthly", rows(trend).get(0));

        type(trend, "Pig iron", "Firm till Diwali", "Festive");
        trend.findViewById(R.id.b_send).performClick();
        settle();
        // Four rows: the two seeded trends, the post made directly, and the one sent from the
        // form.
        assertEquals(4, rows(trend).size());
        assertTrue(rows(trend).get(0).endsWith("|Pig iron|Firm till Diwali|Festive"));
        assertTrue(NetworkHandlerTrend.downloadData("chat").endsWith(":Pig iron:Firm till Diwali:Festive"));
        assertFalse(trend.isFinishing());
    }

    @Test
    public void aRefreshThatGetsNothingClearsTheTrendsAndTwoQueuedSendsPostBoth() {
        TestSupport.backend();
        setStatus(TestSupport.signIn("+919812345602"), "3");
        TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
        settle();
        // After the held sends, the feed must contain both posts, and the list must show them
        // along with the two seeded rows.
        sendTwiceWhileHeld(trend);
        String feed = NetworkHandlerTrend.downloadData("chat");
        assertTrue(feed.contains(":First:One:Top") && feed.contains(":Second:Two:Top"));
        assertEquals(4, rows(trend).size());

        // Code 0 leaves the feed unanswered; a refresh that gets nothing must clear the list to
        // zero rows.
        LocalServer.refuse("chat", 0);
        trend.findViewById(R.id.Refresh).performClick();
        settle();
        assertEquals(0, rows(trend).size());
    }

    @Test
    public void anUnpaidStatusGoesToFakeTrend() {
        TestSupport.backend();
        setStatus(TestSupport.signIn("+919812345600"), "1");
        TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
        // awaitStarted waits for the redirect, which starts only after the status has been read.
        assertEquals(FakeTrend.class.getName(), TestSupport.awaitStarted(trend).getComponent().getClassName());
        assertTrue(trend.isFinishing());
    }

    private static void setStatus(String uid, String status) {
        // The status is written as a JSON string, which is why it is wrapped in quotes.
        TestSupport.serverPut("Users/" + uid + "/status", "\"" + status + "\"");
    }
}
