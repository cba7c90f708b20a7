/*
 * Tests the gate MainActivity3, which decides where a signed-in user goes. With a user signed in,
 * onCreate opens the prices (MainActivity2) and can register a new user. The calls made in onStart
 * read Version, Repair and the user's status and timestamp. From these the gate may redirect to
 * Update, Repairing, PayReminder or RazorPayPayment, or leave the user on the prices. setUp signs
 * in one phone, gate writes that user's record, and each test checks the redirect and the status
 * stored on the server.
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Protect_Update.Repairing;
import com.tornenia.steelmenu.Protect_Update.Update;
import com.tornenia.steelmenu.Protect_Update.Verify;
import com.tornenia.steelmenu.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {
    private static final long HOUR = 3600000L;
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * HOUR;
    /**
     * The uid signed in by setUp. gate and status read and write Users/uid.
     */
    private String uid;

    @Before
    public void signedIn() {
        TestSupport.backend();
        uid = TestSupport.signIn("+919800000003");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts the gate for a user of status whose period began age ms ago. */
    private MainActivity3 gate(String status, long age) {
        // Writes timestamp = now − age, so age is how long ago the user's period began.
        TestSupport.serverPut("Users/" + uid, "{\"status\":\"" + status + "\",\"timestamp\":\""
                + (System.currentTimeMillis() - age) + "\"}");
        // onCreate opens the prices; only onStart's calls redirect, whenever the server answers.
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class, new Intent()).create();
        // Taking the prices intent here leaves only onStart's redirect for redirect to find.
        assertOpens(MainActivity2.class, shadowOf(controller.get()).getNextStartedActivity());
        return controller.start().resume().get();
    }

    /** The screen the gate sends the user on to after the prices. */
    private static Intent redirect(MainActivity3 gate) {
        // Server answers arrive asynchronously, so this waits until the gate starts a screen.
        return TestSupport.awaitStarted(gate);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private String status() {
        // Reads the status back from the server to see whether the gate rewrote it.
        return TestSupport.serverGet("Users/" + uid + "/status").getAsString();
    }

    @Test
    public void newUserIsRegisteredOnTheTrialAndReachesThePrices() {
        String newUid = TestSupport.signIn("+919800000033");
        // Precondition: the new uid has no record yet.
        assertFalse(TestSupport.serverGet("Users").getAsJsonObject().has(newUid));
        // A lower bound for the timestamp written at registration.
        long before = System.currentTimeMillis();

        // Only onCreate runs, so only its postNewUser can register the user.
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class, new Intent()).create();
        MainActivity3 gate = controller.get();
        assertOpens(MainActivity2.class, shadowOf(gate).getNextStartedActivity());
        TestSupport.await(() -> TestSupport.serverGet("Users").getAsJsonObject().has(newUid));
        JsonElement user = TestSupport.serverGet("Users/" + newUid);
        assertEquals("0", user.getAsJsonObject().get("status").getAsString());
        assertTrue(user.getAsJsonObject().get("timestamp").getAsLong() >= before);
        controller.start();
        // Gives onStart 500 ms of looper time. A new trial is within its period, so no redirect
        // may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void withNoSignedInUserTheGateSendsToVerify() {
        FirebaseAuth.getInstance().signOut();
        MainActivity3 gate = Robolectric.buildActivity(MainActivity3.class, new Intent()).setup().get();
        assertOpens(Verify.class, shadowOf(gate).getNextStartedActivity());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void refusedVersionAndRepairAnswersLeaveTheUserOnThePrices() {
        // Both reads are answered with 401, and the gate must stay on the prices.
        LocalServer.refuse("Version", 401);
        LocalServer.refuse("Repair", 401);
        MainActivity3 gate = gate("0", HOUR);
        long end = System.currentTimeMillis() + 1000;
        // The expected outcome is that nothing happens, so the test waits one second of wall-clock
        // time rather than for a condition.
        TestSupport.await(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void otherVersionGoesToUpdateAndRepairGoesToRepairing() {
        TestSupport.serverPut("Version", "\"46.4\"");
        MainActivity3 gate = gate("0", HOUR);
        assertOpens(Update.class, redirect(gate));
        assertTrue(gate.isFinishing());

        // With Version at "46.3" the gate passes the version check, and Repair "1" then sends the
        // user to Repairing.
        TestSupport.serverPut("Version", "\"46.3\"");
        TestSupport.serverPut("Repair", "\"1\"");
        gate = gate("0", HOUR);
        assertOpens(Repairing.class, redirect(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void everyPeriodEndsInStatusOneAndThePaywall() {
        // statuses[i] pairs with its period in days: 0→7, 2→30, 3→90, 4→180, 5→360. An age one
        // hour past the period must open payment and rewrite the status to "1".
        String[] statuses = {"0", "2", "3", "4", "5"};
        long[] days = {7, 30, 90, 180, 360};
        for (int i = 0; i < statuses.length; i++) {
            MainActivity3 gate = gate(statuses[i], days[i] * DAY + HOUR);
            assertOpens(RazorPayPayment.class, redirect(gate));
            assertTrue(gate.isFinishing());
            // The status is passed as the assertion message, so a failure names the plan.
            assertEquals(statuses[i], "1", status());
        }
        // Within its period a plan passes to the prices alone.
        MainActivity3 gate = gate("5", 300 * DAY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertEquals("5", status());
    }

    @Test
    public void lastThreeDaysRemindWithDaysLeftAndTheMonths() {
        // Columns are status, age, expected days left and expected month. Part days count as
        // whole: status "2" with 36 hours left expects 2, "0" with 12 hours left expects 1, and
        // "3" with 60 hours left expects 3. The trial gives month 0.
        Object[][] cases = {
            {"0", 7 * DAY - 12 * HOUR, 1, 0},
            {"2", 30 * DAY - 36 * HOUR, 2, 1},
            {"3", 90 * DAY - 60 * HOUR, 3, 3},
            {"4", 180 * DAY - 12 * HOUR, 1, 6},
            {"5", 360 * DAY - 36 * HOUR, 2, 12},
        };
        for (Object[] c : cases) {
            MainActivity3 gate = gate((String) c[0], (Long) c[1]);
            Intent reminder = redirect(gate);
            assertOpens(PayReminder.class, reminder);
            // c[2] is a boxed Integer, and the int from getIntExtra is boxed too, so the two are
            // compared with equals.
            assertEquals(c[2], reminder.getIntExtra("days", -1));
            assertEquals(c[3], reminder.getIntExtra("month", -1));
            // A reminder does not change the stored status.
            assertEquals((String) c[0], status());
        }
    }

    @Test
    public void expiredUserGetsFourGraceStartsThenThePaywallWhateverTheBank() {
        // An expired status-"1" user is sent back to the prices on the first four starts. The
        // count carries over between gate instances, so the order of starts in this test matters.
        for (int i = 0; i < 4; i++) {
            MainActivity3 gate = gate("1", 40 * DAY);
            assertOpens(MainActivity2.class, redirect(gate));
            assertTrue(gate.isFinishing());
        }
        MainActivity3 gate = gate("1", 40 * DAY);
        assertOpens(RazorPayPayment.class, redirect(gate));
        // Setting Bank to "1" must not change the fifth-start outcome.
        TestSupport.serverPut("Bank", "\"1\"");
        gate = gate("1", 40 * DAY);
        assertOpens(RazorPayPayment.class, redirect(gate));
        assertTrue(gate.isFinishing());
        assertEquals("1", status());
    }
}
