/*
 * Shows one promotion's details, passed in as intent extras by the promotions screen, and lets the
 * user dial or message the shop. The mobile extra gets the +91 prefix once, and both the dial
 * button and the WhatsApp button reuse that number.
 */
package com.tornenia.steelmenu.NewPromotion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.tornenia.steelmenu.R;

public class ProductDescriptionActivity extends AppCompatActivity {

    private TextView shop,prod,gstno,loc,desc;
    private ImageButton mob,wp;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_desc);

        shop=findViewById(R.id.textView690);
        prod=findViewById(R.id.textView7);
        gstno=findViewById(R.id.textView8);
        loc=findViewById(R.id.textView9);
        mob=findViewById(R.id.imageButton4);
        wp=findViewById(R.id.imageButton5);
        desc=findViewById(R.id.textView10);
        logo=findViewById(R.id.imageView228);


        Intent intent=getIntent();
        String shopname=intent.getStringExtra("shopname");
        String shopproduct=intent.getStringExtra("shopproduct");
        String shopgst=intent.getStringExtra("shopgst");
        String shoplocation=intent.getStringExtra("shoplocation");
        // Example: an extra 12345 gives +9112345, and a missing extra gives +91null.
        final String mobile="+91"+intent.getStringExtra("shopmobile");
        String shopdescription=intent.getStringExtra("shopdescription");
        String shopimage=intent.getStringExtra("imagedata");


        // Picasso loads the image link asynchronously into the logo view.
        Picasso.get().load(shopimage).into(logo);

        shop.setText(shopname);
        prod.setText(shopproduct);
        gstno.setText(shopgst);
        loc.setText(shoplocation);
        desc.setText(shopdescription);

        mob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dial = "tel:" + mobile;
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(dial));
                startActivity(intent);
            }
        });

        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ProductDescriptionActivity.this, "Opening Whatsapp", Toast.LENGTH_SHORT).show();
                // smsto with the package set to WhatsApp opens a chat with that number in WhatsApp
                // instead of the SMS app.
                Uri uri = Uri.parse("smsto:"+mobile);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);

                i.setPackage("com.whatsapp");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProductDescriptionActivity.this, "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
