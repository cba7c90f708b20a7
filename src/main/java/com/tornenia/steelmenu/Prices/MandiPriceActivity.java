/*
 * Shows the city prices for one product, named by the "product" intent extra, and lets the user
 * send a new date or time for that product to the price server. onCreate sets up the bottom
 * navigation, loads the product image and name, and starts one asynchronous price request. Its
 * callback closes the progress dialogs and fills the date and time fields. It then pairs the
 * response's keys with keys from a locally stored JSON string and builds the PriceModel list shown
 * by MandiPriceAdapter. Tapping the date or time label sends its own request, and that label
 * changes text only after a successful response.
 */
package com.tornenia.steelmenu.Prices;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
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

public class MandiPriceActivity extends AppCompatActivity {
    private ProgressDialog dialog , dialogs;
    private TextView Date_Text , ClickDate , Time_Text , ClickTime;
    private EditText Time_Edit ,Date_Edit;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView priceRV;
    private ArrayList<PriceModel> priceModelArrayList;
    String baseURL;
    SharedPreferences sharedPreferences;
    private FirebaseAuth mAuth;
    private DatabaseReference ref;
    private ImageView prdimg;
    private TextView prodName;
    private StringBuilder message;
    private StringBuilder status;
    private StringBuilder statusRefresh;
    private CardView ImageSubmit;
    private int SPLASH_SCREEN_TIME_OUT = 3000;
    private int SPLASH_SCREEN_TIME_OUTs = 5000;
    int min = 0;
    int max = 1;
    /**
     * minA and maxA bound the random badge number picked in onCreate, and both ends can occur.
     */
    int minA = 2;
    int maxA = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_ingot);
        priceRV = findViewById(R.id.idRVPrices);
        Date_Edit = findViewById(R.id.EDIT_textView_DATE_VALUE);
        Date_Text = findViewById(R.id.textView_DATE_VALUE);
        ClickDate = findViewById(R.id.textView_DATE);
        ClickTime = findViewById(R.id.textView_TIME);
        Time_Text = findViewById(R.id.textView_TIME_VALUE);
        Time_Edit = findViewById(R.id.EDIT_textView_TIME_VALUE);
        prdimg = findViewById(R.id.prdimg);
        prodName = findViewById(R.id.textView);
        // Math.random() lies in [0,1), so multiplying by maxA - minA + 1 = 9 and truncating gives
        // 0 to 8, and adding minA gives 2 to 10; for example 0.95 gives 8.55, which becomes 8,
        // plus 2 = 10.
        int x = (int) (Math.random() * (maxA - minA + 1)) + minA;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Falls back to the myToken string resource when no "token" has been saved; only the price
        // read below uses this value, while the date and time updates pass the resource directly.
        String token = sharedPreferences.getString("token", getString(R.string.myToken));
        // Shared by all three Retrofit builders in this activity; Retrofit rejects a base URL that
        // does not end in "/", so the trailing slash must stay.
        baseURL = "https://market-api.example/v1/";
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Price , Please wait. - Good Internet is Necessary");
        // Two progress dialogs are shown, and both are dismissed when the price request ends.
        dialog.show();
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // PriceMenu is selected before the listener is attached, so this selection does not open
        // MainActivity2 on its own.
        bottomNavigationView.setSelectedItemId(R.id.PriceMenu);
        // The badge on AdsMenu shows the random number x from above, not a count taken from any
        // data.
        BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.AdsMenu);
        badgeDrawable.setNumber(x);
        bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setSelectedItemId(R.id.PriceMenu);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each case opens another screen from the application context and leaves this
                // activity running underneath it.
                switch (item.getItemId()) {
                    case R.id.ForecastMenu:
                        Intent intent = new Intent(getApplicationContext(), TrendSystemActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.ReportMenu:
                        Intent intent2 = new Intent(getApplicationContext(), ChatMain.class);
                        startActivity(intent2);
                        break;

                    case R.id.PriceMenu:
                        Intent intent3 = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(intent3);
                        break;

                    case R.id.NewsMenu:
                        Intent intent4 = new Intent(getApplicationContext(), NewsSystemActivity.class);
                        startActivity(intent4);
                        break;

                    case R.id.AdsMenu:
                        Intent intent5 = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent5);
                        break;
                }
                // Returning false keeps the tapped item from being shown as selected, so PriceMenu
                // stays highlighted while the new screen opens.
                return false;
            }
        });

        ImageSubmit = findViewById(R.id.cardViewSubmitButton);

        dialogs = ProgressDialog.show(MandiPriceActivity.this,"","Fetching Price , Please wait. - Good Internet is Necessary", true);
        // productName is used as the image file name, as the product key in both update requests
        // and as the lookup key in both JSON objects below, so it must match the server's key
        // exactly.
        String productName = getIntent().getStringExtra("product");

       // Picasso loads the image asynchronously, so the rest of onCreate does not wait for it.
       Picasso.get().load("https://media-host.example/MandiProduct/"+productName+".jpeg").into(prdimg);

        prodName.setText(productName);
        ClickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Retrofit instance is built on every tap; it points at the same baseURL as
                // the price read.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // Sends the typed date under the key "date" for this product. The label changes
                // only when the server stores it.
                Call<JsonElement> call = apiInterface.putMandiData(getString(R.string.myToken), productName, "date", Date_Edit.getText().toString());
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A non-2xx status lands here with a toast and leaves the date label
                        // unchanged; network errors go to onFailure instead.
                        if (!response.isSuccessful()) {
                            Toast.makeText(MandiPriceActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Date_Text.setText(Date_Edit.getText().toString());
                        Toast.makeText(MandiPriceActivity.this,"Date Changed Successfully!" , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toast.makeText(MandiPriceActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        ClickTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // Same flow as the date update, but the value is sent under the key "time" and
                // only Time_Text changes on success.
                Call<JsonElement> call = apiInterface.putMandiData(getString(R.string.myToken), productName, "time", Time_Edit.getText().toString());
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (!response.isSuccessful()) {
                            Toast.makeText(MandiPriceActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Time_Text.setText(Time_Edit.getText().toString());
                        Toast.makeText(MandiPriceActivity.this,"Time Changed Successfully!" , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toast.makeText(MandiPriceActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });




        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // The only read in this screen, authorised with the stored or default token; the response
        // carries every product, and only productName is taken from it.
        Call<JsonElement> call = apiInterface.getMandiPrices(token);
        // Created before the request is queued so the callback has a list to fill; it is filled
        // only on a successful response.
        priceModelArrayList = new ArrayList<>();


        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Both dialogs are closed before the status check, so neither stays open after an
                // error response.
                dialog.dismiss();
                dialogs.dismiss();
                if (!response.isSuccessful()) {
                    Toast.makeText(MandiPriceActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads a different preferences file from the one read in onCreate; the stored
                // hindiName string must be JSON with a MandiPrice object that holds an object
                // under productName, and that object's keys supply the Hindi city names.
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                String jsonString = sharedPreferences.getString("hindiName", "");
                JsonObject jsonObject1 = JsonParser.parseString(jsonString).getAsJsonObject().get("MandiPrice").getAsJsonObject().get(productName).getAsJsonObject();
                // The response is expected to be an object keyed by product name, whose object
                // holds "date", "time" and the per-city entries.
                JsonObject jsonObject = response.body().getAsJsonObject().get(productName).getAsJsonObject();
                dialog.dismiss();
                // toString on a JSON string keeps its quotes, so "abc" prints as "\"abc\"";
                // removing quotes and trimming leaves abc for display.
                Date_Text.setText(jsonObject.get("date").toString().replaceAll("\"", "").trim());
                Time_Text.setText(jsonObject.get("time").toString().replaceAll("\"", "").trim());
                // The edit fields are seeded with the current values, so a tap on the label
                // without edits sends back the same text.
                Time_Edit.setText(Time_Text.getText().toString());
                Date_Edit.setText(Date_Text.getText().toString());
                Iterator<String> keys1 = jsonObject.keySet().iterator();
                Iterator<String> keys2 = jsonObject1.keySet().iterator();
                ArrayList<String> city = new ArrayList<String>();
                ArrayList<String> cityH = new ArrayList<String>();

                // Walks both key sets in step and stops at the shorter one; entries at the "date"
                // and "time" positions are skipped from both lists. For example, response keys
                // date, time, K, KC with local keys a, b, c, d give city = [K, KC] and cityH = [c,
                // d].
                while (keys1.hasNext() && keys2.hasNext()) {
                    String key1 = keys1.next();
                    String key2 = keys2.next();

                    // matches takes a regular expression, and these plain words match only the
                    // exact key.
                    if (!key1.matches("date") && !key1.matches("time")) {
                    city.add(key1.replaceAll("\"","").trim());
                    cityH.add(key2.replaceAll("\"","").trim());}
                }
                // keys come in pairs: the city price followed by its change entry
                for (int i = 0; i + 1 < city.size(); i+=2) {

                // Each row takes the city key at i, the Hindi name at the same index, the value
                // under key i as the price and the value under key i + 1 as the change. This
                // matches the adapter, which saves a city's change under its name plus "C".
                priceModelArrayList.add(new PriceModel(productName,city.get(i), cityH.get(i),jsonObject.get(city.get(i)).toString().replaceAll("\"","").trim(), jsonObject.get(city.get(i+1)).toString().replaceAll("\"","").trim()));}
                // The adapter and layout manager are attached only after the list is complete, so
                // the RecyclerView shows nothing until a successful response.
                MandiPriceAdapter adapter = new MandiPriceAdapter(MandiPriceActivity.this, priceModelArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MandiPriceActivity.this, LinearLayoutManager.VERTICAL, false);
                priceRV.setLayoutManager(linearLayoutManager);
                priceRV.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network or conversion failure both dialogs close and the list stays empty.
                dialog.dismiss();
                dialogs.dismiss();
                Toast.makeText(MandiPriceActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens MainActivity2 and this activity is not finished.
        startActivity(new Intent(getApplicationContext() , MainActivity2.class));
    }
}
