/*
 * Tests that the fetch screen counts Users by status 0 through 5 and writes one line per status
 * into textView6. It also checks that refused or failed loads of Users are reported, using the
 * shared TestSupport check.
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchActivityTest {

    @Test
    public void showsTheCountOfUsersByStatusZeroToFive() {
        TestSupport.backend();
        long now = System.currentTimeMillis();
        // A distinct count per status; "12" (a plan of the subscription rules) counts as none of them.
        String[] statuses = {"0", "1", "1", "3", "5", "5", "5", "12"};
        StringBuilder users = new StringBuilder("{");
        for (int i = 0; i < statuses.length; i++) {
            // Keys are "90000000", then i, then "0" (9000000000, 9000000010, up to 9000000070), so
            // each index gives a distinct user. Index 0 gets no leading comma.
            users.append(i == 0 ? "" : ",").append("\"90000000").append(i).append("0\":{\"status\":\"")
                    .append(statuses[i]).append("\",\"timestamp\":\"").append(now).append("\"}");
        }
        TestSupport.serverPut("Users", users.append("}").toString());

        FetchActivity screen = Robolectric.buildActivity(FetchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchActivity.class)).setup().get();

        TextView counts = screen.findViewById(R.id.textView6);
        // The text stays empty until the load returns, so any text at all means the counts have
        // arrived.
        TestSupport.await(() -> counts.getText().length() > 0);
        // From statuses: one "0", two "1", one "3" and three "5". Statuses 2 and 4 have no users
        // and show 0, and "12" adds to no line.
        assertEquals("Status 0: 1\nStatus 1: 2\nStatus 2: 0\nStatus 3: 1\nStatus 4: 0\nStatus 5: 3",
                counts.getText().toString());
    }

    @Test
    public void aRefusalOrAFailureSaysSo() {
        TestSupport.backend();
        TestSupport.assertLoadFailuresSaid("Users", () -> Robolectric.buildActivity(FetchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchActivity.class)).setup());
    }
}
