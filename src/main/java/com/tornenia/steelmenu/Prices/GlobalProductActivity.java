/*
 * Loads prices from a remote JSON endpoint and shows them as one searchable list. onCreate sets up
 * the bottom navigation, shows two progress dialogs and sends an asynchronous Retrofit call with
 * the stored token. The callback dismisses both dialogs, flattens the "MandiPrice" and
 * "CompanyPrice" sections into GlobalProductModel rows in priceModelArrayList, and hands that list
 * to a GlobalProductAdapter. The search box is wired to the adapter's filter only after a
 * successful response, so typing before the data arrives, or after a failed call, filters nothing.
 */
package com.tornenia.steelmenu.Prices;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalProductActivity extends AppCompatActivity {
    private EditText Time_Edit;
    private EditText Date_Edit;
    private StringBuilder message;
    private StringBuilder status;
    private EditText prodSearch;
    private ImageView prdimg;
    private CardView ImageSubmit;
    private StringBuilder statusRefresh;
    private DatabaseReference ref;
    private TextView Time_Text;
    SharedPreferences sharedPreferences;
    private ProgressDialog dialog;
    private ProgressDialog dialogs;
    private FirebaseAuth mAuth;
    private FirebaseAnalytics mFirebaseAnalytics;

    private RecyclerView priceRV;
    // Arraylist for storing data
    private ArrayList<GlobalProductModel> priceModelArrayList;
    private int SPLASH_SCREEN_TIME_OUT = 3000;
    private int SPLASH_SCREEN_TIME_OUTs = 5000;
    int min = 0, max = 1;
    int minA = 2, maxA = 10;
    String baseURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This method will work all activity and fragment
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.global_product);

        priceRV = findViewById(R.id.idRVPrices);
        prodSearch = findViewById(R.id.textView);

        Math.random();
        // A single draw in [0, 1), used only for the badge count below.
        double random1 = Math.random();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // The token is sent with the product request; when nothing has been saved under "token" in
        // MySharedPref, the string resource value is used instead.
        String token = sharedPreferences.getString("token", getString(R.string.myToken));
        baseURL = "https://prices-api.example/app/";

        // This is the first of two progress dialogs; onResponse and onFailure each dismiss both of
        // them.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Price , Please wait. - Good Internet is Necessary");
        dialog.show();

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setSelectedItemId(R.id.PriceMenu);
        BadgeDrawable badgeDrawable = navView.getOrCreateBadge(R.id.AdsMenu);
        // random badge count between minA and maxA
        int number = (int) (random1 * (maxA - minA + 1) + minA);
        // random1 lies in [0, 1), so the count runs from 2 to 10; for example, 0.5 * 9 + 2 = 6.5,
        // which is truncated to 6.
        badgeDrawable.setNumber(number);
        // Every item shows its title, not only the selected one.
        navView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        // No listener is set yet, so selecting PriceMenu here only highlights it and starts no
        // navigation.
        navView.setSelectedItemId(R.id.PriceMenu);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab starts a new activity on top of this one; the PriceMenu tab opens
                // MainActivity2, not this screen.
                switch (item.getItemId()) {
                    case R.id.NewsMenu:
                        Intent intent2 = new Intent(GlobalProductActivity.this, NewsSystemActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.PriceMenu:
                        Intent intent = new Intent(GlobalProductActivity.this, MainActivity2.class);
                        startActivity(intent);
                        break;
                    case R.id.ForecastMenu:
                        Intent intent3 = new Intent(GlobalProductActivity.this, TrendSystemActivity.class);
                        startActivity(intent3);
                        break;
                    case R.id.ReportMenu:
                        Intent intent4 = new Intent(GlobalProductActivity.this, ChatMain.class);
                        startActivity(intent4);
                        break;
                    case R.id.AdsMenu:
                        Intent intent5 = new Intent(GlobalProductActivity.this, MainActivity.class);
                        startActivity(intent5);
                        break;
                }
                // Returning false tells the view not to mark the tapped item as selected, so
                // PriceMenu stays highlighted.
                return false;
            }
        });
        // The second dialog is indeterminate, has an empty title and is shown over the first.
        dialogs = ProgressDialog.show(this, "", "Fetching Price , Please wait. - Good Internet is Necessary", true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The token is the only argument of getAllProduct. The call runs asynchronously, so
        // onCreate returns before any rows exist.
        Call<JsonElement> call = retrofit.create(ApiInterface.class).getAllProduct(token);

        // The list is created before the call is queued, so the callback always has a list to
        // fill. The adapter keeps this same list and rewrites it on each search.
        priceModelArrayList = new ArrayList<>();

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dialog.dismiss();
                dialogs.dismiss();
                // On a non-2xx reply the list stays empty, no adapter is attached and the search
                // box is never wired.
                if (!response.isSuccessful()) {
                    Toast.makeText(GlobalProductActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Gson's toString on a string element keeps its quotes, which is why each value
                // read below has them stripped with replaceAll.
                JsonObject products = response.body().getAsJsonObject().get("MandiPrice").getAsJsonObject();
                dialog.dismiss();
                for (String product : products.keySet()) {
                    JsonObject currentProduct = products.get(product).getAsJsonObject();
                    ArrayList<String> cities = new ArrayList<>();
                    Iterator<String> city = currentProduct.keySet().iterator();
                    // Every row of this product shares one stamp, with the time first and then the
                    // date.
                    String update_date_and_time = currentProduct.get("time").toString().replaceAll("\"", "") + " " + currentProduct.get("date").toString().replaceAll("\"", "");
                    while (city.hasNext()) {
                        String cityName = city.next();
                        // matches compares against the whole key as a regex, so only keys exactly
                        // equal to "date" or "time" are dropped; the other keys keep their JSON
                        // order.
                        if (!cityName.matches("date") && !cityName.matches("time")) {
                            cities.add(cityName.replaceAll("\"", "").trim());
                        }
                    }
                    // keys come in pairs: price key followed by change key
                    for (int i = 0; i < cities.size(); i = i + 2)
                    {
                        // The remaining keys are read two at a time. The even-index key gives the
                        // row label and the price, and the key after it gives the change; for
                        // example, keys P, Q, R, S yield row P with its change from Q and row R
                        // with its change from S.
                        priceModelArrayList.add(new GlobalProductModel(
                                product,
                                cities.get(i),
                                update_date_and_time,
                                currentProduct.get(cities.get(i)).toString().replaceAll("\"", "").trim(),
                                currentProduct.get(cities.get(i + 1)).toString().replaceAll("\"", "").trim()
                        ));
                    }
                }

                // Each company entry takes its location, date, price and change from its own
                // object. The row label is the entry's own key with the location in brackets. For
                // example, key "A" with location "B" gives "A(B)".
                JsonObject company = response.body().getAsJsonObject().get("CompanyPrice").getAsJsonObject();
                for (String product : company.keySet()) {
                    JsonObject currentProduct = company.get(product).getAsJsonObject();
                    Iterator<String> names = currentProduct.keySet().iterator();
                    while (names.hasNext()) {
                        String name = names.next();
                        String cityName = name + "(" + currentProduct
                                .get(name)
                                .getAsJsonObject()
                                .get("location")
                                .toString()
                                .replaceAll("\"", "") + ")";
                        // A company row carries only the entry's own date, with no time, unlike
                        // the time-and-date stamp on mandi rows.
                        String latest_update_date = currentProduct.get(name).getAsJsonObject().get("date").toString().replaceAll("\"", "");
                        String price = currentProduct.get(name).getAsJsonObject().get("price").toString().replaceAll("\"", "");
                        String change = currentProduct.get(name).getAsJsonObject().get("change").toString().replaceAll("\"", "");
                        priceModelArrayList.add(new GlobalProductModel(
                                product,
                                cityName,
                                latest_update_date,
                                price,
                                change
                        ));
                    }
                }

                // we are initializing our adapter class and passing our arraylist to it.
                GlobalProductAdapter globalProductAdapter = new GlobalProductAdapter(GlobalProductActivity.this, priceModelArrayList);
                // below line is for setting a layout manager for our recycler view.
                // here we are creating vertical list so we will provide orientation as vertical
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GlobalProductActivity.this, RecyclerView.VERTICAL, false);

                // in below two lines we are setting layoutmanager and adapter to our recycler view.
                priceRV.setLayoutManager(linearLayoutManager);
                priceRV.setAdapter(globalProductAdapter);
                // The listener is attached only here, after the list is filled. Each keystroke
                // runs the adapter's filter over the full set the adapter copied when it was
                // built.
                prodSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // on below line we are inside on text changed method.
                        // in this method we are calling a method to filter our recycler view.
                        globalProductAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // When the request itself fails, both dialogs close and the list stays empty, with
                // no adapter attached.
                dialog.dismiss();
                dialogs.dismiss();
                Toast.makeText(GlobalProductActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity2. super is not called, so the default back handling that
        // would finish this activity does not run.
        Intent i = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(i);
    }

}
