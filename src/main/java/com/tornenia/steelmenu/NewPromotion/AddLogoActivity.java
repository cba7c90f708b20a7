/*
 * Lets the user attach an optional logo image before moving on to the promotion payment screen,
 * carrying the mobile number from the incoming intent under "key". Upload opens an image picker;
 * onActivityResult keeps the picked image, previews it and reveals the submit button. Submit
 * uploads the image to Firebase Storage, fetches its download link, sends that link to the backend
 * with the mobile number, then opens the payment screen. Skip opens the payment screen directly
 * with no upload.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddLogoActivity extends AppCompatActivity {

    private Button upload,skip,submit;
    private ImageView img;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    int SELECT_PICTURE = 200;
    /**
     * Set by onActivityResult and read by the submit handler as the file to upload.
     */
    Uri selectedImageUri;
    ArrayList imagesEncodedList;
    String encoded,token,baseURL;
    FirebaseStorage storage;
    SharedPreferences sharedPreferences;
    private StorageReference folder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_promo_logo);

        img=findViewById(R.id.imageView3);
        skip=findViewById(R.id.button7);
        upload=findViewById(R.id.button8);
        submit=findViewById(R.id.button9);

        storage=FirebaseStorage.getInstance();
        folder = storage.getReference().child("ImageFolder");

        // Kept hidden until a pick returns an image, so the first tap on submit has a file to
        // upload.
        submit.setVisibility(View.GONE);

        // The mobile number passed in under "key"; it is forwarded unchanged to the payment screen
        // and sent with the logo link.
        final String mobile=getIntent().getStringExtra("key");

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skipping uploads nothing; the payment screen still gets the same mobile number.
                Intent intent=new Intent(AddLogoActivity.this,PromoRazorPayPayment.class);
                intent.putExtra("key",mobile);
                startActivity(intent);
            }
        });



        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageChooser();
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown first because the upload, link lookup and backend call all run in the
                // background before the next screen opens.
                Toast.makeText(AddLogoActivity.this, "Please Wait...", Toast.LENGTH_LONG).show();
                sharedPreferences = getSharedPreferences("MySharedPref",MODE_PRIVATE);
                // The API token here comes from the string resource, not from the shared
                // preferences.
                token = getString(R.string.myToken);
                baseURL="https://backend.example/app/";


                Uri file = selectedImageUri;
                // The object name is "Images" plus the URI's last path segment with no separator,
                // so a segment 42 gives ImageFolder/Images42. A later pick with the same segment
                // writes to the same object.
                final StorageReference ImageName = folder.child("Images" + file.getLastPathSegment());

                ImageName.putFile(file).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // The download link exists only after the upload succeeds. If the upload
                        // or the link lookup fails, the user is told and stays on this screen.
                        ImageName.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                Retrofit retrofit=new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
                                ApiInterface apiInterface=retrofit.create(ApiInterface.class);

                                // The download link travels as the request body, together with the
                                // token and the mobile number.
                                Call<JsonElement> imageSend=apiInterface.putImageData(token,mobile,new Image(String.valueOf(uri)));
                                imageSend.enqueue(new Callback<JsonElement>() {
                                    @Override
                                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                        if (!response.isSuccessful()) {
                                            Toast.makeText(getApplicationContext(), "Logo Not Saved!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonElement> call, Throwable t) {
                                        Toast.makeText(getApplicationContext(), "Logo Not Saved!", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // Navigation starts as soon as the call is queued and does not
                                // wait for the backend's answer; a failure is told over the next
                                // screen.
                                Intent intent=new Intent(AddLogoActivity.this,PromoRazorPayPayment.class);
                                intent.putExtra("key",mobile);
                                startActivity(intent);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(AddLogoActivity.this, "Upload Failed!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(AddLogoActivity.this, "Upload Failed!", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });



    }


    void imageChooser() {

        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(i, "Select Picture"), SELECT_PICTURE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        imagesEncodedList = new ArrayList();
        // A cancelled pick or another request code leaves the previous image and the submit button
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {

                Uri selectedImageUri = data.getData();
                // The field is overwritten even when the result carries no data URI.
                this.selectedImageUri=selectedImageUri;


                if (null != selectedImageUri) {
                    img.setImageURI(selectedImageUri);
                    submit.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
