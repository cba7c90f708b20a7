/*
 * Shows the signed-in user's phone number and how many days remain on their plan. onCreate reads
 * the current Firebase user, puts its phone number on a button, then asks the backend for that
 * user's record by uid through Retrofit. The response's timestamp and status fields choose a label
 * and a day count. The day count is the timestamp plus a fixed plan length, minus the current
 * time. If the request fails or the status matches no branch, nothing on screen changes.
 */
package com.tornenia.steelmenu.MenuFolder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.sql.Timestamp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Profile extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private Button phonenumber;
    SharedPreferences sharedPreferences;
    private DatabaseReference ref;
    String baseURL;
    private Button SubscriptionOver;
    private TextView subscriptionText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Forces the light theme for the app, whatever the device setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        mAuth = FirebaseAuth.getInstance();
        phonenumber = (Button) findViewById(R.id.buttonphonenumber);

        // Assumes a user is already signed in; both the phone number and the uid sent to the
        // backend come from this user.
        FirebaseUser user = mAuth.getCurrentUser();
        final String mobile = user.getPhoneNumber();
        phonenumber.setText(mobile);


        SubscriptionOver = (Button) findViewById(R.id.subscriptionover);
        subscriptionText = (TextView) findViewById(R.id.subscriptiontext);

        baseURL = "https://backend.example/app/";

        String uid = user.getUid();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.getUsersData(getString(R.string.myToken), uid).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // toString gives the raw JSON text, so a string value keeps its quotes. Stripping
                // them lets both "123" and 123 parse the same way. The timestamp is treated as
                // milliseconds, like the current time it is compared with.
                String data = response.body().getAsJsonObject().get("timestamp").toString();
                String token = data.replaceAll("\"", "");

                long timeStamp = Long.parseLong(token.trim());

                String dataStatus = response.body().getAsJsonObject().get("status").toString();
                String token2 = dataStatus.replaceAll("\"", "");

                int status = Integer.parseInt(token2.trim());

                // Equal to System.currentTimeMillis(); the Timestamp wrapper does not change the
                // value.
                long currentTimeStamp = new Timestamp(System.currentTimeMillis()).getTime();

                // Status picks the plan length added to the timestamp: 0 is a 7-day trial, 1 shows
                // zero days, 2/12 is 30 days, 3/13 is 90, 4/14 is 180, and 5/15 and 16 are 360.
                if (status == 0) {
                    // Remaining whole days, truncated by integer division. For a trial that
                    // started two and a half days ago, 4.5 days remain and 4 is shown. Once the
                    // period has passed, the result is negative.
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * 7L)) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your Free Trial will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                } else if (status == 1) {
                    subscriptionText.setText("Please Subscribe to continue");
                    SubscriptionOver.setText("0 Day");
                } else if (status == 2 || status == 12) {
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * 30L)) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your 1 month subscription will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                } else if (status == 3 || status == 13) {
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * (30 * 3L))) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your 3 month subscription will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                } else if (status == 4 || status == 14) {
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * (30 * 6L))) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your 6 month subscription will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                } else if (status == 5 || status == 15) {
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * (30 * 12L))) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your 12 month subscription will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                } else if (status == 16) {
                    long future = (timeStamp + (24 * 60 * 60 * 1000 * (30 * 12L))) - currentTimeStamp;
                    long days = future / (1000 * 60 * 60 * 24L);
                    subscriptionText.setText("Your 12 month premium subscription will be over in :");
                    SubscriptionOver.setText(String.valueOf(days + " Day"));
                }
            }
            // On a network failure the label and day count keep the texts the layout gives them.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
}
