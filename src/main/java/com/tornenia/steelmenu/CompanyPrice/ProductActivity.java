/*
 * Lists the products that have company prices. On create it shows a progress dialog and picks a
 * server base address from a saved preference. It then requests the company price JSON through
 * Retrofit. When the reply arrives, each top-level key whose value is a JSON object becomes one
 * product row, and the rows go to ProductAdapter in a vertical list. The dialog is closed on
 * success, on an unsuccessful status and on a network failure, and each error case shows a short
 * toast.
 */
package com.tornenia.steelmenu.CompanyPrice;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductActivity extends AppCompatActivity {


    private RecyclerView productRV;

    // Arraylist for storing data
    private ArrayList<ProductModel> productModelArrayList;

    private ProgressDialog dialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    private DatabaseReference ref ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_layout);
        // Forces the light theme for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        dialog = new ProgressDialog(ProductActivity.this);
        dialog.setMessage("Fetching Data , Please wait.\nGood Internet is Necessary");
        dialog.show();

        productRV = findViewById(R.id.idRVProduct);

        SharedPreferences preferences = getSharedPreferences("MySharedPref",
                MODE_PRIVATE);
        // choosing the server node from the saved preference.
        String link ;
        // When no "node" value is saved, the default "1" selects the first address. matches needs
        // the whole string to equal "1", so a value such as "10" or "2" picks the second address.
        if(preferences.getString("node", "1").matches("1")){
            link = "https://api-primary.example/app/";
        }
        else{
            link = "https://api-secondary.example/app/";
        }
        productModelArrayList = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(link)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiInterface retrofitAPI = retrofit.create(ApiInterface.class);


        Call<JsonElement> call = retrofitAPI.getCompanyPrice();
        // Retrofit runs the request in the background and delivers onResponse or onFailure on the
        // main thread, so both can update views directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-success status stops here, with the dialog closed and the list left empty.
                if (!response.isSuccessful()) {
                    dialog.dismiss();
                    Toast.makeText(ProductActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jsonObject= response.body().getAsJsonObject();

                dialog.dismiss();

                // Only keys with object values count as products, so {"A":{...},"t":"x"} gives the
                // single row "A". Rows follow the object's key order.
                for (String key : jsonObject.keySet()) {
                    if (jsonObject.get(key) instanceof JsonObject) {
                        productModelArrayList.add(new ProductModel(key));
                        // add product name
                    }

                }
                // passing our array list to our adapter class.

                ProductAdapter adapter = new ProductAdapter(ProductActivity.this, productModelArrayList);

                // setting linear layout manager to our recycler view.
                LinearLayoutManager manager = new LinearLayoutManager(ProductActivity.this, LinearLayoutManager.VERTICAL,false);


                // The adapter is attached only after the list is filled, so the first layout
                // already holds every row.
                productRV.setLayoutManager(manager);
                productRV.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                dialog.dismiss();
                Toast.makeText(ProductActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
