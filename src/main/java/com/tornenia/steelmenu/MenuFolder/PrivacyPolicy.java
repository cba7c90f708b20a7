/*
 * Only inflates its fixed layout when created; all content lives in that layout, and nothing is
 * read or saved.
 */
package com.tornenia.steelmenu.MenuFolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
