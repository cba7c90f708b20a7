/*
 * Shows the companies that price one product, with each company's location, price, change and
 * date, for the product named in the launching intent. onCreate puts up a progress dialog and
 * reads the saved token. It then requests all company prices in one Retrofit call. The callback
 * takes the product's entry from the response, turns each company into a CustomerModel and hands
 * the list to CustomerAdapter on a vertical RecyclerView. The carousel listener uses two five-slot
 * arrays by position: one for the image to load and one for the link to open on a tap.
 */
package com.tornenia.steelmenu.CompanyPrice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompanyActivity extends AppCompatActivity {
    private ProgressDialog dialog;
    private DatabaseReference ads;
    private TextView title;
    SharedPreferences sharedPreferences;
    /**
     * sampleImages and links are parallel arrays. Carousel position n shows image n and opens link
     * n, so only positions 0 to 4 exist.
     */
    String[] sampleImages = new String[5];
    String[] links = new String[5];
    private FirebaseAnalytics mFirebaseAnalytics;
    CarouselView carouselView;
    private DatabaseReference ref;
    private RecyclerView companyRV;

    String token;
    String baseURL;
    private ArrayList<CustomerModel> customerModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_layout);
        // setDefaultNightMode applies to every AppCompat activity in the process, not just this
        // one, so the whole app is held in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        carouselView = findViewById(R.id.carouselView);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        dialog = new ProgressDialog(this);
        dialog
                .setMessage("Fetching Data , Please wait.\nGood Internet is Necessary");
        dialog.show();
        companyRV = findViewById(R.id.idRVCompany);
        title=findViewById(R.id.textView3);
        sharedPreferences = this.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // When no token has been saved, the string "1" is sent in its place.
        token = sharedPreferences.getString("token","1");
        baseURL = "https://price-service.example/api/";
        customerModelArrayList = new ArrayList<>();

        // The product extra is used twice: as the screen title and as the top-level key looked up
        // in the response.
        String product = getIntent().getStringExtra("product");

        title.setText(product);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit generates the ApiInterface implementation, and the Gson converter parses the
        // body into a JsonElement.
        ApiInterface api = retrofit.create(ApiInterface.class);

        Call<JsonElement> call1 = api.getCompanyPrices(token);

        // enqueue sends the request off the main thread. On Android, Retrofit delivers both
        // callbacks on the main thread, so they can touch views directly.
        call1.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement jsonElement = response.body();
                // An error status has no body; a product that is not a top-level key has no
                // companies. Either way the dialog closes and the user is asked to try again.
                if (jsonElement == null || !jsonElement.getAsJsonObject().has(product)) {
                    dialog.dismiss();
                    Toast.makeText(CompanyActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject products = jsonElement.getAsJsonObject();
                // The response is an object keyed by product, and each key inside it is a company
                // name.
                JsonObject innerObj = products.get(product).getAsJsonObject();
                // The dialog is dismissed here once the prices arrive, or above when they do not.
                dialog.dismiss();
                for (String name : innerObj.keySet()) {
                    // toString on a JSON string keeps its quotes, so quotes are stripped. For
                    // example, "\"5200\"" becomes 5200, while the number 5200 passes through
                    // unchanged. The same is done for all four fields.
                    String location = (innerObj.get(name).getAsJsonObject().get("location")).toString().replaceAll("\"","").trim();
                    String price = (innerObj.get(name).getAsJsonObject().get("price")).toString().replaceAll("\"","").trim();
                    String change = (innerObj.get(name).getAsJsonObject().get("change")).toString().replaceAll("\"","").trim();
                    String date = (innerObj.get(name).getAsJsonObject().get("date")).toString().replaceAll("\"","").trim();
                    // Gson's JsonObject keeps keys in the order they arrived, so the list follows
                    // the company order of the response.
                    customerModelArrayList.add(new CustomerModel(product, name, location, price, change, date));
                }
                // The adapter keeps this same list instance rather than a copy of it.
                CustomerAdapter adapter = new CustomerAdapter(CompanyActivity.this, customerModelArrayList);
                LinearLayoutManager manager =
                        new LinearLayoutManager(CompanyActivity.this, RecyclerView.VERTICAL, false);
                companyRV.setLayoutManager(manager);
                companyRV.setAdapter(adapter);
            }


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // onFailure runs only when no HTTP response was received. An error status arrives
                // in onResponse with a null body instead.
                dialog.dismiss();
                Toast.makeText(CompanyActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Maps each carousel position to its image and its click target.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Picasso loads the image asynchronously and sets it on the ImageView when it arrives.
            Picasso.get().load(sampleImages[position]).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap opens links[position] with ACTION_VIEW, which lets the system choose
                    // the app that handles the URI.
                    Uri uri = Uri.parse(links[position]);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
    };
}
