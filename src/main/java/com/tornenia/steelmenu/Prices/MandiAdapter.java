/*
 * Shows one image card per ProductModel and opens MandiPriceActivity for the tapped product. Glide
 * loads each image from a remote path built from the product name plus ".jpeg", so the name must
 * match the image's file name on the server. The adapter uses the list it is given as it stands,
 * with no copy and no filtering.
 */
package com.tornenia.steelmenu.Prices;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornenia.steelmenu.CompanyPrice.ProductModel;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

public class MandiAdapter extends RecyclerView.Adapter<MandiAdapter.Viewholder> {

    private Context context;
    private ArrayList<ProductModel> productModelArrayList;

    public MandiAdapter(Context context, ArrayList<ProductModel> productModelArrayList) {
        this.context = context;
        this.productModelArrayList = productModelArrayList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method will work all activity and fragment
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layoutcompanyprice, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        ProductModel model = productModelArrayList.get(position);
        // The product name is joined into the path as it is; for a name X, Glide loads the file
        // X.jpeg from the MandiProduct folder.
        Glide.with(context).load("https://images.example/app/MandiProduct/"+model.getProduct_name()+".jpeg").into(holder.prodName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product name is passed on, under the "product" extra.
                Intent intent = new Intent(context, MandiPriceActivity.class);
                intent.putExtra("product",model.getProduct_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the given list directly; an empty list shows no cards.
        return productModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private ImageView prodName;
        public Viewholder(View itemView) {
            super(itemView);
            prodName = itemView.findViewById(R.id.productN);
        }
    }
}
