/*
 * Fetches every record from the service using the token from string resources and keeps the ones
 * whose status and age match. It lists the matches in a RecyclerView through DetailAdapter. The
 * response is one JSON object; each key becomes the first DetailModel value, and each value holds
 * "status" and "timestamp" fields. A toast shows how many records matched. The adapter and layout
 * manager are set only after the whole response has been scanned.
 */
package com.tornenia.steelmenu.MainActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.sql.Timestamp;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DetailActivity extends AppCompatActivity {
    String baseURL;
    SharedPreferences sharedPreferences;
    private RecyclerView productRV;
    private ArrayList<DetailModel> productModelArrayList;
    private DetailAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetch_layout);
        productRV = findViewById(R.id.idRVCompany);
        productModelArrayList = new ArrayList<>();
        // Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve
        // under it.
        baseURL = "https://api-host.example/service/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface retrofitAPI = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = retrofitAPI.getAllUsers(getString(R.string.myToken));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Taken once, so every entry's age is measured in milliseconds from the same
                // instant.
                Timestamp now = new Timestamp(System.currentTimeMillis());
                if (!response.isSuccessful()) {
                    Toast.makeText(DetailActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonData = response.body().getAsJsonObject();
                int count=0;
                for (String key: jsonData.keySet()){
                    // toString gives the JSON text, so the quotes are stripped to read "2" and 2
                    // alike.
                    String status = jsonData.get(key).getAsJsonObject().get("status").toString().replace("\"","").trim();
                    // A timestamp that is not a whole number makes parseLong throw
                    // NumberFormatException inside the callback.
                    long get = Long.parseLong(jsonData.get(key).getAsJsonObject().get("timestamp").toString().replace("\"","").trim());
                    // Entries whose age falls in the last day of the period matching their status
                    if ((Math.subtractExact(now.getTime(), get) >= 2505600000L && Math.subtractExact(now.getTime(), get) <= 2592000000L) && status.matches("2")){
                        productModelArrayList.add(new DetailModel(key.replace("\"","").trim(), status));
                        count++;
                    }else if ((Math.subtractExact(now.getTime(), get) >= 7689600000L && Math.subtractExact(now.getTime(), get) <= 7776000000L) && status.matches("3")){
                        productModelArrayList.add(new DetailModel(key.replace("\"","").trim(), status));
                        count++;
                    }else if ((Math.subtractExact(now.getTime(), get) >= 15465600000L && Math.subtractExact(now.getTime(), get) <= 15552000000L) && status.matches("4")){
                        productModelArrayList.add(new DetailModel(key.replace("\"","").trim(), status));
                        count++;
                    }else if ((Math.subtractExact(now.getTime(), get) >= 31017600000L && Math.subtractExact(now.getTime(), get) <= 31104000000L) && status.matches("5")){
                        productModelArrayList.add(new DetailModel(key.replace("\"","").trim(), status));
                        count++;
                    }
                }
                // The toast shows only the bare number of matched entries.
                Toast.makeText(DetailActivity.this, String.valueOf(count), Toast.LENGTH_SHORT).show();
                // The adapter is built once, after the loop, so the list is complete when the
                // adapter first reads it.
                productAdapter = new DetailAdapter(DetailActivity.this, productModelArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailActivity.this, RecyclerView.VERTICAL, false);
                productRV.setLayoutManager(linearLayoutManager);
                productRV.setAdapter(productAdapter);
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(DetailActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
