/*
 * Stands in for the trend screen for users who may not see it: it shows the bottom navigation with
 * the forecast tab selected and, over it, a dialog that cannot be closed by pressing back or
 * tapping outside. Choosing Subscribe opens the payment screen, finishes this one, and asks the
 * backend for the user's "Bank" details with the stored token, opening the payment screen again
 * when the reply is "1". Choosing Cancel opens the price screen. The navigation listener is the
 * other way out, sending the user to one of the four other tabs.
 */
package com.tornenia.steelmenu.TrendSystem;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.firebase.database.DatabaseReference;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FakeTrend extends AppCompatActivity {
    /**
     * Filled in and shown once at the end of onCreate; it is not reused afterwards.
     */
    AlertDialog.Builder builder;
    BottomNavigationView navigation;
    /**
     * Read from "MySharedPref" in onCreate, falling back to "1" when nothing was stored, and sent
     * with the backend request made from the Subscribe button.
     */
    String token ;
    /**
     * Created only after Subscribe is pressed, so it stays null until then.
     */
    private ProgressDialog dialogs;
    private DatabaseReference ref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_trend);
        builder = new AlertDialog.Builder(this);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The tab is selected before the listener is attached, so this selection does not start
        // any screen.
        navigation.setSelectedItemId(R.id.ForecastMenu);
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        token= sharedPreferences.getString("token","1");
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each recognised tab opens its screen with
                        // overridePendingTransition(0,0), so the switch has no animation;
                        // returning true marks the tab as selected, while false for any other id
                        // leaves the selection unchanged.
                        switch (item.getItemId()) {
                            case R.id.PriceMenu:
                                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                return true;
                            case R.id.NewsMenu:
                                Intent intent1 = new Intent(getApplicationContext(), NewsSystemActivity.class);
                                startActivity(intent1);
                                overridePendingTransition(0,0);
                                return true;

                            case R.id.AdsMenu:
                                Intent intent2= new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent2);
                                overridePendingTransition(0,0);
                                return true;
                            case R.id.ReportMenu:
                                Intent intent3 = new Intent(getApplicationContext(), ChatMain.class);
                                startActivity(intent3);
                                overridePendingTransition(0,0);
                                return true;
                        }
                        return false;
                    }
                });
        // The next setMessage call replaces this message, so only the subscription text appears;
        // the title is likewise replaced on the built dialog before it is shown.
        builder.setMessage("Click to Subscribe").setTitle("New Feature");
        // setCancelable(false) means back and outside taps do nothing, so one of the two buttons
        // must be pressed.
        builder.setMessage("Take Subscription To Open This Special Feature\uD83D\uDD25\uD83D\uDD25").setCancelable(false)
                .setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The payment screen is opened and this activity finished before the
                        // request is sent, so the request's callback runs after this screen has
                        // already closed.
                        startActivity(new Intent(FakeTrend.this, RazorPayPayment.class));
                        finish();
                        dialogs = new ProgressDialog(FakeTrend.this);
                        dialogs.setMessage("Fetching Subscription , Please wait.\nGood Internet is Necessary");
                        dialogs.show();
                        // A Retrofit instance of its own, pointed at a different base URL than the
                        // one the trend screen uses for its user lookup.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://backend2.example/app/")
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        ApiInterface api = retrofit.create(ApiInterface.class);
                        // Asks for the "Bank" detail of the user identified by the stored token;
                        // the reply is read as a plain string.
                        Call<String> call14 = api.getOtherDetails(token,"Bank");
                        call14.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call14, Response<String> response14) {
                                dialog.dismiss();
                                // Strips JSON quotes and spaces, so a reply of "\"1\"" compares
                                // equal to "1" and starts the payment screen again.
                                String status1 = response14.body().replaceAll("\"", "").trim();
                                if(status1.equals("1")){
                                    startActivity(new Intent(FakeTrend.this, RazorPayPayment.class));
                                    finish();
                                } }
                            @Override
                            public void onFailure(Call<String> call14, Throwable t) { }
                        });  }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the price screen without finishing this activity, so it stays on
                        // the back stack under it.
                        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(intent);
                        dialog.cancel(); } }).setIcon(R.drawable.logosttel);
        AlertDialog alert = builder.create();
        // Overrides the "New Feature" title set on the builder.
        alert.setTitle("Only Paid Member Allowed 🔒");
        alert.show(); }
}
