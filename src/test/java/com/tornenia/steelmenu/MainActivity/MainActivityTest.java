/*
 * Tests the splash screen. It must wait two seconds before starting LoginActivity, and it must
 * copy sponsor/linkone from the database into "node" in MySharedPref. When the sponsor node is
 * absent, nothing is stored under "node".
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.tornenia.steelmenu.Login_Logout.LoginActivity;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensLoginAfterTwoSecondsAndCachesTheSponsorNode() {
        // Sets sponsor/linkone to "2" before the splash starts.
        FirebaseDatabase.getInstance().getReference().child("sponsor").child("linkone").setValue("2");
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);

        // At 1.9 s of looper time nothing may have started. peek leaves the queue as it is for the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        Intent next = TestSupport.awaitStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default is "1", so the wait ends only once "2" has been stored.
        TestSupport.await(() -> "2".equals(splash.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("node", "1")));
    }

    @Test
    public void withoutASponsorNodeTheStoredNodeStays() {
        FirebaseDatabase.getInstance().getReference().child("sponsor").setValue(null);
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        TestSupport.awaitStarted(splash);
        // Idling first lets any pending callback run, so a missing "node" is not just a write that
        // has not happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).contains("node"));
    }
}
