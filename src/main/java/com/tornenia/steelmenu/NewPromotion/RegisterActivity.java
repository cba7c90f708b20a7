/*
 * Collects six shop fields, refuses the form if any is blank after trimming, and writes a
 * promotion record to the backend under the trimmed mobile number. The record carries five of the
 * fields, a payment of "0" and a placeholder logo link; the mobile number is sent as the key, not
 * as a field in the body. Once the write answers, the logo step opens with the same key and this
 * screen finishes. A network failure shows its message and keeps the form.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Registers a shop's promotion under its mobile number, unpaid and with the app's logo as its logo
 * for now, then goes on to the logo step.
 */
public class RegisterActivity extends AppCompatActivity {
    EditText shopName, product, gst, location, mobile, description;
    Button submit;
    String baseURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        shopName = findViewById(R.id.register_shop_name);
        product = findViewById(R.id.register_product);
        gst = findViewById(R.id.register_gst);
        location = findViewById(R.id.register_location);
        mobile = findViewById(R.id.register_mobile);
        description = findViewById(R.id.register_description);
        submit = findViewById(R.id.register_submit);
        baseURL = "https://backend.example/app/";

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in this order, and the first blank one stops the submit;
                // a field of only spaces counts as blank.
                EditText[] fields = {shopName, product, gst, location, mobile, description};
                for (EditText field : fields) {
                    if (field.getText().toString().trim().isEmpty()) {
                        Toast.makeText(RegisterActivity.this, "Please fill every field", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The trimmed mobile number is the record's key, so registering again with the
                // same number targets the same record.
                final String key = mobile.getText().toString().trim();
                JsonObject promotion = new JsonObject();
                promotion.addProperty("shopName", shopName.getText().toString().trim());
                promotion.addProperty("product", product.getText().toString().trim());
                promotion.addProperty("gst", gst.getText().toString().trim());
                promotion.addProperty("location", location.getText().toString().trim());
                promotion.addProperty("description", description.getText().toString().trim());
                // "0" marks the promotion as unpaid; PromoRazorPayPayment later sets it to "2" or
                // "3".
                promotion.addProperty("payment", "0");
                // Until a logo is added the app's own logo stands in: the Ads tab and the
                // description screen load the link into Picasso, which refuses an empty one.
                promotion.addProperty("link", "android.resource://" + getPackageName() + "/drawable/logosttel");

                ApiInterface apiInterface = new Retrofit.Builder()
                        .baseUrl(baseURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiInterface.class);
                // The key is sent as a separate argument and is also passed on to the logo step,
                // which must update this same record.
                apiInterface.putPromotionData(getString(R.string.myToken), key, promotion).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Intent intent = new Intent(RegisterActivity.this, AddLogoActivity.class);
                        intent.putExtra("key", key);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
