/*
 * Binds each company row to a card and sends the card's edited values back to the price service
 * when the card is tapped. Each card shows price, change and date twice: once in an editable field
 * and once in read-only text. The read-only change also gets a sign and a colour that depend on
 * whether it is positive, negative or zero. A tap rereads the token and builds a Retrofit client.
 * It then fires four independent putCompanyData calls, for date, price, change and location. Three
 * of these values come from the editable fields as the user left them; location comes from the
 * model.
 */
package com.tornenia.steelmenu.CompanyPrice;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Prices.ApiInterface;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.Viewholder> {

    /**
     * The constructor stores the caller's list itself, so getItemCount and binding always read the
     * caller's current contents.
     */
    private ArrayList<CustomerModel> customerModelArrayList;
    /**
     * Used for toasts and for reading SharedPreferences when a card is tapped.
     */
    private Context context;
    private DatabaseReference ref;
    /**
     * sharedPreferences, token and baseURL are shared by all cards and reassigned on every tap, so
     * they hold the values from the latest tap.
     */
    SharedPreferences sharedPreferences;
    String token;
    String baseURL ;

    public CustomerAdapter(Context context, ArrayList<CustomerModel> customerModelArrayList) {
        this.context = context;
        this.customerModelArrayList = customerModelArrayList;}

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still gives the card layout params suited to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_card, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        CustomerModel model = customerModelArrayList.get(position);
        holder.prodName.setText(model.getProduct_name());
        holder.custName.setText(model.getCustomer_name());
        holder.custLoc.setText(model.getCustomer_location());
        // Each value fills both its editable field and its read-only twin. The twin keeps the
        // fetched value while the user edits the field.
        holder.custPrice.setText(model.getCustomer_price());
        holder.custPriceT.setText(model.getCustomer_price());
        holder.custChange.setText(model.getCustomer_change());
        holder.custChangeT.setText(model.getCustomer_change());
        holder.custDate.setText(model.getCustomer_date());
        holder.custDateT.setText(model.getCustomer_date());
        // parseInt needs a whole number within int range, so the stored change must be one. For
        // example, "-15" parses to -15 and takes the red branch.
        int change = Integer.parseInt(model.getCustomer_change());
        if(change > 0)
        {
            // Positive values get an explicit plus, so "12" shows as "+12" in green; negative
            // values already carry their minus.
            holder.custChangeT.setText("+"+model.getCustomer_change());
            holder.custChangeT.setTextColor(Color.parseColor("#00ff00"));

        }
        else if(change < 0){
            holder.custChangeT.setText(model.getCustomer_change());
            holder.custChangeT.setTextColor(Color.parseColor("#ff0000"));
        }
        else {
            // A zero change is shown unchanged, in blue.
            holder.custChangeT.setText(model.getCustomer_change());
            holder.custChangeT.setTextColor(Color.parseColor("#0000ff"));
        }
            // A fresh listener is set on every bind and replaces the one from the view's previous
            // row. A recycled card therefore always sends the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Preferences are reread on each tap, so a token saved after the list was
                        // built is still used.
                        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                        token = sharedPreferences.getString("token","1");
                        baseURL = "https://price-service.example/api/";
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(baseURL)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        // A new Retrofit instance is built on every tap.
                        ApiInterface api = retrofit.create(ApiInterface.class);

                        // Each field goes in its own request naming product, company, field name
                        // and value. The four run independently and may finish in any order; each
                        // one that is not stored says so.
                        Call<JsonElement> call2 = api.putCompanyData(token,
                                holder.prodName.getText().toString(),
                                holder.custName.getText().toString(),
                                "date",
                                holder.custDate.getText().toString().replaceAll("/", "-").trim());

                        call2.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                // onResponse runs for every HTTP status. isSuccessful is true only
                                // for 2xx, so any other status shows the warning too.
                                if (!response.isSuccessful()) {
                                    Toast.makeText(context, "Date Not Saved!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Toast.makeText(context, "Date Not Saved!", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The price is sent exactly as typed, without the trimming applied to the
                        // date.
                        Call<JsonElement> call3 = api.putCompanyData(token,
                                holder.prodName.getText().toString(),
                                holder.custName.getText().toString(),
                                "price",
                                holder.custPrice.getText().toString());

                        call3.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                if (!response.isSuccessful()) {
                                    Toast.makeText(context, "Price Not Saved!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Toast.makeText(context, "Price Not Saved!", Toast.LENGTH_SHORT).show();
                            }
                        });

                    // The change comes from the editable field, not from the signed read-only
                    // text, so the display-only plus sign is never sent.
                    Call<JsonElement> call4 = api.putCompanyData(token,
                            holder.prodName.getText().toString(),
                            holder.custName.getText().toString(),
                            "change",
                            holder.custChange.getText().toString());

                    call4.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (!response.isSuccessful()) {
                                Toast.makeText(context, "Change Not Saved!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            Toast.makeText(context, "Change Not Saved!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Location has no editable field on the card, so the model's value is sent
                    // back as it was fetched.
                    Call<JsonElement> call5 = api.putCompanyData(token,
                            holder.prodName.getText().toString(),
                            holder.custName.getText().toString(),
                            "location",
                            model.getCustomer_location());

                    call5.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (!response.isSuccessful()) {
                                Toast.makeText(context, "Location Not Saved!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            Toast.makeText(context, "Location Not Saved!", Toast.LENGTH_SHORT).show();
                        }
                    });
            }
        });

    }

    @Override
    public int getItemCount() {
        return customerModelArrayList.size();
    }

    /**
     * Looks up each card's views once when the card is created, so binding does not repeat
     * findViewById.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView prodName, custName, custLoc, custPriceT, custChangeT, custDateT;
        /**
         * Only these three EditTexts feed the values a tap sends; the TextViews above are display
         * only.
         */
        private EditText custPrice, custChange, custDate;



        public Viewholder(@NonNull View itemView) {
            super(itemView);
            prodName = itemView.findViewById(R.id.product);
            custName = itemView.findViewById(R.id.companyN);
            custLoc = itemView.findViewById(R.id.pric);
            custPrice = itemView.findViewById(R.id.companyP);
            custPriceT = itemView.findViewById(R.id.companyPT);
            custChange = itemView.findViewById(R.id.companyC);
            custChangeT = itemView.findViewById(R.id.companyCT);
            custDate = itemView.findViewById(R.id.changeDate);
            custDateT = itemView.findViewById(R.id.changeDateT);
        }
    }
}
