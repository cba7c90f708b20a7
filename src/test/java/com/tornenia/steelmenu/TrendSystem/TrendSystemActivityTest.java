package com.tornenia.steelmenu.TrendSystem;

import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.date;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.rows;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.settle;
import static com.tornenia.steelmenu.NewsSystem.NewsSystemActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class TrendSystemActivityTest {

    @Test
    public void paidUserSeesTheTrendsRefreshesAndPosts() throws Exception {
        TestSupport.backend();
        setStatus(signIn("+919812345601"), "3");
        TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
        settle();
        assertEquals(List.of(
                date(1749808800000L) + "|Scrap outlook|Mild weakness expected till month end|Weekly Trend",
                date(1749794400000L) + "|Ingot outlook|Prices likely to stay firm this week\nWatch sponge iron supply|Weekly Trend"),
                rows(trend));

        long t = System.currentTimeMillis();
        assertEquals("OK", NetworkHandlerTrend.sendData("chat", t + ":TMT outlook:Steady:Monthly"));
        trend.findViewById(R.id.Refresh).performClick();
        settle();
        assertEquals(date(t) + "|TMT outlook|Steady|Monthly", rows(trend).get(0));

        type(trend, "Pig iron", "Firm till Diwali", "Festive");
        trend.findViewById(R.id.b_send).performClick();
        settle();
        assertEquals(4, rows(trend).size());
        assertTrue(rows(trend).get(0).endsWith("|Pig iron|Firm till Diwali|Festive"));
        assertTrue(NetworkHandlerTrend.downloadData("chat").endsWith(":Pig iron:Firm till Diwali:Festive"));
        assertFalse(trend.isFinishing());
    }

    @Test
    public void statusZeroOneAndTwelveToFifteenGoToFakeTrendTwoToFiveStay() throws Exception {
        TestSupport.backend();
        String uid = signIn("+919812345600");
        for (String status : new String[] {"0", "1", "12", "13", "14", "15"}) {
            setStatus(uid, status);
            TrendSystemActivity trend = Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get();
            assertEquals(status, FakeTrend.class.getName(), TestSupport.awaitStarted(trend).getComponent().getClassName());
            assertTrue(status, trend.isFinishing());
        }
        List<TrendSystemActivity> paid = new ArrayList<>();
        for (String status : new String[] {"2", "3", "4", "5"}) {
            setStatus(signIn("+91981234567" + status), status);
            paid.add(Robolectric.buildActivity(TrendSystemActivity.class, new Intent()).setup().get());
        }
        // A gated status is answered well within this time (see above).
        long end = SystemClock.uptimeMillis() + 1500;
        TestSupport.await(() -> SystemClock.uptimeMillis() > end);
        for (TrendSystemActivity trend : paid) {
            assertNull(shadowOf(trend).getNextStartedActivity());
            assertFalse(trend.isFinishing());
        }
    }

    private static void setStatus(String uid, String status) throws Exception {
        new Retrofit.Builder().baseUrl("https://backend.example/app/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiInterface.class).putUserStatus("token", uid, status).execute();
    }

    /** Signs in through the Auth stand-in's phone flow and returns the user's uid. */
    private static String signIn(String phone) {
        String[] id = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phone).setTimeout(60L, TimeUnit.SECONDS)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    public void onVerificationCompleted(PhoneAuthCredential credential) { }
                    public void onVerificationFailed(FirebaseException e) { }
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                }).build());
        TestSupport.await(() -> id[0] != null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        String msg = logs.get(logs.size() - 1).msg;
        Task<AuthResult> task = FirebaseAuth.getInstance()
                .signInWithCredential(PhoneAuthProvider.getCredential(id[0], msg.substring(msg.length() - 6)));
        TestSupport.await(task::isComplete);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
