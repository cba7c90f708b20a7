/*
 * Robolectric tests for the one-time-code screen. Each test has TestSupport send a code to PHONE
 * and gets a verification id back. It then enters a code through type and checks the result. A
 * right code must sign the phone in, start MainActivity3 and finish the screen. A wrong or empty
 * code must show a toast and change nothing, which assertStays checks.
 */
package com.tornenia.steelmenu.Login_Logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.tornenia.steelmenu.MainActivity.MainActivity3;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OTP_ActivityTest {
    private static final String PHONE = "+919876500011";

    /**
     * The same method runs before and after each test. Without it, a sign-in left by another test
     * would make assertStays fail, since assertStays expects getCurrentUser to be null.
     */
    @Before
    @After
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Builds a new screen that carries the verification id in the "auth" extra, fills in the code
     * and presses verify. Idling the main looper lets the queued sign-in callback run before the
     * caller asserts.
     */
    private static OTP_Activity type(String code, String verificationId) {
        OTP_Activity otp = Robolectric.buildActivity(OTP_Activity.class,
                new Intent().putExtra("auth", verificationId)).setup().get();
        ((EditText) otp.findViewById(R.id.verify_code_edit)).setText(code);
        otp.findViewById(R.id.verifycode_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return otp;
    }

    @Test
    public void sentCodeSignsInAndOpensTheStartGate() {
        String id = TestSupport.sendCode(PHONE);
        OTP_Activity otp = type(TestSupport.sentCode(PHONE), id);
        assertEquals(PHONE, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertEquals(MainActivity3.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }

    @Test
    public void wrongOrEmptyCodeShowsAMessageAndStays() {
        String id = TestSupport.sendCode(PHONE);
        // Chooses a code that cannot equal the sent one: "111111" if the sent code is "000000",
        // and "000000" in every other case.
        String wrong = TestSupport.sentCode(PHONE).equals("000000") ? "111111" : "000000";
        OTP_Activity otp = type(wrong, id);
        assertEquals("The verification code entered is invalid. Check the code and try again.",
                ShadowToast.getTextOfLatestToast());
        assertStays(otp);

        // The empty case reuses the same id on a freshly built screen, so that screen's queue of
        // started activities begins empty.
        otp = type("", id);
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        assertStays(otp);
    }

    private static void assertStays(OTP_Activity otp) {
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
    }
}
