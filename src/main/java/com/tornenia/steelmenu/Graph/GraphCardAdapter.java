/*
 * Binds GraphCardModel rows into graph_card views that show a date, a price and a change. The
 * change string is parsed as a float to choose its sign prefix and colour. The adapter holds the
 * caller's list directly, so the list's size and order are exactly what the RecyclerView displays.
 */
package com.tornenia.steelmenu.Graph;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.tornenia.steelmenu.CompanyPrice.GraphCardModel;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

public class GraphCardAdapter extends RecyclerView.Adapter<GraphCardAdapter.Viewholder> {
    private Context context;
    private ArrayList<GraphCardModel> cardModelArrayList;
    private DatabaseReference ref;
    // creating a constructor for our variables.
    public GraphCardAdapter(Context context, ArrayList<GraphCardModel> cardModelArrayList) {
        this.context = context;
        this.cardModelArrayList = cardModelArrayList;
    }
    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // below line is to inflate our layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_card,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, int position) {
        // setting data to our views of recycler view.
        GraphCardModel model = cardModelArrayList.get(position);
        holder.date.setText(model.getDate());
        holder.price.setText(model.getPrice());
        // The change must be numeric text; anything else throws NumberFormatException during
        // binding. For example, "5.0" shows as "+5.0" in green, "-2.5" stays as it is in red, and
        // "0" uses the third colour.
        Float tPrice = Float.parseFloat(model.getChange());
        if(tPrice > 0) {
            // Only positive values get an explicit "+", because negative strings already carry
            // their minus sign.
            holder.change.setText("+" + model.getChange());
            holder.change.setTextColor(Color.parseColor("#00ff00"));
        }
        else if(tPrice < 0){
            holder.change.setText(model.getChange());
            holder.change.setTextColor(Color.parseColor("#ff0000"));
        }
        else{
            holder.change.setText(model.getChange());
            holder.change.setTextColor(Color.parseColor("#CCCC00"));
        }
    }

    @Override
    public int getItemCount() {
        // returning the size of our array list.
        return cardModelArrayList.size();
    }

    // below class is to initialize all our variables.
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView date, price, change;
        /**
         * Looks up the three TextViews once per inflated card, so binding only sets text and
         * colour.
         */
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            price = itemView.findViewById(R.id.pric);
            change = itemView.findViewById(R.id.priceChange);
        }
    }
}
