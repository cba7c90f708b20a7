/*
 * Tests LoginActivity with FirebaseAuth. A valid number gets a code, and OTP_Activity starts
 * exactly eight seconds later with the verification id. A bad number shows a red error and never
 * moves on. An already signed-in user is sent straight to MainActivity3, and the two links open
 * the terms and privacy screens.
 */
package com.tornenia.steelmenu.Login_Logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.tornenia.steelmenu.MainActivity.MainActivity3;
import com.tornenia.steelmenu.MenuFolder.PrivacyPolicy;
import com.tornenia.steelmenu.MenuFolder.TermsAndCondition;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    @After
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static LoginActivity sendCodeTo(String number) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.input_phone)).setText(number);
        login.findViewById(R.id.send_codebtn).performClick();
        // Runs the work posted to the main thread, so the verification result has been applied
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void numberWithCountryCodeGetsACodeAndTheOtpScreenAfterEightSeconds() {
        LoginActivity login = sendCodeTo("9876500001");
        assertEquals("OTP has been Sent", ((TextView) login.findViewById(R.id.text_process)).getText().toString());
        // Nothing has started at 7.9 s, but something has by 8.1 s, which pins the delay to eight
        // seconds within 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(OTP_Activity.class.getName(), otp.getComponent().getClassName());
        // The OTP screen receives the value it needs under the "auth" extra.
        assertNotNull(otp.getStringExtra("auth"));
    }

    @Test
    public void emptyNumberShowsTheFailureInRedAndHidesTheCountdown() {
        LoginActivity login = sendCodeTo("");
        TextView process = login.findViewById(R.id.text_process);
        assertTrue(process.getText().toString().contains("invalid format"));
        assertEquals(Color.RED, process.getCurrentTextColor());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.counttime).getVisibility());
        // Even ten seconds later nothing starts, so the delayed move to the OTP screen is only
        // scheduled after a code is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightToTheStartGate() {
        TestSupport.signIn("+919876500002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The signed-in check runs during creation, so building the activity alone starts
        // MainActivity3 and finishes the login screen.
        assertEquals(MainActivity3.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void termsAndPrivacyLinksOpenScreensShowingTheirText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.textView13).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsAndCondition.class.getName(), terms.getComponent().getClassName());
        // Builds the started screen from the very intent it was launched with, then looks for the
        // full terms string on it.
        assertShows(Robolectric.buildActivity(TermsAndCondition.class, terms).setup().get().getWindow().getDecorView(),
                login.getString(R.string.terms_text));

        login.findViewById(R.id.textView15).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        assertShows(Robolectric.buildActivity(PrivacyPolicy.class, privacy).setup().get().getWindow().getDecorView(),
                login.getString(R.string.privacy_text));
    }

    private static void assertShows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case;
        // isShown also requires every ancestor to be visible.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
