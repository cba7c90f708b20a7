/*
 * Tests the prices tab. It must load mandi products into a list, store a JSON of Hindi column
 * names under "hindiName" in MyPrefs, and open MandiPriceActivity for a tapped product. It must
 * also route six buttons and four bottom-navigation tabs to their screens. The tall h2000dp screen
 * lets every list row be laid out so it can be found and clicked.
 */
package com.tornenia.steelmenu.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.CompanyPrice.ProductActivity;
import com.tornenia.steelmenu.MenuFolder.Profile;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Prices.GlobalProductActivity;
import com.tornenia.steelmenu.Prices.MandiPriceActivity;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivity2Test {

    @Before
    public void setUp() {
        // Started before every test so that the tab's loads reach the local backend that
        // TestSupport provides.
        TestSupport.backend();
    }

    @Test
    public void pricesTabListsMandiProductsAndKeepsTheHindiNames() {
        MainActivity2 tab = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get();
        RecyclerView mandi = tab.findViewById(R.id.idRVMandi);
        TestSupport.await(() -> mandi.getChildCount() == 3);
        SharedPreferences prefs = tab.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The Hindi names are saved apart from the rows, so the test waits for the key instead of
        // reading it at once.
        TestSupport.await(() -> prefs.contains("hindiName"));

        String hindi = prefs.getString("hindiName", "");
        // The stored JSON nests MandiPrice, then product, then column names. Gson's JsonObject
        // keeps insertion order, so the keySet string also checks the column order.
        assertEquals("[दिनांक, समय, रायपुर, रायपुर बदलाव, लुधियाना, लुधियाना बदलाव]", JsonParser.parseString(hindi)
                .getAsJsonObject().getAsJsonObject("MandiPrice").getAsJsonObject("Billet").keySet().toString());
        // Position 1 must be Billet. Its intent names the product in the "product" extra.
        mandi.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(MandiPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Billet", next.getStringExtra("product"));
    }

    @Test
    public void buttonsAndTabsOpenTheirScreens() {
        MainActivity2 tab = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get();
        BottomNavigationView navigation = tab.findViewById(R.id.navigation);
        // The tab starts with PriceMenu selected.
        assertEquals(R.id.PriceMenu, navigation.getSelectedItemId());
        int[] views = {R.id.globalsearch, R.id.bell, R.id.FetchButton, R.id.DetailButton, R.id.menuIconbutton,
                R.id.menupaymentbutton};
        Class<?>[] screens = {GlobalProductActivity.class, ProductActivity.class, FetchActivity.class,
                DetailActivity.class, Profile.class, RazorPayPayment.class};
        // views[i] pairs with screens[i]. getNextStartedActivity removes each intent it returns,
        // so each check sees only the intent from its own click.
        for (int i = 0; i < views.length; i++) {
            View view = tab.findViewById(views[i]);
            view.performClick();
            assertEquals(screens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }
        int[] tabs = {R.id.AdsMenu, R.id.NewsMenu, R.id.ForecastMenu, R.id.ReportMenu};
        // The promotion MainActivity is written with its full name because this package has its
        // own MainActivity.
        Class<?>[] tabScreens = {com.tornenia.steelmenu.NewPromotion.MainActivity.class, NewsSystemActivity.class,
                TrendSystemActivity.class, ChatMain.class};
        for (int i = 0; i < tabs.length; i++) {
            // Selecting the item by id calls the tab's selection listener just as a tap would.
            navigation.setSelectedItemId(tabs[i]);
            assertEquals(tabScreens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
