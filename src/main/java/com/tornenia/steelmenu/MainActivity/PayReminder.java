/*
 * Shows a payment reminder dialog built from the days and month extras that MainActivity3 passes.
 * Pay Now opens RazorPayPayment and Later opens MainActivity2.
 */
package com.tornenia.steelmenu.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tornenia.steelmenu.Payment.RazorPayPayment;
import com.tornenia.steelmenu.R;

public class PayReminder extends AppCompatActivity {

    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_reminder);

        Intent intent = getIntent();
        int days = intent.getIntExtra("days", 0);
        int month = intent.getIntExtra("month", 0);
        builder = new AlertDialog.Builder(this);
        // Missing extras default to 0. A month of 0 selects the free-subscription wording;
        // otherwise the text reads e.g. "Your 3 months subscription will end in 2 days!".
        if (month == 0) {
            builder.setMessage("Your Free Subscription will end in " + days + " days!");
        } else
            builder.setMessage("Your " + month + " months " + "subscription will end in " + days + " days!");
        // setCancelable(false) stops the back button from dismissing the dialog, so a button is
        // the only way out. Neither button finishes this activity.
        builder.setCancelable(false)
                .setPositiveButton("Pay Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(PayReminder.this, RazorPayPayment.class));
                    }
                })
                .setNegativeButton("Later        ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(PayReminder.this, MainActivity2.class));
                    }
                })

                .setIcon(R.drawable.logosttel);

        AlertDialog alert = builder.create();
        alert.setTitle("Payment Reminder");
        alert.show();
    }
}
