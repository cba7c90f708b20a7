/*
 * Activity that only inflates activity_verify; onCreate reads no extras and attaches no listeners.
 */
package com.tornenia.steelmenu.Protect_Update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

/**
 * Shown when no user is signed in.
 */
public class Verify extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
    }
}
