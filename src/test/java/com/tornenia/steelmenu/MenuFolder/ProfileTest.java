/*
 * Tests the profile screen. It shows the signed-in phone number and, from the user's status and
 * timestamp on the server, a plan text and the number of whole days left. Each case writes
 * Users/uid through user, opens profile, and waits until the day button ends with " Day".
 */
package com.tornenia.steelmenu.MenuFolder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private static final String PHONE = "+919800000024";
    /**
     * Set by signedIn and used by user to write this user's record.
     */
    private String uid;

    @Before
    public void signedIn() {
        TestSupport.backend();
        uid = TestSupport.signIn(PHONE);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Opens the profile; returns the two texts once the day count has come. */
    private static String[] profile() {
        // Each call builds a new screen, so every case reads the record written just before it.
        Profile profile = Robolectric.buildActivity(Profile.class, new Intent()).setup().get();
        Button days = profile.findViewById(R.id.subscriptionover);
        // Every outcome replaces the layout's placeholder with a count of days.
        TestSupport.await(() -> days.getText().toString().endsWith(" Day"));
        assertEquals(PHONE, ((Button) profile.findViewById(R.id.buttonphonenumber)).getText().toString());
        return new String[] {((TextView) profile.findViewById(R.id.subscriptiontext)).getText().toString(),
                days.getText().toString()};
    }

    private void user(String status, long age) {
        TestSupport.serverPut("Users/" + uid, "{\"status\":\"" + status + "\",\"timestamp\":\""
                + (System.currentTimeMillis() - age) + "\"}");
    }

    @Test
    public void showsThePhoneNumberAndTheWholeDaysLeftOfTheTrial() {
        // A 7-day trial after 2 days and 1 hour has 4 days and 23 hours left, shown as 4 because
        // part days are dropped.
        user("0", 2 * DAY + HOUR);
        String[] texts = profile();
        assertEquals("Your Free Trial will be over in :", texts[0]);
        assertEquals("4 Day", texts[1]);
    }

    @Test
    public void plansCountWholeDaysFromTheirStart() {
        // With an age of 10 days and 1 hour, dropping part days gives 30→19, 90→79, 180→169 and
        // 360→349. Statuses "13", "15" and "16" must also map to the 3-month, 12-month and
        // 12-month premium texts.
        String[][] cases = {{"2", "Your 1 month subscription will be over in :", "19 Day"},
            {"13", "Your 3 month subscription will be over in :", "79 Day"},
            {"4", "Your 6 month subscription will be over in :", "169 Day"},
            {"15", "Your 12 month subscription will be over in :", "349 Day"},
            {"16", "Your 12 month premium subscription will be over in :", "349 Day"}};
        for (String[] c : cases) {
            user(c[0], 10 * DAY + HOUR);
            String[] texts = profile();
            assertEquals(c[1], texts[0]);
            assertEquals(c[2], texts[1]);
        }
        // An expired status-"1" user is asked to subscribe and shown 0 days.
        user("1", 40 * DAY);
        String[] texts = profile();
        assertEquals("Please Subscribe to continue", texts[0]);
        assertEquals("0 Day", texts[1]);
    }
}
