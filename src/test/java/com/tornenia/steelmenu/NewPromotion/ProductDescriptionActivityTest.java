/*
 * Tests the promotion detail screen, which copies shop fields from its starting intent into text
 * views and offers two buttons for the mobile. One button starts a dialer and the other a WhatsApp
 * chat, both with +91 put in front of the number. The single test checks the texts, both intents,
 * the toast that opens the chat, and the toast shown when no app can take the chat.
 */
package com.tornenia.steelmenu.NewPromotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDescriptionActivityTest {

    @Test
    public void showsThePromotionAndDialsOrMessagesItsMobileWithTheIndianCode() {
        TestSupport.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent().putExtra("shopname", "Shree Ganesh Traders").putExtra("shopproduct", "TMT Bars")
                .putExtra("shopgst", "22ABCDE1234F1Z5").putExtra("shoplocation", "Raipur").putExtra("shopmobile", "9876543210")
                .putExtra("shopdescription", "Wholesale TMT bars").putExtra("imagedata", "https://images.example/app/MandiProduct/TMT.jpeg");
        ProductDescriptionActivity screen = Robolectric.buildActivity(ProductDescriptionActivity.class, intent).setup().get();

        // ids and texts pair by index; the mobile and image extras are not checked as text, and
        // the mobile is checked through the button intents instead.
        int[] ids = {R.id.textView690, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10};
        String[] texts = {"Shree Ganesh Traders", "TMT Bars", "22ABCDE1234F1Z5", "Raipur", "Wholesale TMT bars"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
        }

        screen.findViewById(R.id.imageButton4).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The ten-digit mobile from the extras gains the +91 prefix inside the tel: URI.
        assertEquals("tel:+919876543210", dial.getDataString());

        screen.findViewById(R.id.imageButton5).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:+919876543210", chat.getDataString());
        // The intent is limited to the com.whatsapp package, so only that app may answer it.
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("Opening Whatsapp", ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes Robolectric fail startActivity for intents no known activity
        // resolves, so the second tap's start fails and the screen must answer with a different
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.imageButton5).performClick();
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
    }
}
