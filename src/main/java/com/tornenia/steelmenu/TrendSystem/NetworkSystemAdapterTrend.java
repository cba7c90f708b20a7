/*
 * Binds trend posts to a list of cards: each position takes the TrendModel at that index and
 * writes its three text fields and a formatted date into the card's views. The adapter keeps the
 * caller's list by reference, so the trend screen can clear and refill that same list and call
 * notifyDataSetChanged to redraw it. Creating a card also forces the whole app into light mode.
 */
package com.tornenia.steelmenu.TrendSystem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NetworkSystemAdapterTrend extends RecyclerView.Adapter<NetworkSystemAdapterTrend.Viewholder> {
    private ArrayList < TrendModel > chatModelArrayList;
    private Context context;
    /**
     * Stores the list reference as given; later changes the caller makes to it show up on the next
     * bind.
     */
    public NetworkSystemAdapterTrend(Context context, ArrayList <TrendModel> chatModelArrayList) {
        this.context = context;
        this.chatModelArrayList = chatModelArrayList;
    }
    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Called for every new card, this keeps the app-wide night mode set to off no matter what
        // the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // to inflate the layout for each item of recycler view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trendsystemcard , parent, false);
        return new Viewholder(view);
    }
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(Viewholder holder, int position)  {
        // to set data to textview of each card layout
        TrendModel model = chatModelArrayList.get(position);
        // The name view always gets the literal text "userName", not a value from the model.
        holder.userName.setText("userName");
        holder.message.setText(model.getMessage());
        holder.messagehead.setText(model.getMessagehead());
        holder.messagetop.setText(model.getMessagetop());
        // The timestamp must be a decimal count of milliseconds, since it goes through
        // Long.parseLong; any other text throws NumberFormatException while binding.
        String timeStamp = model.getTimeStamp();
        // only the dd/MM/yyyy part of the formatted timestamp is shown
        String date = (String.valueOf((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss") : null).format(Long.parseLong(timeStamp))).substring(0,10));
        holder.date.setText(date);
    }
    @Override
    public int getItemCount() {
        // this method is used for showing number of card items in recycler view.
        return chatModelArrayList.size();
    }

    // View holder class holding the text views of each card.
    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView userName;
        private TextView message;
        private TextView messagehead;
        private TextView messagetop;
        private TextView date;
        public Viewholder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.Name);
            message= itemView.findViewById(R.id.news);
            messagehead= itemView.findViewById(R.id.Text);
            messagetop= itemView.findViewById(R.id.texttop);
            date = itemView.findViewById(R.id.Date);
        }
    }
}
