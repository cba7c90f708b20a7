/*
 * Binds one promotion to each row of a RecyclerView. Each AndroidVersion item carries a Promotion
 * child key and an image value. The key is used to find that promotion's six text values in the
 * database, and the image value is loaded with Picasso. onCreateViewHolder inflates
 * promotion_item, ViewHolder caches its seven views, and onBindViewHolder fills them
 * asynchronously from the database. The list passed in is kept by reference, so getItemCount
 * follows its size.
 */
package com.tornenia.steelmenu.PromotionText;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.Version.AndroidVersion;

import java.util.ArrayList;

public class DataAdapterForTextPromotion extends RecyclerView.Adapter<DataAdapterForTextPromotion.ViewHolder> {


    private Context context;
    private DatabaseReference mDatabase;
    /**
     * Held by reference, not copied, and its order is the row order.
     */
    private ArrayList<AndroidVersion> android_versions;

    public DataAdapterForTextPromotion(Context context, ArrayList<AndroidVersion> android_versions) {
        this.context = context;
        this.android_versions = android_versions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.promotion_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Every bind starts its own one-time read of the whole database root. The holder is filled
        // when that read returns, unless it has been recycled for another position by then.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (viewHolder.getAdapterPosition() != position) {
                    return;
                }

                // Each value sits at Promotion/<item key>/<field name>. The field names are those
                // of Promotion's public fields, which is how AdminPromotionActivity's setValue
                // stores them, so renaming a field there changes the key that must be read here.
                viewHolder.companyName_view_name.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingcompanyNamevalue").getValue().toString());
                viewHolder.productDescription_view_name.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingproductDescriptionvalue").getValue().toString());
                viewHolder.nameContact_view_name.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingnameContactvalue").getValue().toString());
                viewHolder.address_view_name.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingaddressvalue").getValue().toString());
                viewHolder.otherInfo_view_name.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingotherInfovalue").getValue().toString());
                viewHolder.heading.setText(dataSnapshot.child("Promotion").child(android_versions.get(position).getAndroid_version_name()).child("headingvalue").getValue().toString());

                // The image is loaded after the text. fit() scales it to the ImageView's measured
                // size, so the load waits until the view is laid out.
                Picasso.get().load(android_versions.get(position).getAndroid_image_url()).fit().into(viewHolder.img);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });




    }

    @Override
    public int getItemCount() {
        return android_versions.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Every id
     * looked up here must exist in promotion_item, or the matching field is null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView companyName_view_name,heading;
        TextView productDescription_view_name;
        TextView nameContact_view_name ;
        TextView address_view_name ;
        TextView otherInfo_view_name ;
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            companyName_view_name = view.findViewById(R.id.companyName_view_name);
            productDescription_view_name = view.findViewById(R.id.productDescription_view_name);
            nameContact_view_name = view.findViewById(R.id.nameContact_view_name);
            address_view_name = view.findViewById(R.id.address_view_name);
            otherInfo_view_name = view.findViewById(R.id.otherInfo_view_name);
            heading = view.findViewById(R.id.heading);
            img=view.findViewById(R.id.image_view_upload);
        }
    }
}
