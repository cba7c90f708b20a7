/*
 * Runs phone-number sign-in with Firebase phone authentication. The send button joins "+", the
 * picker's country code and the typed number, starts a 30-second on-screen countdown and passes
 * the number to PhoneAuthProvider together with mCallBacks. Automatic verification signs in
 * through signIn and moves to MainActivity3. A sent code is handed to OTP_Activity as the "auth"
 * extra after an 8-second wait, and a failure shows its message in red. onStart skips the screen
 * entirely when a user is already signed in.
 */
package com.tornenia.steelmenu.Login_Logout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.tornenia.steelmenu.MainActivity.MainActivity3;
import com.tornenia.steelmenu.MenuFolder.PrivacyPolicy;
import com.tornenia.steelmenu.MenuFolder.TermsAndCondition;
import com.tornenia.steelmenu.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity {
    private Button mSendOTPBtn;
    private TextView countdown;
    private FirebaseAuth auth;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBacks;
    /**
     * Replaced on every send click, so the callbacks only ever dismiss the dialog from the latest
     * click and assume a click has already run.
     */
    private ProgressDialog dialog;
    private TextView processText, Terms, Privacy;
    private FirebaseAnalytics mFirebaseAnalytics;
    private EditText countryCodeEdit,phoneNumberEdit;
    public int counter;
    CountryCodePicker ccp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This sets light mode for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mSendOTPBtn = findViewById(R.id.send_codebtn);
        processText = findViewById(R.id.text_process);
        countryCodeEdit = findViewById(R.id.input_country_code);
        phoneNumberEdit = findViewById(R.id.input_phone);
        countdown = findViewById(R.id.counttime);
        auth = FirebaseAuth.getInstance();
        Terms = findViewById(R.id.textView13);
        Privacy = findViewById(R.id.textView15);
        ccp = findViewById(R.id.ccp);
        Terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, TermsAndCondition.class);
                startActivity(intent);
            }
        });
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });
        // The listener reads mCallBacks only when clicked, so the callbacks assigned further down
        // in onCreate exist before any click can use them.
        mSendOTPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indeterminate progress dialog. onVerificationCompleted, onVerificationFailed or
                // the delayed hand-off after onCodeSent dismisses it.
                dialog = ProgressDialog.show(LoginActivity.this,"Please Wait..","Verifying Your Number",true);
                // Counts down 30 seconds in 1-second ticks. It starts before the input check, so
                // it runs even when the error branch below hides the countdown view.
                new CountDownTimer(30000,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        NumberFormat f = new DecimalFormat("00");
                        // Example: with 29500 ms left, min = 0 and sec = 29, shown as "00:29 sec".
                        // The minute part stays 0 for this 30-second timer.
                        long min = (millisUntilFinished / 60000) % 60;
                        long sec = (millisUntilFinished / 1000) % 60;
                        countdown.setText(f.format(min) + ":" + f.format(sec) + " sec");
                    }

                    @Override
                    public void onFinish() {
                        countdown.setText("00:00");
                    }
                }.start();

                Toast.makeText(getApplicationContext(), "Please Wait for OTP...", Toast.LENGTH_LONG).show();
                String country_code = ccp.getSelectedCountryCode();
                String phone_number = phoneNumberEdit.getText().toString();
                // Example: country code "91" and number "12345" give "+9112345".
                String complete_number =  "+"+ country_code + phone_number;
                // Only the case where both parts are empty is rejected here; any other
                // combination, including an empty phone number alone, goes on to verification.
                if (country_code.isEmpty() && phone_number.isEmpty())
                {
                    processText.setText("Please Enter Country Code and Phone Number");
                    processText.setTextColor(Color.RED);
                    processText.setVisibility(View.VISIBLE);
                    countdown.setVisibility(View.INVISIBLE);
                }
                else
                {
                    PhoneAuthOptions options =
                            PhoneAuthOptions.newBuilder(auth)
                                    .setPhoneNumber(complete_number)     // Phone number to verify
                                    .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                    .setActivity(LoginActivity.this)                 // Activity (for callback binding)
                                    .setCallbacks(mCallBacks)          // OnVerificationStateChangedCallbacks
                                    .build();
                    PhoneAuthProvider.verifyPhoneNumber(options);
                }
            }
        });
        mCallBacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                dialog.dismiss();
                signIn(phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                dialog.dismiss();
                processText.setText(e.getMessage());
                processText.setTextColor(Color.RED);
                processText.setVisibility(View.VISIBLE);
                countdown.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCodeSent(final String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(verificationId, forceResendingToken);
                processText.setText("OTP has been Sent");
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_LONG).show();
                processText.setVisibility(View.VISIBLE);
                // Waits 8 seconds, then closes the dialog and opens OTP_Activity with the
                // verification id under the "auth" extra. This activity is not finished, so it
                // stays below in the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Enter Your OTP...", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(LoginActivity.this, OTP_Activity.class);
                        intent.putExtra("auth",verificationId);
                        startActivity(intent);
                    }
                },8000);
            }
        };
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so coming back after a sign-in also
        // forwards to the main screen.
        if(auth.getCurrentUser() != null)
        {
            sendToMain();
        }
    }
    /**
     * finish() removes the login screen, so pressing back in MainActivity3 does not return here.
     */
    private void sendToMain() {
        Intent intent = new Intent(LoginActivity.this, MainActivity3.class);
        startActivity(intent);
        finish();
    }
    /**
     * On success the user goes to MainActivity3. On failure the exception message is shown in red,
     * while the countdown stays visible.
     */
    private void signIn(PhoneAuthCredential phoneAuthCredential) {
        auth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful())
                    sendToMain();
                else
                {
                    processText.setText(task.getException().getMessage());
                    processText.setTextColor(Color.RED);
                    processText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
