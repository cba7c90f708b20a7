/*
 * Tests the logo step of a promotion. Picking an image through a chooser must show it and reveal
 * the submit button. Submitting must open PromoRazorPayPayment with the same "key" and store the
 * uploaded image's link under that key in the promotion data.
 */
package com.tornenia.steelmenu.NewPromotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddLogoActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void aPickedLogoShowsThenSubmitUploadsItSendsItsLinkAndOpensPayment() {
        AddLogoActivity screen = Robolectric.buildActivity(AddLogoActivity.class,
                new Intent().putExtra("key", "9988776655")).setup().get();
        View submit = screen.findViewById(R.id.button9);
        // A picked image; a resource Uri, as Robolectric cannot read file descriptors on Java 17.
        Uri picked = Uri.parse("android.resource://com.tornenia.steelmenu/drawable/promo_image3");
        // Submit stays hidden until an image has been picked.
        assertEquals(View.GONE, submit.getVisibility());

        screen.findViewById(R.id.button8).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real request, a GET_CONTENT intent for any image type.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Returns the picked Uri as the activity result, as the system picker would.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView3)).getDrawable()).getBitmap();
        // The shown bitmap's pixel at (4, 4) must match promo_image3, which proves the picked
        // image was decoded and displayed.
        assertEquals(0xFF43A047, shown.getPixel(4, 4));
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        // Opening payment may happen before the link is written, so the link is checked afterwards
        // by polling.
        Intent next = TestSupport.awaitStarted(screen);
        assertEquals(PromoRazorPayPayment.class.getName(), next.getComponent().getClassName());
        assertEquals("9988776655", next.getStringExtra("key"));

        // The link must end with the picked resource's name.
        String expected = "https://storage.example/ImageFolder/Imagespromo_image3";
        String[] link = new String[1];
        TestSupport.await(() -> {
            // A lambda here cannot throw checked exceptions, so a failed call is rethrown as an
            // AssertionError, which ends the test instead of being retried.
            try {
                link[0] = MainActivityTest.API.getPromotionData("t").execute().body().getAsJsonObject()
                        .getAsJsonObject("9988776655").get("link").getAsString();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Polls until the stored link for key 9988776655 equals the expected one.
            return link[0].equals(expected);
        });
    }
}
