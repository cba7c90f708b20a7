/*
 * Tests the subscription payment screen for a signed-in user. Four plan buttons each open the
 * Razorpay checkout with the amount from R.array.plan_amounts. A cancelled checkout shows a
 * failure toast and leaves the user's status unchanged. onPaymentSuccess writes a new status and
 * timestamp under Users/<uid> and opens MainActivity2. Each test starts signed in with status "0"
 * and signs out afterwards, so the FirebaseAuth state does not carry into other tests.
 */
package com.tornenia.steelmenu.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RazorPayPaymentTest {
    /**
     * Plan buttons in the order of R.array.plan_amounts; choose(pay, i) pairs them by index.
     */
    private static final int[] PLANS = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
    private String uid;

    @Before
    public void signedInOnTheTrial() {
        TestSupport.backend();
        uid = TestSupport.signIn("+919800000001");
        // Resets the user record to status "0" with a fixed timestamp before each test, so any
        // status change made by the screen can be seen.
        TestSupport.serverPut("Users/" + uid, "{\"status\":\"0\",\"timestamp\":\"1749772800000\"}");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private JsonObject user() {
        return TestSupport.serverGet("Users/" + uid).getAsJsonObject();
    }

    /** Clicks plan i; returns the checkout it opens, checking the plan's amount. */
    private static Intent choose(RazorPayPayment pay, int i) throws Exception {
        pay.findViewById(PLANS[i]).performClick();
        Intent checkout = TestSupport.awaitStarted(pay);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // resolveActivity must find a match, so the checkout intent is one the package manager can
        // open.
        assertNotNull(pay.getPackageManager().resolveActivity(checkout, 0));
        // OPTIONS is a JSON string whose amount must equal the plan's entry in the array.
        assertEquals(pay.getResources().getIntArray(R.array.plan_amounts)[i],
                new JSONObject(checkout.getStringExtra("OPTIONS")).getInt("amount"));
        return checkout;
    }

    @Test
    public void planOpensTheCheckoutWhichCannotPaySoTheUserStaysUnpaid() throws Exception {
        TestSupport.withoutPlayServices();
        RazorPayPayment pay = Robolectric.buildActivity(RazorPayPayment.class, new Intent()).setup().get();
        Intent checkout = choose(pay, 1);

        // The checkout comes back without a payment, as it does here where Razorpay is out of reach.
        shadowOf(pay).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        // The toast arrives asynchronously, so the test waits for one to exist before reading its
        // text.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        // The screen stays open after a failed payment; only the back press below finishes it, and
        // it starts nothing.
        assertFalse(pay.isFinishing());
        assertEquals("0", user().get("status").getAsString());

        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", user().get("status").getAsString());
    }

    @Test
    public void paidPlanBecomesTheStatusFromNowThenThePrices() throws Exception {
        TestSupport.withoutPlayServices();
        RazorPayPayment pay = Robolectric.buildActivity(RazorPayPayment.class, new Intent()).setup().get();
        // Plan index 3 must leave status "5".
        choose(pay, 3);
        // Taken before the success call, so the stored timestamp must be the moment of payment or
        // later.
        long before = System.currentTimeMillis();
        pay.onPaymentSuccess("pay_test");
        // peekNextStartedActivity waits without removing the intent, so the following
        // getNextStartedActivity still returns it.
        TestSupport.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(MainActivity2.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertEquals("5", user().get("status").getAsString());
        assertTrue(user().get("timestamp").getAsLong() >= before);
    }
}
