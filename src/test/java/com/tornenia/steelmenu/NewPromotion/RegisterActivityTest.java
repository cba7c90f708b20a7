/*
 * Tests the promotion registration form, which has six text fields and a submit button. Submitting
 * stores the promotion under its mobile with payment "0" and a link, then starts AddLogoActivity
 * carrying the mobile as "key". filled() is also used by MainActivityTest to drive the same form
 * inside the full register, logo and payment flow.
 */
package com.tornenia.steelmenu.NewPromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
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
public class RegisterActivityTest {
    /**
     * FIELDS and VALUES pair by index: shop, product, gst, location, mobile, description.
     */
    private static final int[] FIELDS = {R.id.register_shop_name, R.id.register_product, R.id.register_gst,
            R.id.register_location, R.id.register_mobile, R.id.register_description};
    private static final String[] VALUES = {"Jain Iron Store", "Channel", "23PQRST3456U1Z9", "Indore", "9555512345", "MS channels"};

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /**
     * Builds a fresh form and types values in FIELDS order; fewer than six values throws an index
     * error.
     */
    static RegisterActivity filled(String... values) {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
        return form;
    }

    private static JsonObject stored(String mobile) throws Exception {
        // Returns the object stored under the mobile, or null when there is none, since Gson's
        // getAsJsonObject yields null for a missing member.
        return MainActivityTest.API.getPromotionData("t").execute().body().getAsJsonObject().getAsJsonObject(mobile);
    }

    @Test
    public void submitStoresTheUnpaidPromotionUnderTheMobileAndOpensTheLogoStep() throws Exception {
        RegisterActivity form = filled(VALUES);
        form.findViewById(R.id.register_submit).performClick();

        Intent next = TestSupport.awaitStarted(form);
        assertEquals(AddLogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9555512345", next.getStringExtra("key"));
        JsonObject p = stored("9555512345");
        String[] keys = {"shopName", "product", "gst", "location", "description", "payment"};
        // The mobile is the record's key rather than a field, so VALUES[4] is skipped, and payment
        // must start at "0".
        String[] values = {VALUES[0], VALUES[1], VALUES[2], VALUES[3], VALUES[5], "0"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], p.get(keys[i]).getAsString());
        }
        // A link is stored even though no logo has been uploaded yet; its exact value is not fixed
        // here.
        assertFalse(p.get("link").getAsString().isEmpty());
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessage() throws Exception {
        RegisterActivity form = filled(VALUES);
        ((EditText) form.findViewById(R.id.register_gst)).setText(" ");
        form.findViewById(R.id.register_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Please fill every field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
        // Nothing is stored under the mobile, so the check runs before any write.
        assertNull(stored("9555512345"));
    }
}
