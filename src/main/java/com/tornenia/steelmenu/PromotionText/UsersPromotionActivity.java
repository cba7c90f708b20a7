/*
 * Shows the stored promotions as the Ads tab of a bottom navigation bar. onCreate shows a progress
 * dialog and reads the Promotion node once. The node's child keys are collected into
 * android_version_names, and then initViews builds the RecyclerView. prepareData turns those keys
 * into AndroidVersion items in reverse order, each paired with one of five bundled drawables, and
 * DataAdapterForTextPromotion then fetches each promotion's text itself. The other tabs start
 * their own activities.
 */
package com.tornenia.steelmenu.PromotionText;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;
import com.tornenia.steelmenu.Version.AndroidVersion;

import java.util.ArrayList;
import java.util.Arrays;

public class UsersPromotionActivity extends AppCompatActivity {
    BottomNavigationView navigation;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ProgressDialog dialog;
    /**
     * Filled only in the read callback, so it stays empty until that returns, and prepareData must
     * run after it.
     */
    private ArrayList<String> android_version_names = new ArrayList<>();


    /**
     * The five drawables prepareData cycles through (indices 0 to 4).
     */
    ArrayList<Integer> android_image_urls = new ArrayList<>(Arrays.asList(R.drawable.promo_image1, R.drawable.promo_image2, R.drawable.promo_image3, R.drawable.promo_image4, R.drawable.promo_image5));
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_promotion);
        // Sets the default night mode for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Promotion , Please wait.\nGood Internet is Necessary");
        dialog.show();
        navigation = findViewById(R.id.navigation);
        // The Ads tab is selected before the listener is attached, so marking it does not start
        // any activity.
        navigation.setSelectedItemId(R.id.AdsMenu);
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true shows the tapped tab as selected. The Ads tab and any other id
                // fall through to false, and nothing starts. This activity is not finished, so it
                // stays on the back stack beneath the one started.
                switch (item.getItemId()) {

                    case R.id.PriceMenu:
                        Intent i5 = new Intent(getApplicationContext(),MainActivity2.class);
                        startActivity(i5);
                        // Zero for both animations makes the switch between tabs instant.
                        overridePendingTransition(0,0);
                        return true;

                    case R.id.NewsMenu:
                        Intent x = new Intent(getApplicationContext(),NewsSystemActivity.class);
                        startActivity(x);
                        overridePendingTransition(0,0);
                        return true;

                    case R.id.ForecastMenu:
                        Intent y= new Intent(getApplicationContext(),TrendSystemActivity.class);
                        startActivity(y);
                        overridePendingTransition(0,0);
                        return true;

                    case R.id.ReportMenu:
                        Intent z = new Intent(getApplicationContext(),ChatMain.class);
                        startActivity(z);
                        overridePendingTransition(0,0);
                        return true;
                }
                return false;
            }
        });

        // Reads "Promotion" once, with no live updates. If the read is cancelled, the dialog closes
        // and no list is built.
        FirebaseDatabase.getInstance().getReference().child("Promotion").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                dialog.dismiss();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Keys are added in the order Firebase returns the children of Promotion, and
                    // prepareData later reverses that order.
                    android_version_names.add(ds.getKey().toString());
                }
                initViews();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                dialog.dismiss();
                Toast.makeText(UsersPromotionActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });



    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that its own size does not depend on the adapter's content, so item
        // changes do not trigger a re-layout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ArrayList<AndroidVersion> androidVersions = prepareData();
        DataAdapterForTextPromotion adapter = new DataAdapterForTextPromotion(getApplicationContext() , androidVersions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns a raw ArrayList filled with AndroidVersion items. Names are taken from last to
     * first, and image indices count down through android_image_urls, starting at size % 5 and
     * wrapping from 0 to 4. For 7 keys, position starts at 2, so the rows get images 2, 1, 0, 4,
     * 3, 2, 1 while names run from index 6 down to 0. With no keys the loop is skipped and an
     * empty list is returned.
     */
    private ArrayList prepareData(){

        ArrayList android_version = new ArrayList<>();
        int position = android_version_names.size() % 5;
        for(int i=0;i<android_version_names.size();i++){
            AndroidVersion androidVersion = new AndroidVersion();
            androidVersion.setAndroid_version_name(android_version_names.get(android_version_names.size()-i-1));
            androidVersion.setAndroid_image_url(android_image_urls.get(position--));
            // The post-decrement reads the index first, so index 0 is used before this line wraps
            // it to 4. This keeps every index within 0 to 4.
            if (position==-1){position=4;}
            android_version.add(androidVersion);
        }
        return android_version;
    }
}
