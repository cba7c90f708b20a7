/*
 * Tests the admin promotion form against the Firebase Realtime Database API, with the whole tree
 * cleared before each test. filled builds the form and types one value into each of its six
 * fields. promotions reads the Promotion node once and waits until the snapshot arrives. A
 * complete form must be stored under a time key and must open the ads tab; a form with an empty
 * field must store nothing.
 */
package com.tornenia.steelmenu.PromotionText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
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
public class AdminPromotionActivityTest {
    /**
     * FIELDS, KEYS and VALUES are parallel by index: the text typed into FIELDS[i] is VALUES[i],
     * and it is expected back under child KEYS[i].
     */
    private static final int[] FIELDS = {R.id.headingCompanyName, R.id.headingProductDescription, R.id.headingNameContact,
            R.id.headingAddress, R.id.headingOther, R.id.heading};
    private static final String[] KEYS = {"headingcompanyNamevalue", "headingproductDescriptionvalue", "headingnameContactvalue",
            "headingaddressvalue", "headingotherInfovalue", "headingvalue"};
    private static final String[] VALUES = {"Raipur Steels", "TMT 8-32 mm", "Mr Sharma", "Urla, Raipur", "Open daily", "Big sale"};

    @Before
    public void setUp() {
        // Setting null at the root removes every node, so Promotion starts with no children.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    private static AdminPromotionActivity filled() {
        AdminPromotionActivity form = Robolectric.buildActivity(AdminPromotionActivity.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        return form;
    }

    private static DataSnapshot promotions() {
        // The one-element array lets the anonymous listener hand the snapshot out; await idles the
        // looper until it is set.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child("Promotion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            // A cancelled read leaves read[0] null, so await fails after 10 s instead of
            // returning.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        TestSupport.await(() -> read[0] != null);
        return read[0];
    }

    @Test
    public void submitStoresThePromotionUnderTheTimeAndOpensTheAdsTab() {
        AdminPromotionActivity form = filled();
        // before and after bracket the click, so the stored key, a millisecond time, must fall
        // between them.
        long before = System.currentTimeMillis();
        form.findViewById(R.id.button).performClick();

        Intent next = TestSupport.awaitStarted(form);
        long after = System.currentTimeMillis();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the first child is read; the tree was cleared, so the submitted promotion is the
        // only one.
        DataSnapshot stored = promotions().getChildren().iterator().next();
        long key = Long.parseLong(stored.getKey());
        assertTrue(key >= before && key <= after);
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(VALUES[i], stored.child(KEYS[i]).getValue());
        }
    }

    @Test
    public void anEmptyRequiredFieldShowsNoValueAndStoresNothing() {
        AdminPromotionActivity form = filled();
        ((EditText) form.findViewById(R.id.headingAddress)).setText("");
        form.findViewById(R.id.button).performClick();
        // Idling runs whatever the click posted, so any toast or started activity is recorded
        // before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("No Value", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // A null value means the Promotion node has no children at all.
        assertNull(promotions().getValue());
    }
}
