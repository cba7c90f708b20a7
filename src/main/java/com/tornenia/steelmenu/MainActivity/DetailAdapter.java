/*
 * Shows each DetailModel as a fetch_card row with its mobile text and status. The row's image
 * button opens the phone dialer for that number with a "+91" prefix. The adapter keeps the
 * caller's list object, so item count and binding follow whatever that list holds.
 */
package com.tornenia.steelmenu.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornenia.steelmenu.R;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.Viewholder> {
    private Context context;
    private ArrayList<DetailModel> productModelArrayList;
    ArrayList<DetailModel> arrayListcopy;

    public DetailAdapter(Context context, ArrayList<DetailModel> productModelArrayList){
        this.context = context;
        // Holds the same list object the activity filled, not a copy of it.
        this.productModelArrayList = productModelArrayList;
        arrayListcopy = new ArrayList<>(productModelArrayList);
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fetch_card, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {
        DetailModel model = productModelArrayList.get(i);
        viewholder.mobileno.setText(model.getMobile());
        viewholder.status.setText(model.getStatus());
        // Set again on every bind because holders are reused; the listener captures this
        // position's model.
        viewholder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a mobile of "12345" becomes "tel:+9112345".
                String number = "tel:+91"+model.getMobile();
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productModelArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView mobileno;
        private ImageButton mobile;
        private TextView status;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // The row's views are looked up once per holder, so binding only has to set their
            // text.
            mobileno = itemView.findViewById(R.id.textView3);
            mobile = itemView.findViewById(R.id.imageButton2);
            status = itemView.findViewById(R.id.status);
        }
    }
}
