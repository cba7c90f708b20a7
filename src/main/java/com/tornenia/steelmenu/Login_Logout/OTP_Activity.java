/*
 * Finishes phone sign-in. The verification id arrives in the intent under "auth", the user types
 * the code, and the two become a credential that is passed to Firebase sign-in. On success the
 * main screen opens and this one finishes, so Back does not return here. On failure the exception
 * message is shown and the user can try again.
 */
package com.tornenia.steelmenu.Login_Logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.tornenia.steelmenu.MainActivity.MainActivity3;
import com.tornenia.steelmenu.R;

/**
 * Takes the code sent to the phone and signs in with it, using the verification id that
 * LoginActivity passes under "auth".
 */
public class OTP_Activity extends AppCompatActivity {
    private EditText verifyCodeEdit;
    private Button verifyCodeBtn;
    private FirebaseAuth auth;
    private String verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        verifyCodeBtn = findViewById(R.id.verifycode_btn);
        auth = FirebaseAuth.getInstance();
        // This is read once, at creation, so every attempt on this screen pairs the typed code
        // with this same id.
        verificationId = getIntent().getStringExtra("auth");
        verifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = verifyCodeEdit.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(OTP_Activity.this, "Please enter the OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The credential is built locally from the id and the code; whether the code is
                // right is known only when the sign-in task completes.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
                auth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            startActivity(new Intent(OTP_Activity.this, MainActivity3.class));
                            finish();
                        } else {
                            // On failure the screen stays open with the typed code, so the user
                            // can correct it and press the button again.
                            Toast.makeText(OTP_Activity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
