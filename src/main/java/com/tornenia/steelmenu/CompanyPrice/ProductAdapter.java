package com.tornenia.steelmenu.CompanyPrice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;

import java.util.ArrayList;

/**
 * Shows one product name per row. A tap passes that name to CompanyActivity.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Viewholder> {

    // creating variables for our ArrayList and context
    private ArrayList<ProductModel> productModelArrayList;
    private Context context;
    // creating a constructor.
    public ProductAdapter(Context context, ArrayList<ProductModel> prodcutModelArrayList) {
        this.context = context;
        this.productModelArrayList = prodcutModelArrayList;
    }

    @NonNull
    @Override
    public ProductAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Light mode is forced again whenever a row is created, matching the activity that hosts
        // this list.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // passing our layout file for displaying our card item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layoutcompanyprice, parent, false);
        return new ProductAdapter.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapter.Viewholder holder, int position) {
        // setting data to our text views from our modal class.
        ProductModel modal = productModelArrayList.get(position);

        holder.prodName.setText(modal.getProduct_name());

        // A new listener replaces the old one on each bind, so a recycled row always opens its
        // current product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CompanyActivity.class);
                // The name is read from the TextView, so CompanyActivity receives the text exactly
                // as it is displayed.
                intent.putExtra("product",holder.prodName.getText().toString());
                // The context comes from the constructor. ProductActivity passes itself, so no
                // new-task flag is needed.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return productModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        // creating variable for our text view.
        private TextView prodName;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // initializing our text views.
            prodName = itemView.findViewById(R.id.productN);
        }
    }
}
