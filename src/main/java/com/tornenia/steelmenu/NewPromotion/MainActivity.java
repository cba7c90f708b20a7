/*
 * Lists paid promotions and shows featured ones in an image carousel, with a bottom bar that
 * switches between the app's main screens. onCreate fetches all promotions from the backend. Each
 * entry's payment value sends it to the shuffled RecyclerView list ("2") or to the carousel ("3");
 * entries with other values are left out. Carousel entries are stored as joined strings and split
 * again when a page is drawn or tapped, so the join order and the split indices must agree. The
 * search box filters the list through the adapter once it exists, and the register button hands
 * off to RegisterActivity.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.tornenia.steelmenu.Chat.ChatMain;
import com.tornenia.steelmenu.MainActivity.MainActivity2;
import com.tornenia.steelmenu.NewsSystem.NewsSystemActivity;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TrendSystem.TrendSystemActivity;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {

    private AutoCompleteTextView search;
    private ImageButton register;
    private PromotionAdapter productAdapter;
    /**
     * Filled from the backend response and handed to the adapter after shuffling.
     */
    private ArrayList<PromotionModel> productModelArrayList;
    CarouselView carouselView;
    SharedPreferences sharedPreferences;
    private RecyclerView productRV;
    // Carousel entries: promotion fields joined with "@@", image link last
    ArrayList<String> images = new ArrayList<>();

    String baseURL,token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpromo);

        search=findViewById(R.id.autoCompleteTextView);
        productRV=findViewById(R.id.idRVCompany);
        register=findViewById(R.id.imageButton);
        carouselView = findViewById(R.id.carouselView);

        productModelArrayList = new ArrayList<>();

        sharedPreferences=getSharedPreferences("MySharedPref",MODE_PRIVATE);
        // A token saved under "token" in the shared preferences is used first; otherwise the
        // string resource is used.
        token = sharedPreferences.getString("token", getString(R.string.myToken));
        baseURL="https://backend.example/app/";


        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // Marks this screen's own tab as selected when it opens.
        bottomNavigationView.setSelectedItemId(R.id.AdsMenu);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.PriceMenu:
                        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(intent);
                        // Passing 0 for both animations switches screens without a transition.
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.AdsMenu:
                        // Already on this screen, so nothing starts; returning true keeps the tab
                        // selected.
                        return true;
                    case R.id.NewsMenu:
                        Intent intent3 = new Intent(getApplicationContext(), NewsSystemActivity.class);
                        startActivity(intent3);
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.ForecastMenu:
                        Intent intent33 = new Intent(getApplicationContext(), TrendSystemActivity.class);
                        startActivity(intent33);
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.ReportMenu:
                        Intent intent2 = new Intent(getApplicationContext(), ChatMain.class);
                        startActivity(intent2);
                        overridePendingTransition(0,0);
                        return true;

                }
                // Returning false for an unknown item leaves the selection unchanged.
                return false;
            }
        });


        Retrofit retrofit=new Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface=retrofit.create(ApiInterface.class);
        // The call is asynchronous; the list, carousel and adapter are filled only in onResponse.
        apiInterface.getPromotionData(token).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx reply shows a retry prompt and leaves both the list and the carousel
                // empty.
                if (!response.isSuccessful()) {
                    Toast.makeText(MainActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each top-level key is one promotion, and the key itself is used later as the
                // shop's mobile number.
                JsonObject jsonObject=response.body().getAsJsonObject();
                for(String key:jsonObject.keySet()){
                    // Each field is read with toString, trimmed and stripped of quotes, so the
                    // JSON string "2" becomes 2 and matches. matches needs the whole value to
                    // equal the pattern, so 12 would not match "2".
                    if(jsonObject.get(key).getAsJsonObject().get("payment").toString().trim().replace("\"","").matches("2")){
                    productModelArrayList.add(new PromotionModel(jsonObject.get(key).getAsJsonObject().get("shopName").toString().trim().replace("\"",""),jsonObject.get(key).getAsJsonObject().get("product").toString().trim().replace("\"",""),
                            jsonObject.get(key).getAsJsonObject().get("gst").toString().trim().replace("\"",""),jsonObject.get(key).getAsJsonObject().get("location").toString().trim().replace("\"",""),
                            key,jsonObject.get(key).getAsJsonObject().get("description").toString().trim().replace("\"",""),
                            jsonObject.get(key).getAsJsonObject().get("link").toString().trim().replace("\"","")));
                    } else if(jsonObject.get(key).getAsJsonObject().get("payment").toString().trim().replace("\"","").matches("3")){
                        // The seven fields are joined with @@ in this order: shop name, product,
                        // gst, location, key, description, link. setImageForPosition splits them
                        // back by these positions.
                        images.add(jsonObject.get(key).getAsJsonObject().get("shopName").toString().trim().replace("\"","")+"@@"+
                                jsonObject.get(key).getAsJsonObject().get("product").toString().trim().replace("\"","")+"@@"+
                                jsonObject.get(key).getAsJsonObject().get("gst").toString().trim().replace("\"","")+"@@"+
                                jsonObject.get(key).getAsJsonObject().get("location").toString().trim().replace("\"","")+"@@"+key
                                +"@@"+jsonObject.get(key).getAsJsonObject().get("description").toString().trim().replace("\"","")
                                +"@@"+jsonObject.get(key).getAsJsonObject().get("link").toString().trim().replace("\"","") );
                    }
                }
                ImageListener imageListener = new ImageListener() {
                    @Override
                    public void setImageForPosition(int position, ImageView imageView) {
                        final String imagelist = images.get(position);
                        // Indices 0 to 6 follow the join order above, so these indices only line
                        // up when no field contains @@.
                        String[] place = imagelist.split("@@");
                        // Index 6 is the image link, which Picasso loads asynchronously into the
                        // carousel page.
                        Picasso.get().load(place[6]).into(imageView);

                        // Tapping a page opens the description screen with that promotion's
                        // fields; index 4, the record key, goes out as the mobile number.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(MainActivity.this,ProductDescriptionActivity.class);
                                intent.putExtra("shopname",place[0]);
                                intent.putExtra("shopproduct",place[1]);
                                intent.putExtra("shopgst",place[2]);
                                intent.putExtra("shoplocation",place[3]);
                                intent.putExtra("shopmobile",place[4]);
                                intent.putExtra("shopdescription",place[5]);
                                intent.putExtra("imagedata",place[6]);

                                startActivity(intent);
                            }
                        });
                    }
                };

                // The listener is attached before the page count because the carousel fills its
                // pages through it.
                carouselView.setImageListener(imageListener);
                carouselView.setPageCount(images.size());


                // The list order is random on each load.
                Collections.shuffle(productModelArrayList);
                // Created only after the data arrives, which is why the search watcher checks it
                // for null.
                productAdapter = new PromotionAdapter(MainActivity.this, productModelArrayList);
                LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
                productRV.setLayoutManager(manager);
                productRV.setAdapter(productAdapter);

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Connection and response-parsing failures land here, and the screen stays empty.
                Toast.makeText(MainActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter only exists once the promotions have loaded
                if (productAdapter != null) {
                    productAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish removes this screen, so going back from registration does not return
                // here.
                startActivity(new Intent(MainActivity.this,RegisterActivity.class));
                finish();
            }
        });


    }

}
