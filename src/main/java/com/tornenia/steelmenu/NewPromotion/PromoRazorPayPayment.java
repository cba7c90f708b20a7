/*
 * Lets the user pick one of two promotion options, each with an amount from integer resources, and
 * opens the shared Razorpay checkout for it. The option is kept in a field before checkout opens,
 * because the result arrives later through the PaymentResultListener callbacks with nothing that
 * ties it to the button. On success, the promotion's payment value is written to the backend for
 * the key passed in the intent, then the Ads screen opens and this one finishes.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Pays for promotion "key": a place in the list (payment "2") or a carousel banner (payment "3").
 * A successful payment sets the promotion's payment, which is what the Ads tab reads.
 */
public class PromoRazorPayPayment extends AppCompatActivity implements PaymentResultListener {
    /**
     * key comes from the intent extra "key" and names the promotion to update; baseURL is the
     * backend root for the payment write.
     */
    String key, baseURL;
    // The payment value of the option whose checkout was opened last.
    String payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_razor_pay_payment);
        Checkout.preload(getApplicationContext());
        key = getIntent().getStringExtra("key");
        baseURL = "https://backend.example/app/";

        Button listing = (Button) findViewById(R.id.button2);
        Button banner = (Button) findViewById(R.id.button4);
        listing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount resources hold paise, so a value of 49900 would charge 499 rupees.
                startPayment("2", getResources().getInteger(R.integer.listing_amount));
            }
        });
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment("3", getResources().getInteger(R.integer.banner_amount));
            }
        });
    }

    /**
     * Opens the checkout for one option. amount is in paise.
     */
    void startPayment(String value, int amount) {
        // This is stored before the checkout opens, so a tap on the other button replaces it, and
        // the success callback uses whichever option was opened last.
        payment = value;
        RazorPayPayment.openCheckout(PromoRazorPayPayment.this, "Promotion", amount);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        // The write runs only after the checkout reports success; if this call fails, its message
        // is shown and the screen stays open.
        apiInterface.putPromotionPayment(getString(R.string.myToken), key, payment).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Toast.makeText(PromoRazorPayPayment.this, "Payment Successful", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PromoRazorPayPayment.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(PromoRazorPayPayment.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPaymentError(int code, String response) {
        // A failed checkout leaves the promotion's payment as it was.
        Toast.makeText(this, "Payment failed: " + response, Toast.LENGTH_LONG).show();
    }
}
