/*
 * Runs the subscription purchase. Four buttons map to plan statuses and to amounts from a resource
 * array, and each opens a Razorpay checkout through openCheckout, which PromoRazorPayPayment also
 * calls. The chosen plan is kept in a field until the checkout reports back. On success, two
 * requests run in sequence for the signed-in Firebase user: first the status, then the current
 * time in milliseconds as the start of the period. The Prices screen opens only after the second
 * request answers, and Back closes the whole task instead of returning to the previous screen.
 */
package com.tornenia.steelmenu.Payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The subscription screen. Each plan opens a Razorpay checkout for its amount; a successful payment
 * sets the user's status to the plan (2, 3, 4, 5 = 1, 3, 6, 12 months) and restarts its period now.
 */
public class RazorPayPayment extends AppCompatActivity implements PaymentResultListener {
    String baseURL;
    // The status of the plan whose checkout was opened last.
    String plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay_payment);
        Checkout.preload(getApplicationContext());
        baseURL = "https://backend.example/api/";

        // plan_amounts is read by index, so it needs at least four entries, in button order; its
        // values are in paise.
        final int[] amounts = getResources().getIntArray(R.array.plan_amounts);
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        for (int i = 0; i < buttons.length; i++) {
            // A final copy of i is needed because the anonymous listener cannot capture the
            // changing loop variable.
            final int n = i;
            Button button = (Button) findViewById(buttons[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index n gives status n + 2, so the first button sends "2" and the fourth
                    // sends "5".
                    startPayment(String.valueOf(n + 2), amounts[n]);
                }
            });
        }
    }

    /**
     * Opens the checkout for one plan. amount is in paise.
     */
    void startPayment(String status, int amount) {
        // Set before the checkout opens; the success callback reads whichever plan was opened
        // last.
        plan = status;
        openCheckout(RazorPayPayment.this, "Subscription", amount);
    }

    /**
     * Opens Razorpay's checkout for an amount in paise; its result comes back to the activity's
     * onPaymentSuccess or onPaymentError.
     */
    public static void openCheckout(Activity activity, String description, int amount) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(activity.getString(R.string.razorpay_key_id));
        try {
            JSONObject options = new JSONObject();
            options.put("name", activity.getString(R.string.app_name));
            options.put("description", description);
            options.put("currency", "INR");
            // Razorpay takes the amount in the currency's smallest unit, so 49900 here means
            // 499.00 INR.
            options.put("amount", amount);
            checkout.open(activity, options);
        } catch (Exception e) {
            // Any exception while building the options or opening the checkout is shown as a toast
            // instead of propagating.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        String token = getString(R.string.myToken);
        // The user id is read once, so both writes target the same user.
        final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        apiInterface.putUserStatus(token, uid, plan).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Nested so the timestamp is written only after the status call answers; the new
                // period starts at this moment, in milliseconds since the epoch.
                apiInterface.putUserTimestamp(token, uid, String.valueOf(System.currentTimeMillis())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Toast.makeText(RazorPayPayment.this, "Payment Successful", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(RazorPayPayment.this, MainActivity2.class));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failure here shows its message and keeps the screen open; the status
                        // call has already been sent by this point.
                        Toast.makeText(RazorPayPayment.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(RazorPayPayment.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPaymentError(int code, String response) {
        Toast.makeText(this, "Payment failed: " + response, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every one below it in the task, so Back leaves
        // the app rather than returning to the caller.
        finishAffinity();
    }
}
