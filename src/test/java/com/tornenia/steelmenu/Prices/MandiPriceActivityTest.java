/*
 * Drives the per-product mandi price screen under Robolectric against the local backend, which is
 * put back to its seed before each test. Each test opens the screen through open, which first
 * stores the Hindi names the way the Prices tab does and then waits for the expected number of
 * city rows. Rows are read back as one space-joined string so that a whole card is checked in one
 * assertion. Saved edits are checked twice: on screen, and by reading the backend tree directly.
 */
package com.tornenia.steelmenu.Prices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.tornenia.steelmenu.Graph.Graph;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.LocalServer;

/**
 * The 2000dp-tall screen leaves room for every city row to be laid out at once, so getChildAt
 * reaches each row without scrolling and open can wait on getChildCount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MandiPriceActivityTest {

    @Before
    public void setUp() {
        // Reloading the seed matters because the save test writes new values under
        // MandiPrice/Ingot, and the other tests expect the seeded 41200 and 200 for Raipur.
        TestSupport.backend();
        // Picasso.get() takes its context from this provider, so the provider is set up before any
        // screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens the product's screen with the Hindi names stored as the Prices tab stores them. */
    private RecyclerView open(String product, int rows) {
        // The Hindi names come from the backend's HindiName node as JSON text and are committed to
        // MyPrefs before the activity is built, because the screen looks them up when it binds
        // rows.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("hindiName", TestSupport.serverGet("HindiName").toString()).commit();
        MandiPriceActivity screen = Robolectric.buildActivity(MandiPriceActivity.class,
                new Intent().putExtra("product", product)).setup().get();
        RecyclerView list = screen.findViewById(R.id.idRVPrices);
        // Rows arrive asynchronously, so this idles the main looper until exactly rows children
        // are bound, failing after 10 s.
        TestSupport.await(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins name, Hindi name, price, change and sign with spaces, for example "Raipur रायपुर 41200
     * 200 ↑".
     */
    private static String row(View row) {
        return text(row, R.id.name) + " " + text(row, R.id.hindiname) + " " + text(row, R.id.liveprice) + " "
                + text(row, R.id.change) + " " + text(row, R.id.sign);
    }

    @Test
    public void showsCityRowsSavesEditsAndOpensTheGraph() {
        RecyclerView list = open("Ingot", 2);
        View screen = list.getRootView();
        View raipur = list.getChildAt(0);
        // In the seed, Raipur comes first with a positive change of 200, shown as ↑, and Ludhiana
        // has -100, shown as ↓.
        assertEquals("Raipur रायपुर 41200 200 ↑", row(raipur));
        assertEquals("Ludhiana लुधियाना 42500 -100 ↓", row(list.getChildAt(1)));
        assertEquals("14-06-2025 11:30 AM",
                text(screen, R.id.textView_DATE_VALUE) + " " + text(screen, R.id.textView_TIME_VALUE));
        // The date and time labels act as save buttons: clicking one commits the matching edit
        // field typed just before it.
        assertEquals("Save date Save time", text(screen, R.id.textView_DATE) + " " + text(screen, R.id.textView_TIME));

        ((EditText) screen.findViewById(R.id.EDIT_textView_DATE_VALUE)).setText("15-06-2025");
        screen.findViewById(R.id.textView_DATE).performClick();
        ((EditText) screen.findViewById(R.id.EDIT_textView_TIME_VALUE)).setText("09:00 AM");
        screen.findViewById(R.id.textView_TIME).performClick();
        ((EditText) raipur.findViewById(R.id.EDIT_liveprice)).setText("41500");
        ((EditText) raipur.findViewById(R.id.EDIT_change)).setText("300");
        // button12 saves both edit fields of its own card, the price and the change, in one click.
        raipur.findViewById(R.id.button12).performClick();
        // The saves finish asynchronously, so the test waits until the date, the time and both
        // card values all show the new text.
        TestSupport.await(() -> text(screen, R.id.textView_DATE_VALUE).equals("15-06-2025")
                && text(screen, R.id.textView_TIME_VALUE).equals("09:00 AM")
                && text(raipur, R.id.liveprice).equals("41500") && text(raipur, R.id.change).equals("300"));
        // Key and expected value alternate, so the loop steps by two; a city's change is stored
        // under its name plus "C". serverGet returns JSON, which is why each expected value is
        // wrapped in quotes.
        String[] stored = {"date", "15-06-2025", "time", "09:00 AM", "Raipur", "41500", "RaipurC", "300"};
        for (int i = 0; i < stored.length; i += 2) {
            assertEquals("\"" + stored[i + 1] + "\"", TestSupport.serverGet("MandiPrice/Ingot/" + stored[i]).toString());
        }
        // Shown again, as when scrolled back, the card keeps the saved price.
        ((MandiPriceAdapter) list.getAdapter()).bindViewHolder((MandiPriceAdapter.Viewholder) list.getChildViewHolder(raipur), 0);
        assertEquals("41500 300", text(raipur, R.id.liveprice) + " " + text(raipur, R.id.change));

        // Clicking a row opens Graph for that row's city; the second row is Ludhiana.
        list.getChildAt(1).performClick();
        Intent graph = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Graph.class.getName(), graph.getComponent().getClassName());
        assertEquals("Ingot Ludhiana", graph.getStringExtra("product") + " " + graph.getStringExtra("city"));
    }

    @Test
    public void savesTheServerRefusesChangeNoLabelAndSaySo() {
        RecyclerView list = open("Ingot", 2);
        View screen = list.getRootView();
        View raipur = list.getChildAt(0);
        // The refusal is set only after the list has loaded, so just the saves get the 401 and the
        // rows still show the seed.
        LocalServer.refuse("MandiPrice/Ingot/", 401);
        ((EditText) screen.findViewById(R.id.EDIT_textView_DATE_VALUE)).setText("15-06-2025");
        screen.findViewById(R.id.textView_DATE).performClick();
        ((EditText) raipur.findViewById(R.id.EDIT_liveprice)).setText("41500");
        ((EditText) raipur.findViewById(R.id.EDIT_change)).setText("300");
        raipur.findViewById(R.id.button12).performClick();
        // The test waits until three toasts have been shown; the last of them must be the refusal
        // message.
        TestSupport.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Please Try Again!", ShadowToast.getTextOfLatestToast());
        // After a refused save the screen keeps the seeded date, price and change rather than the
        // typed ones.
        assertEquals("14-06-2025 41200 200", text(screen, R.id.textView_DATE_VALUE) + " "
                + text(raipur, R.id.liveprice) + " " + text(raipur, R.id.change));
    }

    @Test
    public void aRefusedOrFailedLoadClosesBothDialogsAndSaysSo() {
        // Any path containing MandiPrice.json is first refused with 401 and then left unanswered.
        // The screen is built fresh each time, and each run must end with the matching toast and
        // every shown dialog closed.
        TestSupport.assertLoadFailuresSaid("MandiPrice.json", () -> Robolectric.buildActivity(MandiPriceActivity.class,
                new Intent().putExtra("product", "Ingot")).setup());
    }

    @Test
    public void changeShowsItsSignAndColour() {
        // Three cities whose changes are positive, negative and zero; the date and time keys give
        // no rows, so eight keys yield three rows.
        String prices = "{\"date\": \"1\", \"time\": \"2\", \"Up\": \"10\", \"UpC\": \"5\", \"Down\": \"10\","
                + " \"DownC\": \"-3\", \"Same\": \"10\", \"SameC\": \"0\"}";
        TestSupport.serverPut("MandiPrice/Pipe", prices);
        // The same JSON is stored as the Hindi names, so every city key also has a Hindi entry.
        TestSupport.serverPut("HindiName/MandiPrice/Pipe", prices);
        RecyclerView list = open("Pipe", 3);
        String[] signs = {"↑", "↓", "="};
        // The expected colours follow row order: green for a rise, red for a fall, and #f6c863 for
        // no change. Each colour applies to both the sign and the change text.
        int[] colours = {Color.parseColor("green"), Color.parseColor("red"), Color.parseColor("#f6c863")};
        for (int i = 0; i < 3; i++) {
            TextView sign = list.getChildAt(i).findViewById(R.id.sign);
            TextView change = list.getChildAt(i).findViewById(R.id.change);
            assertEquals(signs[i], sign.getText().toString());
            assertEquals(colours[i], sign.getCurrentTextColor());
            assertEquals(colours[i], change.getCurrentTextColor());
        }
    }
}
