/*
 * Tests the promotion payment screen. It is started with the promotion's mobile under "key", and a
 * plan button opens the Razorpay checkout. The stored payment field changes only when
 * onPaymentSuccess is called, after which the promotions tab opens. payment() reads that field
 * back through the shared API, so every assertion checks the backend and not the screen.
 */
package com.tornenia.steelmenu.NewPromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoRazorPayPaymentTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static String payment(String mobile) throws Exception {
        // Walks from the whole promotions object to the entry under the mobile and then to its
        // payment string.
        return MainActivityTest.API.getPromotionData("t").execute().body().getAsJsonObject()
                .getAsJsonObject(mobile).get("payment").getAsString();
    }

    private static PromoRazorPayPayment open(String key) {
        TestSupport.withoutPlayServices();
        return Robolectric.buildActivity(PromoRazorPayPayment.class, new Intent().putExtra("key", key)).setup().get();
    }

    /** The screen the button opened: Razorpay's checkout. */
    static String checkout(PromoRazorPayPayment screen) {
        return TestSupport.awaitStarted(screen).getComponent().getClassName();
    }

    @Test
    public void listingPaysTwoBannerPaysThreeThenTheAdsTabOpens() throws Exception {
        int[] buttons = {R.id.button2, R.id.button4};
        String[] payments = {"2", "3"};
        // i=0 is the listing plan and i=1 the banner plan, both on the same mobile. Before success
        // the field reads "1" on the first pass and "2" on the second, because the first pass
        // already set it to "2"; after success it reads "2", then "3".
        for (int i = 0; i < 2; i++) {
            PromoRazorPayPayment screen = open("9988776655");
            screen.findViewById(buttons[i]).performClick();
            assertEquals("com.razorpay.CheckoutActivity", checkout(screen));
            // Billing answers unpaid here: nothing changes until the checkout reports success.
            assertEquals(i == 0 ? "1" : "2", payment("9988776655"));

            screen.onPaymentSuccess("pay_test");
            Intent next = TestSupport.awaitStarted(screen);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(payments[i], payment("9988776655"));
        }
    }

    @Test
    public void aFailedPaymentShowsAMessageAndChangesNothing() throws Exception {
        PromoRazorPayPayment screen = open("9988776655");
        screen.findViewById(R.id.button4).performClick();
        assertEquals("com.razorpay.CheckoutActivity", checkout(screen));
        screen.onPaymentError(0, "cancelled");
        // Idling the main looper runs whatever the error callback posted, so the toast and
        // started-activity checks see its effects.
        ShadowLooper.idleMainLooper();

        assertEquals("Payment failed: cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Still "1", the value this promotion had before the screen opened.
        assertEquals("1", payment("9988776655"));
    }
}
