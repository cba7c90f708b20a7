/*
 * Checks that the Update screen's button starts a VIEW intent for the app's store listing, and
 * that back finishes the screen.
 */
package com.tornenia.steelmenu.Protect_Update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tornenia.steelmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void updateOpensThePlayStorePageAndBackLeavesTheApp() {
        Update update = Robolectric.buildActivity(Update.class, new Intent()).setup().get();
        update.findViewById(R.id.update_button).performClick();
        // getNextStartedActivity returns the intent the click started and removes it from the
        // shadow's queue.
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tornenia.steelmenu", store.getDataString());

        update.onBackPressed();
        assertTrue(update.isFinishing());
    }
}
