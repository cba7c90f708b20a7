/*
 * Checks that pressing back on the Repairing screen finishes the activity.
 */
package com.tornenia.steelmenu.Protect_Update;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairingTest {

    @Test
    public void backLeavesTheApp() {
        // setup takes the activity built with an empty intent through its full start-up lifecycle.
        Repairing repairing = Robolectric.buildActivity(Repairing.class, new Intent()).setup().get();
        repairing.onBackPressed();
        assertTrue(repairing.isFinishing());
    }
}
