/*
 * Shows a fixed repair screen with no handlers of its own; pressing back finishes this activity
 * together with the activities beneath it that share its affinity.
 */
package com.tornenia.steelmenu.Protect_Update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

public class Repairing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairing);
    }
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
