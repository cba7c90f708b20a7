/*
 * Binds promotion cards into a RecyclerView and narrows them by a search text through Android's
 * Filter. Each search runs against the snapshot taken at construction, and its result is copied
 * into the drawn list before the view is refreshed. Tapping a card opens
 * ProductDescriptionActivity with that promotion's fields as string extras. Items the caller adds
 * after construction are drawn only until the next filter result replaces the list.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows promotion cards with a text filter. productModelArrayList is the caller's list and is what
 * gets displayed; filteredProduct is the full copy that every search runs against.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.Viewholder> implements Filterable {
    private Context context;
    private ArrayList<PromotionModel> productModelArrayList;
    private ArrayList<PromotionModel> filteredProduct;

    public PromotionAdapter(Context context, ArrayList<PromotionModel> productModelArrayList) {
        this.context = context;
        this.productModelArrayList = productModelArrayList;
        // A separate list is needed because publishResults clears the caller's list; without this
        // copy, the first search would wipe the source it searches.
        this.filteredProduct = new ArrayList<>(productModelArrayList);
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_card, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Read from the drawn list, so positions follow the current filter result.
        PromotionModel model = productModelArrayList.get(position);
        holder.shop.setText(model.getShopName());
        holder.product.setText(model.getProduct());
        holder.location.setText(model.getLocation());
        // Picasso loads the logo asynchronously and cancels any earlier request on the same
        // recycled ImageView.
        Picasso.get().load(model.getLink()).into(holder.logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this position's model and is replaced each time the holder
                // is rebound, so a recycled card opens the promotion it now shows.
                Intent intent = new Intent(context, ProductDescriptionActivity.class);
                intent.putExtra("shopname", model.getShopName());
                intent.putExtra("shopproduct", model.getProduct());
                intent.putExtra("shopgst", model.getGst());
                intent.putExtra("shoplocation", model.getLocation());
                intent.putExtra("shopmobile", model.getMobile());
                intent.putExtra("shopdescription", model.getDescription());
                intent.putExtra("imagedata", model.getLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView shop;
        private TextView product;
        private TextView location;
        private ImageView logo;

        public Viewholder(View itemView) {
            super(itemView);
            // Maps promo_card's views to shop name, product, location and logo.
            shop = itemView.findViewById(R.id.textView2);
            product = itemView.findViewById(R.id.textView3);
            location = itemView.findViewById(R.id.textView4);
            logo = itemView.findViewById(R.id.imageView2);
        }
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<PromotionModel> filteredList = new ArrayList<>();
            // A null or empty text restores the full snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(filteredProduct);
            } else {
                // A case-insensitive substring test against shop name, product and location.
                String filterPattern = constraint.toString().toLowerCase().trim();
                // For example, "  RICE " becomes "rice" and keeps a card whose product is "Basmati
                // Rice". A text of only spaces trims to "", which every field contains, so all
                // cards are kept.
                for (PromotionModel item : filteredProduct) {
                    if (item.getShopName().toLowerCase().contains(filterPattern) || item.getProduct().toLowerCase().contains(filterPattern) || item.getLocation().toLowerCase().contains(filterPattern))
                        filteredList.add(item);
                }
            }
            // performFiltering runs on a worker thread, so it only builds the result; the drawn
            // list is changed in publishResults, which runs on the main thread.
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            productModelArrayList.clear();
            productModelArrayList.addAll((List) results.values);
            // notifyDataSetChanged redraws every card, since the new list may differ at any
            // position.
            notifyDataSetChanged();
        }
    };
}
