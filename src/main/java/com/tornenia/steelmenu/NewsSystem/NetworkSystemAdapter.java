/*
 * Binds a list of news records to cards in a RecyclerView. The adapter keeps the caller's list and
 * inflates one card per row. On each bind it copies a record's body, head and top text into the
 * card and renders the record's millisecond timestamp as a day/month/year date. The item count is
 * the list's size at the moment RecyclerView asks.
 */
package com.tornenia.steelmenu.NewsSystem;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NetworkSystemAdapter extends RecyclerView.Adapter<NetworkSystemAdapter.Viewholder> {

    private Context context;

                         //model array list
    private ArrayList<NewsModel> chatModelArrayList;

    // constructor
    public NetworkSystemAdapter(Context context, ArrayList<NewsModel> chatModelArrayList) {
        this.context = context;
        this.chatModelArrayList = chatModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sets the app-wide default night mode to off each time a card holder is created, so the
        // cards use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // inflate the news card layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newssystemcard, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, final int position) {
        final NewsModel model = chatModelArrayList.get(position);

        holder.userName.setText("userName");
        holder.message.setText(model.getMessage());
        holder.messagehead.setText(model.getMessagehead());
        holder.messagetop.setText(model.getMessagetop());

        // The timestamp must be a decimal count of milliseconds, or parseLong throws
        // NumberFormatException. The activity only builds models whose timestamp already parsed.
        long dateMillis = Long.parseLong(model.getTimeStamp());


                                     // time stamp conversion
        SimpleDateFormat simple = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            simple = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }
        // SimpleDateFormat accepts a Number here and treats it as milliseconds since the epoch, in
        // the device's default time zone.
        String result = String.valueOf(simple.format(dateMillis));
        // The first ten characters of a dd/MM/yyyy HH:mm:ss result are exactly the dd/MM/yyyy
        // part, so the time of day is dropped.
        result = result.substring(0, 10);
        holder.date.setText(result);
    }

    @Override
    public int getItemCount() {
        return chatModelArrayList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {

        private TextView userName, message, messagehead, messagetop, date;

        public Viewholder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.Name);
            message = itemView.findViewById(R.id.news);
            messagehead = itemView.findViewById(R.id.Text);
            messagetop = itemView.findViewById(R.id.texttop);
            date = itemView.findViewById(R.id.Date);
        }
    }
}
