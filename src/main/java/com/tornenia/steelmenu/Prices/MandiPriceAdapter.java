/*
 * Shows each PriceModel as a card with the city name, Hindi name, price and change. The change
 * text and sign are colored by whether the change is negative, positive or neither, and edit
 * fields start with the same values. Tapping a card opens Graph with the product and city as
 * extras. The card's button sends the edited price and change to the server as two separate
 * requests. Each successful response updates its own label and the model, so later binds of that
 * row show the saved value.
 */
package com.tornenia.steelmenu.Prices;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.tornenia.steelmenu.Graph.Graph;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MandiPriceAdapter extends RecyclerView.Adapter<MandiPriceAdapter.Viewholder> {
    private Context context;
    /**
     * Held as passed in, not copied; rows are read by position, and getItemCount returns its size.
     */
    private ArrayList<PriceModel> productModelArrayList;

    public MandiPriceAdapter(Context context, ArrayList<PriceModel> productModelArrayList) {
        this.context = context;
        this.productModelArrayList = productModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Forces light mode each time a card is inflated, matching the setting in the activity's
        // onCreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mandi_price, parent, false);

        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        PriceModel productModel = productModelArrayList.get(position);
        holder.cityName.setText(productModel.getCity_name());
        holder.cityNameHindi.setText(productModel.getCity_name_hindi());
        holder.liveprice.setText(productModel.getPrice());
        holder.change.setText(productModel.getChange());
        // The edit fields start with the shown values, so saving without edits resends them
        // unchanged.
        holder.livepriceedit.setText(productModel.getPrice());
        holder.changeedit.setText(productModel.getChange());
        int changeint;
        // The change must be a whole number to be colored by sign; text such as "1.5" throws
        // NumberFormatException, falls back to 0 and is shown in yellow with "=".
        try {
            changeint = Integer.parseInt(productModel.getChange());
        } catch (NumberFormatException e) {
            changeint = 0;
        }
        // Color.parseColor accepts the names "red" and "green" as well as the "#rrggbb" form used
        // for the neutral case.
        if (changeint < 0) {
            holder.change.setTextColor(Color.parseColor("red"));
            holder.sign.setText("↓");
            holder.sign.setTextColor(Color.parseColor("red"));
        } else if (changeint > 0) {
            holder.change.setTextColor(Color.parseColor("green"));
            holder.sign.setText("↑");
            holder.sign.setTextColor(Color.parseColor("green"));
        } else if (changeint == 0) {
            holder.change.setTextColor(Color.parseColor("#f6c863"));
            holder.sign.setText("=");
            holder.sign.setTextColor(Color.parseColor("#f6c863"));
        }


       // The listener is set again on every bind and captures the model for this position, so a
       // reused card opens the graph for its current row.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
          public void onClick(View v) {
          Intent intent = new Intent(context, Graph.class);
          intent.putExtra("product" , productModel.getProductName());
          intent.putExtra("city" , productModel.getCity_name());
          context.startActivity(intent);
          }});

    // Sends two independent requests with no ordering between them. Each callback updates only its
    // own label and model value, once the server has stored it. The success toast comes only from
    // the change request.
    holder.changebtn.setOnClickListener(new View.OnClickListener() {
      @Override
             public void onClick(View v) {
          // Uses the same fixed base URL as the activity, built anew on each tap.
          Retrofit retrofit = new Retrofit.Builder()
                  .baseUrl("https://market-api.example/v1/")
                  .addConverterFactory(GsonConverterFactory.create())
                  .build();

          ApiInterface apiInterface = retrofit.create(ApiInterface.class);
          // The price is stored under the plain city name. productModel takes the saved strings
          // too, so rebinding this position shows them.
          Call<JsonElement> call = apiInterface.putMandiData(context.getString(R.string.myToken),productModel.getProductName(), productModel.getCity_name(), holder.livepriceedit.getText().toString());
          call.enqueue(new Callback<JsonElement>() {
              @Override
              public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a successful response copies the edited price into both the label and the
                // model; failures leave both as they were.
                if (response.isSuccessful()) {
                    holder.liveprice.setText(holder.livepriceedit.getText().toString());
                    productModel.setPrice(holder.livepriceedit.getText().toString());
                } else {
                    Toast.makeText(context, "Please Try Again!", Toast.LENGTH_SHORT).show();
                }
              }
              @Override
              public void onFailure(Call<JsonElement> call, Throwable t) {
                  Toast.makeText(context, "Network Error!", Toast.LENGTH_SHORT).show();
              }
          });
          // the change value is stored under the city name with a "C" suffix
          Call<JsonElement> calla = apiInterface.putMandiData(context.getString(R.string.myToken),productModel.getProductName(), productModel.getCity_name()+"C", holder.changeedit.getText().toString());
          calla.enqueue(new Callback<JsonElement>() {
              @Override
              public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                  // On an error status the change label and model keep their old values, and no
                  // success toast appears.
                  if (!response.isSuccessful()) {
                      Toast.makeText(context, "Please Try Again!", Toast.LENGTH_SHORT).show();
                      return;
                  }
                  holder.change.setText(holder.changeedit.getText().toString());
                  productModel.setChange(holder.changeedit.getText().toString());
                  Toast.makeText(context,"Price Changed Successfully!" , Toast.LENGTH_SHORT).show();

              }

              @Override
              public void onFailure(Call<JsonElement> call, Throwable t) {
                  Toast.makeText(context, "Network Error!", Toast.LENGTH_SHORT).show();
              }
          });
             }});
    }

    @Override
    public int getItemCount() {
        // One card per model; the count comes straight from the list passed to the constructor.
        return productModelArrayList.size();
    }

    /**
     * Looks up every view of a card once, when the card is created, so each bind only sets text,
     * colors and listeners.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView cityName, cityNameHindi, liveprice, change,sign;
        private Button changebtn;
        private EditText livepriceedit ,changeedit;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.name);
            cityNameHindi = itemView.findViewById(R.id.hindiname);
            liveprice = itemView.findViewById(R.id.liveprice);
            sign = itemView.findViewById(R.id.sign);
            change = itemView.findViewById(R.id.change);
            livepriceedit = itemView.findViewById(R.id.EDIT_liveprice);
            changeedit = itemView.findViewById(R.id.EDIT_change);
            changebtn = itemView.findViewById(R.id.button12);
        }
    }
}
