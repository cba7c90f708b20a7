/*
 * Fetches the same keyed JSON records as the detail list, counts how many carry each status from 0
 * to 5, and writes the six totals into one text view. A failed HTTP status or a network error only
 * shows a toast and leaves the text as it was.
 */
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
        Call<JsonElement> call = retrofitAPI.getAllUsers(getString(R.string.myToken));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx response ends here with a toast, and the body is never read.
                if (!response.isSuccessful()) {
                    Toast.makeText(FetchActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonData = response.body().getAsJsonObject();
                // The counters start at zero for each response; a status outside 0 to 5 is counted
                // nowhere.
                int status0 = 0, status1 = 0, status2 = 0, status3 = 0, status4 = 0, status5 = 0;
                for (String key: jsonData.keySet()){
                    // Each branch reads the status again, trimming it and dropping quotes so that
                    // "2" and 2 both count as 2. Example: records with statuses "2", 3 and "7"
                    // give Status 2: 1, Status 3: 1 and zeros elsewhere; the "7" is ignored.
                    if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("0"))
                        status0++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("1"))
                        status1++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("2"))
                        status2++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("3"))
                        status3++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("4"))
                        status4++;
                    else if (jsonData.get(key).getAsJsonObject().get("status").toString().trim().replace("\"","").matches("5"))
                        status5++;

                }
                // Writes one line per status in order, such as "Status 0: 4" followed by "Status
                // 1: 0".
                data.setText("Status 0: "+status0+"\nStatus 1: "+status1+"\nStatus 2: "+status2+"\nStatus 3: "+status3+"\nStatus 4: "+status4+"\nStatus 5: "+status5);
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(FetchActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
