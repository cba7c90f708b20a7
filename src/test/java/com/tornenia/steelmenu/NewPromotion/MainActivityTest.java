/*
 * Robolectric tests for the promotions tab. The tab loads stored promotions, lists those with
 * payment "2" as cards in a RecyclerView and shows those with "3" as carousel pages. It filters
 * the cards as the search box changes, and taps open a description screen or the registration
 * form. Tests that need extra data store it through the shared Retrofit API before calling open(),
 * so it is in place before the activity's first load. The helpers turn the screen back into shop
 * names and started intents, so each test compares plain values.
 */
package com.tornenia.steelmenu.NewPromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.synnapps.carouselview.CarouselView;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// A tall screen, so every card of the list is laid out.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MainActivityTest {
    /**
     * A Retrofit client for ApiInterface with a Gson converter, kept static so
     * PromoRazorPayPaymentTest and RegisterActivityTest read stored promotions through the same
     * object.
     */
    static final ApiInterface API = new Retrofit.Builder().baseUrl("https://backend.example/app/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

    @Before
    public void setUp() {
        // Every test starts from the state TestSupport.backend() gives; the first test shows that
        // this state holds exactly one listed promotion and one banner.
        TestSupport.backend();
        // Sets up PicassoProvider so Picasso has a context when the screen loads the promotion
        // images from their links.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Stores one promotion keyed by mobile, with the given payment deciding where it appears. gst,
     * description and link are derived from the mobile and shop so every record differs:
     * put("9000000001", "2", ...) stores gst "GST9000000001" and a link ending
     * "/MandiProduct/9000000001.jpeg". execute() runs the call synchronously, so the record is
     * stored before this returns.
     */
    static void put(String mobile, String payment, String shop, String product, String location) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("payment", payment);
        p.addProperty("shopName", shop);
        p.addProperty("product", product);
        p.addProperty("gst", "GST" + mobile);
        p.addProperty("location", location);
        p.addProperty("description", "About " + shop);
        p.addProperty("link", "https://images.example/app/MandiProduct/" + mobile + ".jpeg");
        API.putPromotionData("t", mobile, p).execute();
    }

    /**
     * Builds and starts the activity, then waits through TestSupport.await until the list has an
     * adapter, so callers never read the list before the load has filled it.
     */
    static MainActivity open() {
        MainActivity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab.findViewById(R.id.idRVCompany);
        TestSupport.await(() -> list.getAdapter() != null);
        return tab;
    }

    /** The shop names the list shows, in order. */
    static List<String> listed(MainActivity tab) {
        RecyclerView list = tab.findViewById(R.id.idRVCompany);
        // Waits until no layout is pending, so the children match the adapter's current items, for
        // example just after a filter changed them.
        TestSupport.await(() -> !list.isLayoutRequested());
        List<String> shops = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shops.add(((TextView) list.getChildAt(i).findViewById(R.id.textView2)).getText().toString());
        }
        // Requires every item to have a laid-out child; this holds only because the tall screen
        // qualifier leaves room for all cards.
        assertEquals(list.getAdapter().getItemCount(), shops.size());
        return shops;
    }

    /** Taps each carousel page in turn; the intents they started. */
    static List<Intent> bannerTaps(MainActivity tab) {
        CarouselView carousel = tab.findViewById(R.id.carouselView);
        List<Intent> taps = new ArrayList<>();
        for (int i = 0; i < carousel.getChildCount(); i++) {
            // Each click should start one activity; getNextStartedActivity removes it from the
            // queue, so the intents are read once and in page order, and a page that starts
            // nothing adds null.
            carousel.getChildAt(i).performClick();
            taps.add(shadowOf(tab).getNextStartedActivity());
        }
        return taps;
    }

    /**
     * extras must give seven values in the order of keys; each failed comparison names its key,
     * and fewer than seven values throws an index error.
     */
    static void assertDescription(Intent intent, String... extras) {
        assertEquals(ProductDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        String[] keys = {"shopname", "shopproduct", "shopgst", "shoplocation", "shopmobile", "shopdescription", "imagedata"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], extras[i], intent.getStringExtra(keys[i]));
        }
    }

    @Test
    public void listAndCarouselOpenTheirPromotionAndRegisterOpensTheForm() {
        MainActivity tab = open();
        RecyclerView list = tab.findViewById(R.id.idRVCompany);
        // The starting state yields exactly one card, whose textView3 and textView4 hold the
        // product and the location.
        assertEquals(List.of("Shree Ganesh Traders"), listed(tab));
        View card = list.getChildAt(0);
        assertEquals("TMT Bars", ((TextView) card.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Raipur", ((TextView) card.findViewById(R.id.textView4)).getText().toString());

        // Tapping the card passes all seven fields, including the mobile under shopmobile and the
        // image link under imagedata.
        card.performClick();
        assertDescription(shadowOf(tab).getNextStartedActivity(), "Shree Ganesh Traders", "TMT Bars", "22ABCDE1234F1Z5", "Raipur",
                "9876543210", "Wholesale TMT bars, all sizes, same-day dispatch", "https://images.example/app/MandiProduct/TMT.jpeg");

        List<Intent> banners = bannerTaps(tab);
        assertEquals(1, banners.size());
        assertDescription(banners.get(0), "Punjab Steel House", "Billet", "03FGHIJ5678K1Z2", "Ludhiana",
                "9123456780", "Billets and ingots at mill rates", "https://media-host.example/MandiProduct/Billet.jpeg");

        // The register button starts RegisterActivity and also finishes the tab.
        tab.findViewById(R.id.imageButton).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.isFinishing());
    }

    @Test
    public void paymentTwoIsListedThreeIsABannerAnythingElseIsHidden() throws Exception {
        put("9000000001", "2", "Listed A", "Pipe", "Durg");
        put("9000000002", "3", "Banner B", "Coil", "Bhilai");
        // Payments "0" and "22" appear nowhere; "22" being hidden shows the value is matched
        // whole, not by containing a 2.
        put("9000000003", "0", "Unpaid C", "Wire", "Korba");
        put("9000000004", "22", "Odd D", "Rod", "Raigarh");
        MainActivity tab = open();

        // Compared as sets because the order of records is not asserted here.
        assertEquals(new HashSet<>(Arrays.asList("Shree Ganesh Traders", "Listed A")), new HashSet<>(listed(tab)));
        Set<String> banners = new HashSet<>();
        for (Intent banner : bannerTaps(tab)) {
            banners.add(banner.getStringExtra("shopname"));
        }
        assertEquals(new HashSet<>(Arrays.asList("Punjab Steel House", "Banner B")), banners);
    }

    @Test
    public void typingFiltersByShopProductOrLocationIgnoringCase() throws Exception {
        put("9000000001", "2", "Durga Pipes", "Pipe", "Durg");
        put("9000000002", "2", "Korba Wires", "Wire", "Korba");
        MainActivity tab = open();
        AutoCompleteTextView search = tab.findViewById(R.id.autoCompleteTextView);
        assertEquals(3, listed(tab).size());

        // Three cards to start. "raipur" matches only a location. "WIRE " matches the product
        // "Wire" only if case is ignored and the trailing space trimmed. "durga" matches the shop
        // name "Durga Pipes" while the location "Durg" is too short to contain it. "nothing"
        // empties the list and "" restores all three. Each change is awaited because the list may
        // update after setText returns.
        search.setText("raipur");
        TestSupport.await(() -> listed(tab).equals(List.of("Shree Ganesh Traders")));
        search.setText("WIRE ");
        TestSupport.await(() -> listed(tab).equals(List.of("Korba Wires")));
        search.setText("durga");
        TestSupport.await(() -> listed(tab).equals(List.of("Durga Pipes")));
        search.setText("nothing");
        TestSupport.await(() -> listed(tab).isEmpty());
        search.setText("");
        TestSupport.await(() -> listed(tab).size() == 3);
    }

    /** Registering, skipping the logo and paying puts a promotion without a logo on the tab. */
    @Test
    public void aPromotionWithoutALogoShowsInListAndCarouselAfterPayment() {
        // Each row holds mobile, shop name and payment; the payment picks the plan button later,
        // button2 for a listing ("2") and button4 for a banner ("3").
        String[][] shops = {{"8000000001", "Logo-less Listing", "2"}, {"8000000002", "Logo-less Banner", "3"}};
        for (String[] shop : shops) {
            RegisterActivity form = RegisterActivityTest.filled(shop[1], "Angle", "GSTX", "Raipur", shop[0], "No logo");
            form.findViewById(R.id.register_submit).performClick();
            AddLogoActivity logo = Robolectric.buildActivity(AddLogoActivity.class, TestSupport.awaitStarted(form)).setup().get();
            logo.findViewById(R.id.button7).performClick();
            TestSupport.withoutPlayServices();
            PromoRazorPayPayment pay = Robolectric.buildActivity(PromoRazorPayPayment.class, shadowOf(logo).getNextStartedActivity()).setup().get();
            pay.findViewById(shop[2].equals("2") ? R.id.button2 : R.id.button4).performClick();
            PromoRazorPayPaymentTest.checkout(pay);
            // onPaymentSuccess is called directly since no real checkout completes here; awaiting
            // the next started screen ensures the payment write has happened before the tab is
            // opened.
            pay.onPaymentSuccess("pay_test");
            TestSupport.awaitStarted(pay);
        }

        MainActivity tab = open();
        assertTrue(listed(tab).contains("Logo-less Listing"));
        RecyclerView list = tab.findViewById(R.id.idRVCompany);
        list.getChildAt(listed(tab).indexOf("Logo-less Listing")).performClick();
        // setup() must not throw for a promotion stored without an uploaded logo.
        Robolectric.buildActivity(ProductDescriptionActivity.class, shadowOf(tab).getNextStartedActivity()).setup();

        for (Intent banner : bannerTaps(tab)) {
            if (banner.getStringExtra("shopname").equals("Logo-less Banner")) {
                Robolectric.buildActivity(ProductDescriptionActivity.class, banner).setup();
                // The test ends as soon as the banner's description screen builds; reaching fail
                // means no carousel page carried that shop.
                return;
            }
        }
        fail("no banner");
    }

    @Test
    public void aRefusalOrAFailureSaysSo() {
        TestSupport.assertLoadFailuresSaid("Promotion", () -> Robolectric.buildActivity(MainActivity.class).setup());
    }
}
