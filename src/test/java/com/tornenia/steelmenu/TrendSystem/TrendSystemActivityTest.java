package com.tornenia.steelmenu.TrendSystem;

import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.date;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.rows;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.settle;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class TrendSystemActivityTest {

    @Test
    public void paidUserSeesTheTrendsRefreshesAndPosts() throws Exception {
        TestSupport.backend();
        setStatus(TestSupport.signIn("+919812345601"), "3");
        TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
        settle();
        assertEquals(List.of(
                date(1749808800000L) + "|Scrap outlook|Mild weakness expected till month end|Weekly Trend",
                date(1749794400000L) + "|Ingot outlook|Prices likely to stay firm this week\nWatch sponge iron supply|Weekly Trend"),
                rows(trend));

        long t = System.currentTimeMillis();
        assertEquals("OK", NetworkHandlerTrend.sendData("chat", t + ":TMT outlook:Steady:Monthly"));
        trend.findViewById(R.id.Refresh).performClick();
        settle();
        assertEquals(date(t) + "|TMT outlook|Steady|Monthly", rows(trend).get(0));

        type(trend, "Pig iron", "Firm till Diwali", "Festive");
        trend.findViewById(R.id.b_send).performClick();
        settle();
        assertEquals(4, rows(trend).size());
        assertTrue(rows(trend).get(0).endsWith("|Pig iron|Firm till Diwali|Festive"));
        assertTrue(NetworkHandlerTrend.downloadData("chat").endsWith(":Pig iron:Firm till Diwali:Festive"));
        assertFalse(trend.isFinishing());
    }

    @Test
    public void statusZeroOneAndTwelveToFifteenGoToFakeTrendTwoToFiveStay() throws Exception {
        TestSupport.backend();
        String uid = TestSupport.signIn("+919812345600");
        for (String status : new String[] {"0", "1", "12", "13", "14", "15"}) {
            setStatus(uid, status);
            TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
            assertEquals(status, FakeTrend.class.getName(), TestSupport.awaitStarted(trend).getComponent().getClassName());
            assertTrue(status, trend.isFinishing());
        }
        List<TrendSystemActivity> paid = new ArrayList<>();
        for (String status : new String[] {"2", "3", "4", "5"}) {
            setStatus(TestSupport.signIn("+91981234567" + status), status);
            paid.add(Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get());
        }
        // A gated status is answered well within this time (see above).
        long end = SystemClock.uptimeMillis() + 1500;
        TestSupport.await(() -> SystemClock.uptimeMillis() > end);
        for (TrendSystemActivity trend : paid) {
            assertNull(shadowOf(trend).getNextStartedActivity());
            assertFalse(trend.isFinishing());
        }
    }

    private static void setStatus(String uid, String status) {
        TestSupport.serverPut("Users/" + uid + "/status", "\"" + status + "\"");
    }
}
