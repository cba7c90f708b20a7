/*
 * Builds the Prices tab. Its buttons open the global search, company prices, fetch, detail,
 * profile and payment screens, and the bottom navigation switches to the other tabs. It then makes
 * one Retrofit client with a token from "MySharedPref", or from the app's string resource if none
 * is stored, and queues two independent requests. One stores the Hindi names as JSON text in
 * "MyPrefs"; the other fills the list with one card per top-level key of the mandi price object.
 * The two requests may finish in either order, and neither waits on the other.
 */
package com.tornenia.steelmenu.MainActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.CompanyPrice.ProductActivity;
import com.tornenia.steelmenu.CompanyPrice.ProductModel;
import com.tornenia.steelmenu.MenuFolder.Profile;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.Prices.GlobalProductActivity;
import com.tornenia.steelmenu.Prices.MandiAdapter;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Prices tab: one card per mandi product, opening its city prices, and the ways to the other
 * price screens. It also keeps the Hindi city names that MandiPriceActivity shows.
 */
public class MainActivity2 extends AppCompatActivity {
    String baseURL, token;
    SharedPreferences sharedPreferences;
    private RecyclerView mandiRV;
    /**
     * Starts empty in onCreate and is filled only in the mandi-prices callback, which is also
     * where the adapter is attached.
     */
    private ArrayList<ProductModel> productModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        mandiRV = findViewById(R.id.idRVMandi);
        TextView globalSearch = findViewById(R.id.globalsearch);
        CardView companyPrices = findViewById(R.id.bell);
        FloatingActionButton fetch = findViewById(R.id.FetchButton);
        FloatingActionButton detail = findViewById(R.id.DetailButton);
        ImageButton profile = findViewById(R.id.menuIconbutton);
        ImageButton payment = findViewById(R.id.menupaymentbutton);

        globalSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, GlobalProductActivity.class));
            }
        });
        companyPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, ProductActivity.class));
            }
        });
        fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, FetchActivity.class));
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, DetailActivity.class));
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, Profile.class));
            }
        });
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, RazorPayPayment.class));
            }
        });

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // Prices is marked as selected before the listener is attached, so this call launches
        // nothing.
        bottomNavigationView.setSelectedItemId(R.id.PriceMenu);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.AdsMenu:
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        // Zero animations on both sides make the switch look like a tab change
                        // rather than a new screen. This screen is not finished, so it stays below
                        // the new tab in the back stack.
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.PriceMenu:
                        // Reselecting the current tab does nothing, but it still returns true so
                        // the item stays highlighted.
                        return true;
                    case R.id.NewsMenu:
                        startActivity(new Intent(getApplicationContext(), NewsSystemActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.ForecastMenu:
                        startActivity(new Intent(getApplicationContext(), TrendSystemActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.ReportMenu:
                        startActivity(new Intent(getApplicationContext(), ChatMain.class));
                        overridePendingTransition(0, 0);
                        return true;
                }
                // Any other menu id returns false, which leaves the selection unchanged.
                return false;
            }
        });

        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // A token saved under "token" is used if present; otherwise the one in the app's string
        // resources is used, so requests can go out before any token has been stored.
        token = sharedPreferences.getString("token", getString(R.string.myToken));
        baseURL = "https://market-api.example/v1/";
        // One client serves both requests below. Each call is queued with enqueue, so onCreate
        // returns at once and the callbacks run later on the main thread.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        // The Hindi names are stored whole, as MandiPriceActivity parses them.
        apiInterface.getHindiNames(token).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Written to "MyPrefs", a different preferences file from the "MySharedPref" file
                // the token is read from, so anything reading this value must open "MyPrefs".
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                // toString turns the JsonElement back into JSON text, and each launch replaces the
                // previous value under "hindiName".
                editor.putString("hindiName", response.body().toString());
                editor.apply();
            }

            // A failure leaves any value saved by an earlier launch in place.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });

        productModelArrayList = new ArrayList<>();
        apiInterface.getMandiPrices(token).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonObject products = response.body().getAsJsonObject();
                // Only the top-level keys are used. A body such as {"Wheat": {...}, "Rice": {...}}
                // gives two cards named Wheat and Rice, in the order Gson's JsonObject keeps its
                // keys, which is the order they were parsed in. The nested values are not read
                // here.
                for (String product : products.keySet()) {
                    productModelArrayList.add(new ProductModel(product));
                }
                MandiAdapter adapter = new MandiAdapter(MainActivity2.this, productModelArrayList);
                // The layout manager and adapter are attached only here, once the data is in, so
                // the list is built a single time from the complete set.
                mandiRV.setLayoutManager(new LinearLayoutManager(MainActivity2.this, RecyclerView.VERTICAL, false));
                mandiRV.setAdapter(adapter);
            }

            // On failure nothing is attached, the list stays blank and no retry is made.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }
}
