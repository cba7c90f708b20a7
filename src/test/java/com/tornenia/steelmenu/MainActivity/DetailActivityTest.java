/*
 * Tests that the detail screen loads Users from the local backend and lists only users who are in
 * the last day of a paid plan. The first test writes seven users with chosen timestamps and waits
 * until the list holds four rows. It then checks the toast count, the row order and the dial
 * intent of one row. The second test passes the screen to TestSupport's shared check that refused
 * or failed loads are reported.
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * One day in milliseconds: 24 × 3,600,000.
     */
    private static final long DAY = 86400000L;

    @Test
    @Config(qualifiers = "h2000dp")
    public void listsUsersInTheLastDayOfTheirPlanAndDialsThem() {
        TestSupport.backend();
        long now = System.currentTimeMillis();
        // Each time is now minus N and a half days. Status "2" at 29.5 days falls in its last day,
        // as do "3" at 89.5, "4" at 179.5 and "5" at 359.5. 9000000012 at 28.5 days is a day
        // early, 9000000013 has plan "3" at only 29.5 days, and 9000000010 is status "0", so none
        // of these three may appear.
        TestSupport.serverPut("Users", "{"
                // in the last day of a 1, 3, 6 and 12 month plan
                + user("9000000002", "2", now - 29 * DAY - DAY / 2) + ","
                + user("9000000003", "3", now - 89 * DAY - DAY / 2) + ","
                + user("9000000004", "4", now - 179 * DAY - DAY / 2) + ","
                + user("9000000005", "5", now - 359 * DAY - DAY / 2) + ","
                // a day before the last one; the last day of another plan; the trial
                + user("9000000012", "2", now - 28 * DAY - DAY / 2) + ","
                + user("9000000013", "3", now - 29 * DAY - DAY / 2) + ","
                + user("9000000010", "0", now - 29 * DAY - DAY / 2) + "}");

        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)).setup().get();

        RecyclerView list = screen.findViewById(R.id.idRVCompany);
        // The load is asynchronous, so the test polls until exactly four rows exist.
        TestSupport.await(() -> list.getChildCount() == 4);
        // The screen reports the number of listed users in a toast.
        assertEquals("4", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            TextView mobile = list.getChildAt(i).findViewById(R.id.textView3);
            TextView status = list.getChildAt(i).findViewById(R.id.status);
            // Rows must come in mobile order 9000000002 to 9000000005 with statuses 2 to 5, so i +
            // 2 gives both the last digit and the status.
            assertEquals("900000000" + (i + 2), mobile.getText().toString());
            assertEquals(String.valueOf(i + 2), status.getText().toString());
        }

        // Row 1 is 9000000003. Its dial intent must put +91 in front of the stored number in a
        // tel: URI.
        list.getChildAt(1).findViewById(R.id.imageButton2).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919000000003", dial.getDataString());
    }

    /**
     * Builds one JSON member of the form "mobile":{"status":"s","timestamp":"t"}. The timestamp is
     * stored as a string, as the screen reads it.
     */
    private static String user(String mobile, String status, long timestamp) {
        return "\"" + mobile + "\":{\"status\":\"" + status + "\",\"timestamp\":\"" + timestamp + "\"}";
    }

    @Test
    public void aRefusalOrAFailureSaysSo() {
        TestSupport.backend();
        TestSupport.assertLoadFailuresSaid("Users", () -> Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)).setup());
    }
}
