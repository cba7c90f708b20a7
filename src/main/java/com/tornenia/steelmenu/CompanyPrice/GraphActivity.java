/*
 * Shows a 30-day price history for one company of one product, as a line chart and as a list of
 * daily cards. onCreate reads the product and company from the intent and calls setData, which
 * reads the whole database root once. If a day or more has passed since the stored backup time, it
 * copies the live price of each company that already has a backup node into the next rotating
 * slot, from day1 to day30. It then advances the stored counter and time. Last, it reads the 30
 * slots backward from the counter, newest first, and builds the chart entries and cards from them.
 */
package com.tornenia.steelmenu.CompanyPrice;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornenia.steelmenu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GraphActivity extends AppCompatActivity {
    private TextView graphProductCity;
    /**
     * Stays null unless a rollover runs in this read. In that case it holds the price just written
     * for this product and company.
     */
    String BPrice;
    String product,customer;
    RecyclerView card;
    ArrayList<GraphCardModel> cardModelArrayList;
    LineChart lChart;

    private DatabaseReference ref;
    /**
     * Row n of uprice lists the company keys found under product n's backup node.
     */
    ArrayList<List<String>> uprice = new ArrayList<List<String>>();
    ArrayList<List<String>> nprice = new ArrayList<List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_layout);
        cardModelArrayList = new ArrayList<>();
        product=getIntent().getStringExtra("product");
        customer=getIntent().getStringExtra("customer");
        card=findViewById(R.id.idRVCard);
        lChart=findViewById(R.id.chart1);
        ref = FirebaseDatabase.getInstance().getReference();
        System.out.println("point1");
        // The range must stay 30, because the chart loop indexes dt from 29 down to 0 and the
        // slots wrap at 30.
        setData(30);


    }

    private void setData(int range) {
        XAxis xAxis = lChart.getXAxis();
        YAxis rightYAxis = lChart.getAxisRight();
        rightYAxis.setEnabled(false);
        xAxis.setValueFormatter(new MyAxisValueFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        List<Long> dt = new ArrayList<>();

        long now = new Date().getTime();

        //generate dates

        for (long g = 1; g <= range; g += 1) {
            dt.add(now - TimeUnit.DAYS.toMillis(g));
        }
        // The listener fires once and asynchronously, so the zoom at the end of this method runs
        // before any data is set.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                System.out.println("point2");
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<Entry> values1 = new ArrayList<>();
                // Date is the stored backup time in milliseconds, and Count is the number of the
                // slot written most recently, from 1 to 30.
                Long Date = Long.parseLong(snapshot.child("customer backup").child("Date").getValue().toString());
                Long Count = Long.parseLong(snapshot.child("customer backup").child("Counter").getValue().toString());
                // once a day, copy the current prices into the rotating 30-day backup slots
                if(new Date().getTime()-Date>=86400000){
                    System.out.println("point3");
                    ArrayList<String> Products= new ArrayList<String>();
                    for(DataSnapshot ds01: snapshot.child("customer backup").getChildren()){
                        // Date and Counter sit beside the product nodes under "customer backup",
                        // so they are skipped here.
                        if(!ds01.getKey().toString().equals("Date") && !ds01.getKey().toString().equals("Counter")) {
                            ArrayList<String> mem = new ArrayList<String>();
                            for (DataSnapshot ds02 : snapshot.child("customer backup").child(ds01.getKey().toString()).getChildren()) {
                                mem.add(ds02.getKey().toString());
                            }
                            uprice.add(mem);
                            Products.add(ds01.getKey().toString());
                        }
                    }
                    System.out.println(uprice);
                    // nprice collects the company keys under each product's live node, so row n
                    // belongs to Products.get(n) and uprice.get(n).
                    for(String ds01: Products){
                            ArrayList<String> mem = new ArrayList<String>();
                            for (DataSnapshot ds02 : snapshot.child(ds01).getChildren()) {
                                mem.add(ds02.getKey().toString());
                            }
                            nprice.add(mem);
                    }
                    System.out.println(nprice);
                    Count+=1;
                    // The slot number wraps after 30: a counter of 30 becomes 31 and is reset to
                    // 1.
                    if(Count==31){Count=Long.valueOf(1);}
                    String v =String.valueOf(Count);

                    for(int n=0;n<Products.size() ; n++){
                        for(int s=0 ;s<nprice.get(n).size() ;s++ ){
                            // A live company with no backup node yet is left out.
                            if (!uprice.get(n).contains(nprice.get(n).get(s))) {
                                continue;
                            }
                            // Reads the live price and writes it to the same company in the
                            // backup slot.
                            String price = snapshot.child(Products.get(n)).child(nprice.get(n).get(s)).child("price").getValue().toString();
                            ref.child("customer backup").child(Products.get(n)).child(nprice.get(n).get(s)).child("day" + v).setValue(price);
                            // The snapshot predates this write, so the slot read first is kept here.
                            if (Products.get(n).equals(product) && nprice.get(n).get(s).equals(customer)) {
                                BPrice = price;
                            }
                        }
                    }
                    ref.child("customer backup").child("Date").setValue(Date+86400000);
                    ref.child("customer backup").child("Counter").setValue(Count);
                }

                // count walks back from the newest slot and wraps from 0 to 30. With Count at 3,
                // the reads go day3, day2, day1, day30 and so on to day4.
                Long count = Count;
                ArrayList<Float> price =new ArrayList<>();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                for (Long x : dt) {
                    String j = String.valueOf(count);
                    // The value read must be numeric text for parseFloat. For the newest slot
                    // after a rollover, BPrice is used in place of the older snapshot value.
                    float z = Float.parseFloat(count.equals(Count) && BPrice != null ? BPrice : snapshot.child("customer backup").child(product).child(customer).child("day" + j).getValue().toString());
                    count-=1;
                    if(count==0){count=Long.valueOf(30);}
                    // price[i] pairs with dt[i], newest first.
                    price.add(z);
                }
                int cardIndex = 0;
                // index runs 29 to 0, so chart points are added oldest first, in the ascending x
                // order the line chart needs. cardIndex runs the other way, newest day first.
                for (int index = 29; index >= 0; index--) {
                    // x is a whole-day count since the epoch, which MyAxisValueFormatter turns
                    // back into a dd/MM label.
                    values1.add(new Entry(
                            TimeUnit.MILLISECONDS.toDays(dt.get(index)),
                            price.get(index)
                    ));
                    if(cardIndex<29) {
                        // Each card's change is that day's price minus the previous day's; for
                        // example, 520 and 500 give 20.0. The oldest card has no earlier day, so
                        // its change is 0.
                        float change1 = price.get(cardIndex) - price.get(cardIndex + 1);
                        cardModelArrayList.add(new GraphCardModel(sdf.format(dt.get(cardIndex)), String.valueOf(price.get(cardIndex)), String.valueOf(change1)));
                    }
                    else{
                        cardModelArrayList.add(new GraphCardModel(sdf.format(dt.get(cardIndex)), String.valueOf(price.get(cardIndex)), String.valueOf(0)));
                    }
                    cardIndex +=1;

                }
                GraphCardAdapter adapter= new GraphCardAdapter(GraphActivity.this,cardModelArrayList);
                LinearLayoutManager manager=new LinearLayoutManager(GraphActivity.this,RecyclerView.VERTICAL,false);
                card.setLayoutManager(manager);
                card.setAdapter(adapter);

                LineDataSet lineDataSet = new LineDataSet(values1, "Price trends");
                BarDataSet ds = new BarDataSet(values, "Backup Prices");
                LineDataSet lineDataSet1 = new LineDataSet(values1, "Price Backups and Trends           Date                    >>>>SCROLL RIGHT");

                ds.setColors(ColorTemplate.MATERIAL_COLORS);
                ds.setDrawValues(true);
                ds.setValueTextSize(8f);

                lineDataSet1.setDrawValues(true);
                lineDataSet1.setValueTextSize(10f);
                // The chart receives lineDataSet1 alone, which is built on the same entries as the
                // other line set.
                LineData dat = new LineData(lineDataSet1);
                dat.setDrawValues(true);
                lineDataSet1.setLineWidth(3);
                lChart.setData(dat);

                lChart.invalidate();
                // Scrolls the zoomed view to the x value 22 days back.
                lChart.moveViewToX(TimeUnit.MILLISECONDS.toDays(dt.get(21)));
                lineDataSet1.setColor(Color.parseColor("#FF8c00"));
                lineDataSet1.setCircleColor(Color.parseColor("#00ff00"));
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) { }
        });

        // Zooms the x axis fourfold, then turns off pinch scaling so the user can only drag along
        // the chart.
        lChart.zoom(4f,0,4f,0);
        lChart.setScaleEnabled(false);


    }

    private class MyAxisValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // value is a day count, as set in the entries, so it is scaled back to milliseconds
            // before formatting.
            long millis = TimeUnit.DAYS.toMillis((long) value);
            Date date = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            axis.setAxisLineWidth(1f);

            return sdf.format(date);
        }
    }

    /**
     * Formats a value as its float text followed by " $"; for example, 520.0 becomes "520.0 $".
     */
    private class MyValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return value + " $";
        }
    }


}
