/*
 * Tests CompanyActivity against the local backend that TestSupport.backend() seeds. The screen
 * lists the companies under the product extra and colours each change by its sign. A tap on a card
 * writes its edited fields back one request per field. A refused write toasts once per field, and
 * a missing product or a failed load is reported.
 */
package com.tornenia.steelmenu.CompanyPrice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CompanyActivityTest {

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachCompanyAndATapSendsTheEditedFields() {
        TestSupport.backend();
        // Adds a third TMT company to the two that the seed provides, which is why the list below
        // waits for three children.
        TestSupport.serverPut("CompanyPrice/TMT/Agrawal Steel",
                "{\"location\": \"Jalna\", \"price\": \"52900\", \"change\": \"25\", \"date\": \"12-06-2025\"}");
        CompanyActivity screen = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("product", "TMT")).setup().get();
        RecyclerView list = screen.findViewById(R.id.idRVCompany);
        TestSupport.await(() -> list.getChildCount() == 3);
        assertEquals("TMT", ((TextView) screen.findViewById(R.id.textView3)).getText().toString());

        // The change column gains a plus sign for positive values: the stored "25" shows as "+25",
        // while "0" and "-300" show as stored.
        String[] cards = {"Shree Balaji Steel Raipur 52300 0 14-06-2025",
                "Punjab Rolling Mills Ludhiana 53800 -300 13-06-2025", "Agrawal Steel Jalna 52900 +25 12-06-2025"};
        // Blue for zero, red for negative and green for positive, matching the changes 0, -300 and
        // +25 in that order.
        int[] colours = {Color.parseColor("#0000ff"), Color.parseColor("#ff0000"), Color.parseColor("#00ff00")};
        for (int i = 0; i < 3; i++) {
            View card = list.getChildAt(i);
            assertEquals(cards[i], text(card, R.id.companyN) + " " + text(card, R.id.pric) + " "
                    + text(card, R.id.companyPT) + " " + text(card, R.id.companyCT) + " " + text(card, R.id.changeDateT));
            assertEquals(colours[i], ((TextView) card.findViewById(R.id.companyCT)).getCurrentTextColor());
        }

        View first = list.getChildAt(0);
        ((EditText) first.findViewById(R.id.companyP)).setText("52600");
        ((EditText) first.findViewById(R.id.companyC)).setText("300");
        ((EditText) first.findViewById(R.id.changeDate)).setText("15/06/2025");
        first.performClick();
        String stored = "{\"location\":\"Raipur\",\"price\":\"52600\",\"change\":\"300\",\"date\":\"15-06-2025\"}";
        // The write reaches the server asynchronously, so the test polls; the comparison is
        // against the exact JSON text, so field order and string values both matter.
        TestSupport.await(() -> TestSupport.serverGet("CompanyPrice/TMT/Shree Balaji Steel").toString().equals(stored));
    }

    @Test
    public void eachFieldTheServerRefusesSaysSo() {
        TestSupport.backend();
        CompanyActivity screen = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("product", "TMT")).setup().get();
        RecyclerView list = screen.findViewById(R.id.idRVCompany);
        TestSupport.await(() -> list.getChildCount() == 2);
        // Refuses every request under CompanyPrice/TMT/ with 401, set only after the list has
        // loaded so the initial read still succeeds.
        LocalServer.refuse("CompanyPrice/TMT/", 401);
        list.getChildAt(0).performClick();
        // Exactly four toasts, one for each field, since every field is written by a separate
        // request.
        TestSupport.await(() -> ShadowToast.shownToastCount() == 4);
        for (String field : new String[] {"Date", "Price", "Change", "Location"}) {
            assertTrue(ShadowToast.showedToast(field + " Not Saved!"));
        }
    }

    @Test
    public void aMissingProductARefusalOrAFailureClosesTheDialogAndSaysSo() {
        TestSupport.backend();
        // Rebar is not in the seeded data, so the screen answers with "Please Try Again!".
        Robolectric.buildActivity(CompanyActivity.class, new Intent().putExtra("product", "Rebar")).setup();
        TestSupport.await(() -> "Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
        // Hands TestSupport the path and a launcher so it can open the screen again under each
        // load failure it checks.
        TestSupport.assertLoadFailuresSaid("CompanyPrice.json", () -> Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("product", "TMT")).setup());
    }
}
