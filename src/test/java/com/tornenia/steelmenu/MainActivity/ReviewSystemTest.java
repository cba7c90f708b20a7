/*
 * Tests the review screen. Rating up to four stars must thank the user, store -1 under "review"
 * and return to the prices. Five stars must open the app's Play Store page, and cancel must return
 * to the prices.
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;

import com.tornenia.steelmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewSystemTest {

    /** Rates (or cancels when rating is 0) and returns the screen the review opens. */
    private static Intent rate(float rating) {
        ReviewSystem review = Robolectric.buildActivity(ReviewSystem.class, new Intent()).setup().get();
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(rating);
        // A rating of 0 presses button10, the cancel button. Any other rating presses button11,
        // the submit button.
        review.findViewById(rating == 0 ? R.id.button10 : R.id.button11).performClick();
        return shadowOf(review).getNextStartedActivity();
    }

    @Test
    public void upToFourStarsThanksTheUserAndReturnsToPrices() {
        assertEquals(MainActivity2.class.getName(), rate(4).getComponent().getClassName());
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        // The default is 0, so reading -1 proves the screen wrote the value.
        assertEquals(-1, org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getInt("review", 0));
    }

    @Test
    public void fiveStarsOpenThePlayStoreAndCancelReturnsToPrices() {
        // Five stars must give an ACTION_VIEW intent for the store page instead of opening a
        // screen in the app.
        Intent store = rate(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tornenia.steelmenu", store.getDataString());
        // rate builds a new screen, so the cancel check does not depend on the five-star one.
        assertEquals(MainActivity2.class.getName(), rate(0).getComponent().getClassName());
    }
}
