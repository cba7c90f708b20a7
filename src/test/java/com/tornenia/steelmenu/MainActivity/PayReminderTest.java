/*
 * Tests the payment reminder. Started with "days" and "month" extras, it shows an AlertDialog
 * naming the plan and the days left, and month 0 gives the free-trial wording. The positive button
 * must open RazorPayPayment and the negative button the prices (MainActivity2).
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tornenia.steelmenu.Payment.RazorPayPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayReminderTest {

    /**
     * Builds the screen from the extras, takes the newest dialog and checks its message before
     * returning the screen.
     */
    private static PayReminder remind(int days, int month, String message) {
        PayReminder reminder = Robolectric.buildActivity(PayReminder.class,
                new Intent().putExtra("days", days).putExtra("month", month)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return reminder;
    }

    /**
     * Presses the given dialog button, idles so the click's start can run, and returns the class
     * name of the screen it opened.
     */
    private static String click(PayReminder reminder, int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(reminder).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void planReminderPayNowOpensThePaymentScreen() {
        // 2 days and month 3 must read as a 3-month subscription ending in 2 days.
        PayReminder reminder = remind(2, 3, "Your 3 months subscription will end in 2 days!");
        assertEquals(RazorPayPayment.class.getName(), click(reminder, DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void trialReminderLaterOpensThePrices() {
        // Month 0 switches the wording to Free Subscription.
        PayReminder reminder = remind(1, 0, "Your Free Subscription will end in 1 days!");
        assertEquals(MainActivity2.class.getName(), click(reminder, DialogInterface.BUTTON_NEGATIVE));
    }
}
