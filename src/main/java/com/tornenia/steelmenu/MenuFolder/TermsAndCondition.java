/*
 * Only inflates the terms layout when created; the text comes from that layout, and the screen
 * keeps no state.
 */
package com.tornenia.steelmenu.MenuFolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

/**
 * Shows the terms and conditions.
 */
public class TermsAndCondition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
    }
}
