/*
 * Collects a promotion from six text fields and stores it under Promotion/<current millisecond
 * count> in the Firebase Realtime Database. A click on submit first starts a one-time read of the
 * database root. Inside that callback the five required fields are checked, all six values are
 * copied into the public fields, and writeNewUser builds a Promotion and writes it. The Task
 * returned by the write decides whether MainActivity opens or an error toast appears. mDatabase is
 * static, so every instance shares one root reference, and each onCreate sets it again.
 */
package com.tornenia.steelmenu.PromotionText;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornenia.steelmenu.NewPromotion.MainActivity;
import com.tornenia.steelmenu.R;

import java.sql.Timestamp;

public class AdminPromotionActivity extends AppCompatActivity {
    private EditText companyName, productDescription, nameContact,address, otherInfo;
    /**
     * Filled from the form just before each write, so they hold the values of the latest accepted
     * submission.
     */
    public String companyNamevalue , productDescriptionvalue, nameContactvalue, addressvalue, otherInfovalue, headingvalue;
    private EditText heading;
    private Button submit;
    private static DatabaseReference mDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_promotion);

        companyName = findViewById(R.id.headingCompanyName);
        productDescription = findViewById(R.id.headingProductDescription);
        nameContact = findViewById(R.id.headingNameContact);
        address = findViewById(R.id.headingAddress);
        otherInfo = findViewById(R.id.headingOther);
        heading = findViewById(R.id.heading);
        submit= findViewById(R.id.button);
        mDatabase = FirebaseDatabase.getInstance().getReference();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                        try {
                            // getTime on a Timestamp built from the current time returns that same
                            // millisecond count, so str is its decimal text; for example
                            // 1234567890123 becomes "1234567890123". It is the child key, so two
                            // submissions in the same millisecond would share one node, and the
                            // later setValue would replace the earlier one.
                            String str = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());

                            // Only these five fields must be non-empty. The heading field is not
                            // checked and may be stored as an empty string. When the check fails,
                            // nothing is written.
                            if (TextUtils.isEmpty(companyName.getText().toString()) ||TextUtils.isEmpty(productDescription.getText().toString()) || TextUtils.isEmpty(nameContact.getText().toString()) || TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(otherInfo.getText().toString())) {
                                Toast.makeText(getApplicationContext(), "No Value", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                companyNamevalue = String.valueOf(companyName.getText());
                                productDescriptionvalue = String.valueOf(productDescription.getText());
                                nameContactvalue= String.valueOf(nameContact.getText());
                                addressvalue= String.valueOf(address.getText());
                                otherInfovalue= String.valueOf(otherInfo.getText());
                                headingvalue= String.valueOf(heading.getText());

                                // MainActivity starts once the write is stored; a refused
                                // write keeps the form.
                                writeNewUser(str,companyNamevalue, productDescriptionvalue, nameContactvalue, addressvalue,otherInfovalue,headingvalue).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            startActivity(new Intent(AdminPromotionActivity.this, MainActivity.class));
                                            Toast.makeText(getApplicationContext(), "Data Updated, Please Wait", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please Try Again!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        }
                        catch(Exception e)
                        {
                            // Any exception thrown while validating or starting the write ends
                            // here with this toast, whatever its cause. A failure reported later
                            // by the Task goes to the else branch above instead.
                            Toast.makeText(AdminPromotionActivity.this,"Empty not allowed",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // The root read was cancelled, so validation and the write never ran.
                        Toast.makeText(AdminPromotionActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });




    }


    /**
     * Argument order must match the Promotion constructor: company name, product description,
     * contact name, address, other info, heading. str is used only as the child key. setValue
     * replaces whatever was stored under that key, and the returned Task completes once the server
     * accepts or refuses the write.
     */
    public Task<Void> writeNewUser(String str,String headingcompanyNamevalue, String headingproductDescriptionvalue,String headingnameContactvalue, String headingaddressvalue,String headingotherInfovalue,String headingvalue) {
        Promotion user = new Promotion(headingcompanyNamevalue, headingproductDescriptionvalue, headingnameContactvalue, headingaddressvalue, headingotherInfovalue,headingvalue);
        return mDatabase.child("Promotion").child(str).setValue(user);

    }




}
