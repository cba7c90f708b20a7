package com.tornenia.steelmenu.MainActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Counts entries by status value 0 to 5 and shows the six totals as text.
 */
public class FetchActivity extends AppCompatActivity {
    private TextView data;
    SharedPreferences sharedPreferences;
    String baseURL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetch_data);
        data = findViewById(R.id.textView6);
        baseURL = "https://api-host.example/service/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface retrofitAPI = retrofit.create(ApiInterface.class);
        // The token comes from the myToken string resource and is passed to getAllUsers.
        Call<JsonElement> call = retrofitAPI.getAllUsers(getString(R.string.myToken));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(FetchActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonData = response.body().getAsJsonObject();
                int stone_delivered = 0, bags_order_placed = 0, bags_in_process = 0, bags_fulfilled = 0, bags_due = 0, bags_paid = 0;
                for (String key: jsonData.keySet()){
                    // matches needs the whole string to match, so "10" is not counted as "1".
                    // Statuses outside 0 to 5 are counted nowhere.
                    if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("0"))
                        stone_delivered++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("1"))
                        bags_order_placed++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("2"))
                        bags_in_process++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("3"))
                        bags_fulfilled++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("4"))
                        bags_due++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("5"))
                        bags_paid++;

                }
                // The labels show only the status numbers, one per line, in order 0 to 5.
                data.setText("Status 0: "+stone_delivered+"\nStatus 1: "+bags_order_placed+"\nStatus 2: "+bags_in_process+"\nStatus 3: "+bags_fulfilled+"\nStatus 4: "+bags_due+"\nStatus 5: "+bags_paid);
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(FetchActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
