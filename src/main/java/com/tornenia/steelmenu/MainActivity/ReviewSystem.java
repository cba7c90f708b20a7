/*
 * Asks for a star rating. On submit it either thanks the user and returns to MainActivity2 or
 * opens the app's store listing, and it then marks the review as done in MySharedPref.
 */
package com.tornenia.steelmenu.MainActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.R;

public class ReviewSystem extends AppCompatActivity {


    RatingBar ratingbar;
    Button cancel, submit;

SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_system);
        addListenerOnButtonClick();

    }

    /**
     * Looks up both buttons after setContentView has inflated the layout, which findViewById
     * needs. One editor is created here and reused by every submit click.
     */
    public void addListenerOnButtonClick() {
        ratingbar = findViewById(R.id.ratingBar);
        cancel = findViewById(R.id.button10);
        submit = findViewById(R.id.button11);

        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Ratings of 4 or below, including 0, stay in the app; anything above 4
                        // opens the store page through an ACTION_VIEW intent.
                        if (ratingbar.getRating() <= 4) {
                            Toast.makeText(getApplicationContext(), "Thanks for rating!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(ReviewSystem.this, MainActivity2.class));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tornenia.steelmenu"));
                            startActivity(intent);
                        }
                        // "review" is stored as -1 whichever path was taken. Cancel writes
                        // nothing, so it leaves the stored value unchanged.
                        myEdit.putInt("review", -1);
                        myEdit.apply();
                    }
                });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(ReviewSystem.this, MainActivity2.class));
            }
        });


    }
}
