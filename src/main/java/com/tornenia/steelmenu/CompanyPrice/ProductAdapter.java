package com.tornenia.steelmenu.CompanyPrice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

/**
 * Shows one product image per row. A tap passes the product name to CompanyActivity.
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
        // setting the product's image, as MandiAdapter does, from our modal class.
        ProductModel modal = productModelArrayList.get(position);

        Glide.with(context).load("https://images.example/app/MandiProduct/"+modal.getProduct_name()+".jpeg").into(holder.prodName);

        // A new listener replaces the old one on each bind, so a recycled row always opens its
        // current product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CompanyActivity.class);
                // The name comes from the model, as the row shows only the product's image.
                intent.putExtra("product",modal.getProduct_name());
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
        // creating variable for our image view.
        private ImageView prodName;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // initializing our image view.
            prodName = itemView.findViewById(R.id.productN);
        }
    }
}
