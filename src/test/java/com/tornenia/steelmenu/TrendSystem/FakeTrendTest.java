/*
 * Tests the paywall screen, which opens with a dialog titled for paid members only. click builds
 * the screen, checks the dialog title, presses the given button and idles the looper. The positive
 * button must start the payment screen and finish the paywall; the negative button must open
 * MainActivity2.
 */
package com.tornenia.steelmenu.TrendSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FakeTrendTest {

    private static FakeTrend click(int button) {
        FakeTrend paywall = Robolectric.buildActivity(FakeTrend.class, new Intent()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Only Paid Member Allowed 🔒", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Idling runs the work posted by the click, so the started intent is recorded before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return paywall;
    }

    @Test
    public void subscribeOpensThePaymentScreen() {
        TestSupport.backend();
        FakeTrend paywall = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(RazorPayPayment.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void cancelOpensThePrices() {
        FakeTrend paywall = click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity2.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
    }
}
