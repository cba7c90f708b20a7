/*
 * Activity that shows the update layout and waits for the user: its button hands a store web
 * address to the system as a view intent, and the back key closes the app's task instead of
 * returning to the screen that opened it.
 */
package com.tornenia.steelmenu.Protect_Update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

/**
 * Shown when the backend names a newer version: the only way on is the app's Play Store page.
 */
public class Update extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Button update = findViewById(R.id.update_button);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The intent names no target app, so the system picks whichever installed app
                // handles this web address, such as the store app or a browser.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tornenia.steelmenu"));
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity, so back leaves the app.
        finishAffinity();
    }
}
