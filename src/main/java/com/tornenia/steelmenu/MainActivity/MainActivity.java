/*
 * Acts as a splash screen: it shows activity_main for 2000 ms, then opens LoginActivity. It then
 * reads the database once and copies sponsor/linkone into the "node" entry of the "MySharedPref"
 * preferences. The read starts after the login screen is launched, so its result arrives while the
 * login screen is already showing.
 */
package com.tornenia.steelmenu.MainActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornenia.steelmenu.Login_Logout.LoginActivity;
import com.tornenia.steelmenu.R;


public class MainActivity extends AppCompatActivity {
    DatabaseReference ref;
    SharedPreferences sharedPreferences;
    /**
     * The delay, in milliseconds, before the splash screen hands off.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so this first screen is created in light mode; the setting
        // applies to the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ref = FirebaseDatabase.getInstance().getReference();
        // new Handler() binds to the main thread's looper here, so the runnable runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(MainActivity.this,LoginActivity.class);
                startActivity(i);
                // The reference is the database root, so this single read fetches the whole tree
                // before the child path is looked up.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Object sponsorLink = snapshot.child("sponsor").child("linkone").getValue();
                        // Without sponsor/linkone the stored node stays as it is.
                        if (sponsorLink == null) {
                            return;
                        }
                        // toString also turns a non-string value, such as a number, into text
                        // before it is stored.
                        String linkone = sponsorLink.toString();
                        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sharedPreferences.edit();
                        // Writes only when the stored value differs, with "1" as the default.
                        if (!(sharedPreferences.getString("node","1").equals(linkone))){
                            editor2.putString("node",linkone);
                            editor2.apply();
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        },SPLASH_SCREEN_TIME_OUT);
    }
}
