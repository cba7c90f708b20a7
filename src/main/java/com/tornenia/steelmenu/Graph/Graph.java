/*
 * Shows a 30-day price chart and a list of daily cards for one product and city, both taken from
 * the launching intent. The data comes from a server-side backup held in 30 rotating day slots.
 * onCreate sets up the bottom navigation and calls setData, which fetches the current slot counter
 * and the time of the last backup. When a day or more has passed, it fetches current prices for
 * every product, writes the selected city prices into the next slot through putBackupData, and
 * stores the advanced counter and timestamp through putGraphData. showPrices then reads this
 * product's slots through getGraphPrices and fills the chart and the RecyclerView.
 */
package com.tornenia.steelmenu.Graph;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.CompanyPrice.GraphCardModel;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Graph extends AppCompatActivity {
    LineChart lChart;
    int price;
    private FirebaseAnalytics mFirebaseAnalytics;
    String city, product;
    /**
     * BPrice holds the price the backup pass just wrote for this screen's product and city; it
     * stays null when no pass ran or nothing matched.
     */
    String BPrice, cityName, token;
    SharedPreferences sharedPreferences;
    String baseURL;
    private ProgressDialog dialog;
    private TextView sudodate, sudocntr, graphProductCity;
    ArrayList<Float> v;
    /**
     * then and counter come from the graph-data response and are shared by the asynchronous
     * callbacks; j is the slot cursor used while reading prices back.
     */
    Long then, counter, j;
    float val;
    RecyclerView card;
    ArrayList<GraphCardModel> cardModelArrayList;
    /**
     * Only minA and maxA are read here, as the bounds of the random badge number.
     */
    int min=0, max=1, minA=2, maxA=10;
    /**
     * One entry per product, holding the city names whose prices the backup pass wrote.
     */
    ArrayList<List<String>> uprice = new ArrayList<>();
    ArrayList<List<String>> nprice = new ArrayList<>();
    /**
     * Assigned near the end of setData and run from network callbacks, so every caller sees it
     * already set.
     */
    Runnable showPrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        // FLAG_SECURE stops screenshots and screen recording of this activity and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Math.random();
        double rand = Math.random();
        // Maps rand in [0, 1) to an integer from minA to maxA inclusive; for example 0.5 gives
        // (int)(0.5 * 9 + 2) = 6.
        int random = (int) (rand * (maxA - minA + 1) + minA);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Forces the light theme for the app whenever this screen opens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The spinner is dismissed when getMandiProduct, getGraphPrices or the backup pass
        // succeeds, or when a request fails.
        dialog = ProgressDialog.show(Graph.this, "",
                "Fetching Advance Graph Backup , Please wait. - Good Internet is Necessary", true);
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setSelectedItemId(R.id.PriceMenu);
        BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.AdsMenu);
        badgeDrawable.setNumber(random);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.AdsMenu:
                        Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent1);
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.PriceMenu:
                        Intent intent2 = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(intent2);
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.NewsMenu:
                        Intent intent3 = new Intent(getApplicationContext(), NewsSystemActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.ForecastMenu:
                        Intent intent4 = new Intent(getApplicationContext(), TrendSystemActivity.class);
                        startActivity(intent4);
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.ReportMenu:
                        Intent intent5 = new Intent(getApplicationContext(), ChatMain.class);
                        startActivity(intent5);
                        overridePendingTransition(0, 0);
                        return true;
                }
                return false;
            }
        });
        // Both extras feed the header label, the backup query in getGraphPrices and the match that
        // sets BPrice; a missing extra leaves them null.
        product = getIntent().getStringExtra("product");
        city = getIntent().getStringExtra("city");
        card = findViewById(R.id.idRVCard);
        sudodate = findViewById(R.id.sudodate);
        sudocntr = findViewById(R.id.sudocounter);
        lChart = findViewById(R.id.chart1);
        cardModelArrayList = new ArrayList<>();
        graphProductCity = findViewById(R.id.graphProductCity);
        graphProductCity.setText(product + " ➤ " + city);
        // 30 days lines up with the 30 backup slots the server rotates through.
        setData(30);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setData(int count) {
        XAxis xAxis = lChart.getXAxis();

        lChart.getAxisRight().setEnabled(false);
        xAxis.setValueFormatter(new MyAxisValueFormatter());

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        List<Long> days = new ArrayList<>();
        // days[0] is exactly one day before now and days[29] is 30 days before. The product is
        // computed in long arithmetic because i is long.
        long now = new Date().getTime();
        for (long i = 1; i <= count; i++) {
            days.add((now - (86400000 * i)));
        }
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Falls back to the token bundled as a string resource when none has been saved.
        token = sharedPreferences.getString("token", getString(R.string.myToken));
        // Must be set before any helper runs, since each helper builds its own Retrofit client
        // from this field.
        baseURL = "https://price-api.example/v1/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = api.getGraphData(token);
        // Retrofit on Android delivers these callbacks on the main thread, so the UI and shared
        // fields are touched from one thread only.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    dialog.dismiss();
                    Toast.makeText(Graph.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject listing = response.body().getAsJsonObject();
                // Strips the quotes from the JSON text, so the value parses whether the server
                // sends it as a number or a string. Non-numeric text throws NumberFormatException
                // here.
                then = Long.parseLong(listing.get("timestamp").toString().replaceAll("\"", "").trim());
                counter = Long.parseLong(listing.get("counter").toString().replaceAll("\"", "").trim());
                // A backup pass runs only when at least 86,400,000 ms (one day) have passed since
                // the stored timestamp; otherwise the chart is read straight away.
                if ((new Date().getTime() - then) >= 86400000) {
                    ArrayList<String> products = new ArrayList<>();
                    getMandiProduct(result -> {
                        Iterator<String> productNames = result.keySet().iterator();
                        // the backup rotates through 30 day slots
                        counter = counter + 1;
                        // The counter wraps from 30 to 1; for example, a stored counter of 30
                        // becomes 31 here and then 1.
                        if (counter == 31) {
                            counter = Long.valueOf(1);
                        }

                        while (productNames.hasNext()) {
                            String productName = productNames.next();
                            Iterator<String> cities = result.get(productName).getAsJsonObject().keySet().iterator();
                            ArrayList<String> cityNames = new ArrayList<>();
                            // position counts the city keys of one product in iteration order.
                            int position = 0;
                            while (cities.hasNext()) {
                                String city = cities.next();
                                // Position 0 and every odd position are skipped. With keys a, b,
                                // c, d, e, only c and e are written to the backup.
                                if (position != 0) {
                                    if (position % 2 != 1) {
                                        // Every city of every product goes into the same new slot,
                                        // named from the already-advanced counter.
                                        String day = "day" + String.valueOf(counter);
                                        // The price is taken as raw JSON text with quotes stripped
                                        // and sent on unparsed.
                                        String cityPrice = result.get(productName).getAsJsonObject().get(city).toString().replaceAll("\"", "").trim();
                                        // Fire-and-forget: the loop never waits for the write to
                                        // finish, and failures are ignored.
                                        putBackupData(token, productName.replace("\"", "").trim(),
                                                city.replace("\"", "").trim(), day, cityPrice);
                                        cityNames.add(city.replace("\"", "").trim());
                                        // The slot this screen reads first, kept as written.
                                        if (productName.replace("\"", "").trim().equals(product) && city.replace("\"", "").trim().equals(Graph.this.city)) {
                                            // Kept so that showPrices can use this value for the
                                            // newest slot without waiting for the write to reach
                                            // the server.
                                            BPrice = cityPrice;
                                        }
                                    }
                                }
                                position++;
                            }
                            uprice.add(cityNames);
                            products.add(productName.replaceAll("\"", "").trim());
                        }
                        // The stored time moves forward by exactly one day rather than to now.
                        // After a gap of three days, each later open still finds a day or more
                        // elapsed and advances one more slot.
                        Long tmpTime = then + 86400000;
                        putGraphData(token, String.valueOf(counter), String.valueOf(tmpTime));
                        dialog.dismiss();
                        // Runs after the whole product loop, so BPrice is final before prices are
                        // read.
                        showPrices.run();
                    }, token);
                } else {
                    // Backup is not yet due, so BPrice stays null and every slot is read from the
                    // server.
                    showPrices.run();
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Graph.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
        // Declared outside the lambda so it can be captured. Both the first attempt and the retry
        // add their entries to this same list.
        ArrayList<Entry> values1 = new ArrayList<>();
        // Reads the slots newest first, starting at the current counter and wrapping 0 to 30. With
        // counter 3 the order is day3, day2, day1, day30, day29 and so on, matched to days[0],
        // days[1] and onward. It runs once the counter is known, after the backup pass when one
        // is due; the slot that pass has just written is read as written.
        showPrices = () -> getGraphPrices(mdprices -> {
            try {
                j = counter;
                v = new ArrayList<>();
                for (Long i : days){
                    // Uses BPrice for the current slot when the backup pass found this product and
                    // city. A missing slot key returns null, which throws here and sends control
                    // to the retry in the catch block.
                    val = Float.parseFloat((j.equals(counter) && BPrice != null ? BPrice : mdprices.get("day" + j).toString()).replaceAll("\"", "").trim());
                    j = j - 1;
                    // Decrementing from 1 gives 0, which wraps to 30, so the 30 reads cover all
                    // slots once.
                    if (j == 0) {
                        j = Long.valueOf(30);
                    }
                    v.add(val);
                }
                SimpleDateFormat sdfa = new SimpleDateFormat("dd/MM/yyyy");
                int cardIndex = 0;
                // Entries are added oldest first, so chart x values rise. cardIndex runs the other
                // way, so the list shows the newest day first.
                for (int i = (v.size() - 1); i >= 0; i--) {
                    // The x value is whole days since the epoch; MyAxisValueFormatter turns it
                    // back into a date.
                    values1.add(new Entry(TimeUnit.MILLISECONDS.toDays(days.get(i)),
                            v.get(i)));
                    if (cardIndex < (v.size() - 1)) {
                        // The change is this day's price minus the day before it. For example,
                        // v[0] = 105 and v[1] = 100 give "5.0" on the newest card.
                        float n = v.get(cardIndex) - v.get(cardIndex + 1);
                        cardModelArrayList.add(new GraphCardModel(sdfa.format(days.get(cardIndex)),
                                String.valueOf(v.get(cardIndex)),
                                String.valueOf(n)));
                    }
                    else {
                        // The oldest day has no earlier value to compare with, so its change is
                        // "0".
                        cardModelArrayList.add(new GraphCardModel(sdfa.format(days.get(cardIndex)),
                                String.valueOf(v.get(cardIndex)),
                                "0"));
                    }
                    cardIndex++;
                }
                // The adapter is given the list after it has been filled; later additions would
                // not be shown without a notify call.
                GraphCardAdapter adapter = new GraphCardAdapter(Graph.this, cardModelArrayList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                card.setLayoutManager(layoutManager);
                card.setAdapter(adapter);

                LineDataSet lineDataSet = new LineDataSet(values1, "Price Backups and Trends           Date                    >>>>SCROLL RIGHT");
                lineDataSet.setDrawValues(true);
                lineDataSet.setValueTextSize(10f);
                lineDataSet.setValueTextColor(Color.parseColor("#696969"));

                LineData data = new LineData(lineDataSet);
                data.setDrawValues(true);
                lineDataSet.setLineWidth(3f);
                lChart.setData(data);
                lChart.invalidate();
                // Scrolls the chart so that it starts near days[21], the day 22 days before today.
                lChart.moveViewToX(TimeUnit.MILLISECONDS.toDays(days.get(21)));
                lineDataSet.setColor(Color.parseColor("#FF8c00"));
                lineDataSet.setCircleColor(Color.parseColor("#00ff00"));
                lChart.getAxisLeft().setTextColor(Color.parseColor("#696969"));
                lChart.getXAxis().setTextColor(Color.parseColor("#696969"));
                lChart.getLegend().setTextColor(Color.parseColor("#696969"));
                lChart.getDescription().setTextColor(Color.parseColor("#696969"));
                // Zooms 4x horizontally about the origin. setScaleEnabled(false) then stops the
                // user from changing the zoom, leaving only scrolling.
                lChart.zoom(4f, 0f, 4f, 0f);
                lChart.setScaleEnabled(false);
            }
            catch (Exception ignored) {
                // Fetches the slots a second time and repeats the same build. A second failure
                // only shows a toast and does not retry again.
                getGraphPrices(retryPrices -> {
                    try {
                        j = counter;
                        v = new ArrayList<>();
                        for (Long i : days){
                            val = Float.parseFloat((j.equals(counter) && BPrice != null ? BPrice : retryPrices.get("day" + j).toString()).replaceAll("\"", "").trim());
                            j = j - 1;
                            if (j == 0) {
                                j = Long.valueOf(30);
                            }
                            v.add(val);
                        }
                        SimpleDateFormat sdfa = new SimpleDateFormat("dd/MM/yyyy");
                        int cardIndex = 0;
                        for (int i = (v.size() - 1); i >= 0; i--) {
                            values1.add(new Entry(TimeUnit.MILLISECONDS.toDays(days.get(i)),
                                    v.get(i)));
                            if (cardIndex < (v.size() - 1)) {
                                float n = v.get(cardIndex) - v.get(cardIndex + 1);
                                cardModelArrayList.add(new GraphCardModel(sdfa.format(days.get(cardIndex)),
                                        String.valueOf(v.get(cardIndex)),
                                        String.valueOf(n)));
                            }
                            else {
                                cardModelArrayList.add(new GraphCardModel(sdfa.format(days.get(cardIndex)),
                                        String.valueOf(v.get(cardIndex)),
                                        "0"));
                            }
                            cardIndex++;
                        }
                        GraphCardAdapter adapter = new GraphCardAdapter(Graph.this, cardModelArrayList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        card.setLayoutManager(layoutManager);
                        card.setAdapter(adapter);

                        LineDataSet lineDataSet = new LineDataSet(values1, "Price Backups and Trends           Date                    >>>>SCROLL RIGHT");
                        lineDataSet.setDrawValues(true);
                        lineDataSet.setValueTextSize(10f);
                        lineDataSet.setValueTextColor(Color.parseColor("#696969"));

                        LineData data = new LineData(lineDataSet);
                        data.setDrawValues(true);
                        lineDataSet.setLineWidth(3f);
                        lChart.setData(data);
                        lChart.invalidate();
                        lChart.moveViewToX(TimeUnit.MILLISECONDS.toDays(days.get(21)));
                        lineDataSet.setColor(Color.parseColor("#FF8c00"));
                        lineDataSet.setCircleColor(Color.parseColor("#00ff00"));
                        lChart.getAxisLeft().setTextColor(Color.parseColor("#696969"));
                        lChart.getXAxis().setTextColor(Color.parseColor("#696969"));
                        lChart.getLegend().setTextColor(Color.parseColor("#696969"));
                        lChart.getDescription().setTextColor(Color.parseColor("#696969"));
                        lChart.zoom(4f, 0f, 4f, 0f);
                        lChart.setScaleEnabled(false);
                    }
                    catch (Exception e){
                        Toast.makeText(Graph.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }, token, product, city);
            }
        }, token, product, city);
    }

    /**
     * Writes one city's price into one day slot. The response is not examined beyond the status
     * check, so the caller never learns the outcome.
     */
    private void putBackupData(String token, String product, String city, String day, String price) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<String> call = api.putBackupData(token, product, city, day, price);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(!response.isSuccessful()){
                    return;
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches current prices for every product. The callback gets the JSON object keyed by product,
     * each value keyed by city.
     */
    private void getMandiProduct(final ApiCallBackJson callBackJson, String token) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = api.getMandiPrices(token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.isSuccessful()){
                    JsonObject result = response.body().getAsJsonObject();
                    // The callback runs before the dialog is dismissed, so any work it starts
                    // happens while the dialog is still up.
                    callBackJson.onSuccess(result);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(Graph.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Graph.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches this product and city's backup slots, keyed "day1" to "day30", and passes them to
     * the callback.
     */
    private void getGraphPrices(final ApiCallBackJson callbackJson, String token, String product, String city) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = api.getMandiBackup(token, product, city);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.isSuccessful()){
                    // A body that is not a JSON object becomes an empty object. The callback then
                    // reads null slots, and its parse step fails into its catch block.
                    JsonObject result = response.body().isJsonObject() ? response.body().getAsJsonObject() : new JsonObject();
                    callbackJson.onSuccess(result);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(Graph.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Graph.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the new slot counter and the next backup time, both as strings, with the outcome
     * ignored.
     */
    private void putGraphData(String token, String counter, String milli){
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = api.putGraphData(token, counter, milli);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(!response.isSuccessful()){
                    return;
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    private class MyAxisValueFormatter implements IAxisValueFormatter {
        @SuppressLint("DefaultLocale")
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Reverses the day-count x value into milliseconds and formats it as "dd/MM" in the
            // device's default time zone; for example, 19000 gives 08/01.
            long millis = TimeUnit.DAYS.toMillis((long) value);
            Date mDate = new java.util.Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            String date = sdf.format(mDate);
            axis.setAxisLineWidth(1f);
            return date;
        }
    }
    /**
     * Formats a data point as its value followed by " $".
     */
    private class MyValueFormatter implements IValueFormatter{
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return value + " $";
        }
    }
}
