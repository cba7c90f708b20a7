/*
 * Tests the prices screen, which loads mandi prices and company prices into one RecyclerView of
 * nine rows, with the mandi rows first. A search field filters the rows, and tapping a row opens a
 * Graph for its product and city. setUp waits for all nine rows to be laid out, which the h4000dp
 * qualifier makes room for, so each test starts from the full list.
 */
package com.tornenia.steelmenu.Prices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.Graph.Graph;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class GlobalProductActivityTest {
    private GlobalProductActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.backend();
        screen = Robolectric.buildActivity(GlobalProductActivity.class, new Intent()).setup().get();
        list = screen.findViewById(R.id.idRVPrices);
        // Waits on laid-out children rather than the adapter count, so row() can read the views
        // directly.
        TestSupport.await(() -> list.getChildCount() == 9);
    }

    /**
     * Joins the six text views with '|' after each one, including the last; sign shows ↑, ↓ or =,
     * and change carries its own minus.
     */
    private static String row(View row) {
        int[] ids = {R.id.hindiname, R.id.name, R.id.lastupdate, R.id.liveprice, R.id.sign, R.id.change};
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void listsEveryMandiAndCompanyPriceAndOpensTheGraph() {
        // Mandi rows show time and date under the city; company rows show only a date and put the
        // city in brackets after the company.
        assertEquals("Ingot|Raipur|11:30 AM 14-06-2025|41200|↑|200|", row(list.getChildAt(0)));
        assertEquals("Scrap|Ludhiana|12:10 PM 14-06-2025|34200|↑|100|", row(list.getChildAt(5)));
        assertEquals("TMT|Shree Balaji Steel(Raipur)|14-06-2025|52300|=|0|", row(list.getChildAt(6)));
        assertEquals("TMT|Punjab Rolling Mills(Ludhiana)|13-06-2025|53800|↓|-300|", row(list.getChildAt(7)));
        assertEquals("Ingot|Mahamaya Ispat(Raipur)|14-06-2025|41300|↓|-100|", row(list.getChildAt(8)));

        // Row 3 opens Graph with product and city extras, here Billet and Ludhiana.
        list.getChildAt(3).performClick();
        Intent graph = shadowOf(screen).getNextStartedActivity();
        assertEquals(Graph.class.getName(), graph.getComponent().getClassName());
        assertEquals("Billet Ludhiana", graph.getStringExtra("product") + " " + graph.getStringExtra("city"));
    }

    @Test
    public void typingFiltersByProductOrCityIgnoringCaseAndSpaces() {
        EditText search = screen.findViewById(R.id.textView);
        // "RAIPUR " matches five rows once case and the trailing space are ignored, "ingot" three,
        // "zzz" none, and an empty query brings back all nine.
        String[] queries = {"RAIPUR ", "ingot", "zzz", ""};
        int[] counts = {5, 3, 0, 9};
        for (int i = 0; i < queries.length; i++) {
            // Copied to a local so the lambda captures an effectively final value.
            int count = counts[i];
            search.setText(queries[i]);
            TestSupport.await(() -> list.getAdapter().getItemCount() == count);
        }
    }

    @Test
    public void aRefusedOrFailedLoadClosesBothDialogsAndSaysSo() {
        TestSupport.assertLoadFailuresSaid(".json", () -> Robolectric.buildActivity(GlobalProductActivity.class, new Intent()).setup());
    }

    @Test
    public void aCompanyRowOpensAGraphThatAsksToTryAgain() {
        // Row 6 is a company row; the Graph built from its intent must toast "Please Try Again!",
        // which is awaited because it may come after setup returns.
        list.getChildAt(6).performClick();
        Robolectric.buildActivity(Graph.class, shadowOf(screen).getNextStartedActivity()).setup();
        TestSupport.await(() -> "Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
