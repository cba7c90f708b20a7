/*
 * Tests ProductActivity, which lists the products under CompanyPrice and opens CompanyActivity for
 * the tapped one, passing its name as the product extra. It also covers load failures and the host
 * choice made by the node preference.
 */
package com.tornenia.steelmenu.CompanyPrice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /**
     * Waits for an exact number of laid-out rows, so a list with too many or too few rows never
     * satisfies the wait.
     */
    private static RecyclerView open(int rows) {
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.idRVProduct);
        TestSupport.await(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void listsCompanyPriceProductsAndOpensTheirCompanies() {
        RecyclerView list = open(2);
        // The second row is Ingot, so the row order follows the product keys under CompanyPrice.
        list.getChildAt(1).performClick();
        Intent next = shadowOf((ProductActivity) list.getContext()).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ingot", next.getStringExtra("product"));
    }

    @Test
    public void aRefusedOrFailedLoadClosesTheDialogAndSaysSo() {
        TestSupport.assertLoadFailuresSaid("CompanyPrice.json", () -> Robolectric.buildActivity(ProductActivity.class, new Intent()).setup());
    }

    /**
     * open(1) is the check itself: with node "2" stored in MySharedPref the list settles at one
     * row, where the default host gives two.
     */
    @Test
    public void nodeTwoPicksTheSecondaryHost() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("node", "2").commit();
        open(1);
    }
}
