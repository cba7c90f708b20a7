/*
 * Binds a list of price cards to a RecyclerView, where each row shows a date, a price and the
 * price change, with the change coloured by its sign. The caller supplies the list and the adapter
 * keeps that same reference and reads it by position. Edits made to the list later appear only
 * after the caller notifies the adapter.
 */
package com.tornenia.steelmenu.CompanyPrice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.tornenia.steelmenu.R;

import java.util.ArrayList;

public class GraphCardAdapter extends RecyclerView.Adapter<GraphCardAdapter.Viewholder> {

    // creating variables for our ArrayList and context
    private ArrayList<GraphCardModel> cardModelArrayList;
    private Context context;
    private DatabaseReference ref;
    // creating a constructor.
    public GraphCardAdapter(Context context, ArrayList<GraphCardModel> cardModelArrayList) {
        this.context = context;
        this.cardModelArrayList = cardModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // passing our layout file for displaying our card item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_card, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // setting data to our text views from our modal class.
        GraphCardModel modal = cardModelArrayList.get(position);
        holder.date.setText(modal.getDate());
        holder.price.setText(modal.getPrice());
        // The change text is parsed only to choose the sign and colour, and the text shown stays
        // as given. For example, "1.5" is positive, so it shows as "+1.5" in green. "-2" already
        // carries its minus, so it shows unchanged in red, and "0" shows in blue.
        Float changeValue = Float.parseFloat(modal.getChange());
        if(changeValue>0){
            holder.change.setText("+"+modal.getChange());
            holder.change.setTextColor(Color.parseColor("#00ff00"));
        }
        else if(changeValue<0){
            holder.change.setText(modal.getChange());
            holder.change.setTextColor(Color.parseColor("#ff0000"));
        }
        else{
            holder.change.setText(modal.getChange());
            holder.change.setTextColor(Color.parseColor("#0000ff"));
        }
    }

    @Override
    public int getItemCount() {
        return cardModelArrayList.size();
    }

    /**
     * Finds the three text views once for each inflated row, so binding a recycled row doesn't
     * search the view tree again.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        // creating variable for our text views.
        private TextView date,price,change;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // initializing our text views.
            date = itemView.findViewById(R.id.date);
            price = itemView.findViewById(R.id.pric);
            change=itemView.findViewById(R.id.priceChange);
        }
    }
}
