/*
 * Shows GlobalProductModel rows as cards with a coloured trend sign, and filters them by product
 * or location text. The constructor keeps the caller's list as the displayed list and copies it
 * once into filteredProduct, the full set every search starts from. publishResults clears and
 * refills the caller's list in place, so the activity's list changes with each search. A tap on a
 * card opens the Graph screen for that row's product and location label.
 */
package com.tornenia.steelmenu.Prices;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.Graph.Graph;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;
import java.util.List;

public class GlobalProductAdapter extends RecyclerView.Adapter<GlobalProductAdapter.Viewholder> implements Filterable {
    private Context context;
    private ArrayList<GlobalProductModel> productModelArrayList;
    private ArrayList<GlobalProductModel> filteredProduct;
    /**
     * context is kept so a card click can start the Graph activity.
     */
    public GlobalProductAdapter(Context context, ArrayList<GlobalProductModel> productModelArrayList) {
        this.context = context;
        this.productModelArrayList = productModelArrayList;
        // The copy is taken once, so later changes to the source list are not seen by the filter.
        this.filteredProduct = new ArrayList<>(productModelArrayList);
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method will work all activity and fragment
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_product_card, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // Rows come from the displayed list, which holds only the matches after a search.
        GlobalProductModel model = productModelArrayList.get(position);
        holder.cityName.setText(model.getCity_name());
        holder.prdName.setText(model.getProductName());
        holder.liveprice.setText(model.getPrice());
        holder.change.setText(model.getChange());
        holder.latestudate.setText(model.getLast_update());
        // The change text must parse as a whole number. "-3" gives a red down arrow, "4" a green
        // up arrow and "0" an equals sign in a third colour; text such as "1.5" makes parseInt
        // throw NumberFormatException.
        int changeValue = Integer.parseInt(model.getChange());
        if (changeValue < 0) {
            holder.change.setTextColor(Color.parseColor("red"));
            holder.sign.setText("\u2193");
            holder.sign.setTextColor(Color.parseColor("red"));
        } else if (changeValue > 0) {
            holder.change.setTextColor(Color.parseColor("green"));
            holder.sign.setText("\u2191");
            holder.sign.setTextColor(Color.parseColor("green"));
        } else if (changeValue == 0) {
            holder.change.setTextColor(Color.parseColor("#f6c863"));
            holder.sign.setText("=");
            holder.sign.setTextColor(Color.parseColor("#f6c863"));
        }
        // The intent carries the product and the displayed location label, which for company rows
        // includes the bracketed location.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Graph.class);
                intent.putExtra("product", model.getProductName());
                intent.putExtra("city", model.getCity_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView cityName;
        private TextView prdName;
        private TextView liveprice;
        private TextView sign;
        private TextView change;
        private TextView latestudate;

        public Viewholder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.name);
            prdName = itemView.findViewById(R.id.hindiname);
            liveprice = itemView.findViewById(R.id.liveprice);
            sign = itemView.findViewById(R.id.sign);
            change = itemView.findViewById(R.id.change);
            latestudate = itemView.findViewById(R.id.lastupdate);
        }
    }

    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call.
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<GlobalProductModel> filteredList = new ArrayList<>();
            // A null or empty query restores every row of the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(filteredProduct);
            } else {
                // Matching is a case-insensitive substring test on either the product name or the
                // location label. For example, the query " ST " becomes "st" and keeps a row whose
                // product is "Steel".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (GlobalProductModel item : filteredProduct) {
                    if (item.getProductName().toLowerCase().contains(filterPattern) || item.getCity_name().toLowerCase().contains(filterPattern))
                        filteredList.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is refilled in place because getItemCount and onBindViewHolder read it;
            // notifyDataSetChanged then redraws every row.
            productModelArrayList.clear();
            productModelArrayList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
