/*
 * Tests GraphActivity directly against the Firebase database. There, "customer backup" holds
 * Counter, the current slot from 1 to 30, and Date, in milliseconds. Opening the screen more than
 * a day after Date copies each company's live price into the next slot, moves Counter on with 30
 * wrapping to 1, and adds exactly one day to Date. The cards then show the slots newest first,
 * each with its change against the slot before it.
 */
package com.tornenia.steelmenu.CompanyPrice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GraphActivityTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    /** Live prices of two TMT companies, their 30 backup slots, and the nodes the app also writes. */
    @Before
    public void setUp() {
        // Deleting the root gives every test the same starting tree.
        root.setValue(null);
        root.child("Promotion/1749790800000/shopName").setValue("Shree Ganesh Traders");
        root.child("sponsor/linkone").setValue("1");
        root.child("TMT/Punjab Rolling Mills/price").setValue("53800");
        root.child("TMT/Shree Balaji Steel/price").setValue("52300");
        // Shree Balaji's slot d holds 52000 + 10d, so day5 is 52050 and day30 is 52300; Punjab's
        // holds 53000 + 10d.
        for (int d = 1; d <= 30; d++) {
            root.child("customer backup/TMT/Punjab Rolling Mills/day" + d).setValue(String.valueOf(53000 + 10 * d));
            root.child("customer backup/TMT/Shree Balaji Steel/day" + d).setValue(String.valueOf(52000 + 10 * d));
        }
    }

    private void seed(long date, long counter) {
        root.child("customer backup/Date").setValue(date);
        root.child("customer backup/Counter").setValue(counter);
    }

    /** Opens Shree Balaji Steel's TMT graph and returns its first three cards, newest first. */
    private static String open() {
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class,
                new Intent().putExtra("product", "TMT").putExtra("customer", "Shree Balaji Steel")).setup().get();
        RecyclerView cards = graph.findViewById(R.id.idRVCard);
        // The reads are asynchronous, so this polls until the adapter is attached and more than
        // three cards are laid out.
        TestSupport.await(() -> cards.getAdapter() != null && cards.getChildCount() > 3);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            text.append(((TextView) cards.getChildAt(i).findViewById(R.id.pric)).getText()).append(' ')
                    .append(((TextView) cards.getChildAt(i).findViewById(R.id.priceChange)).getText()).append(", ");
        }
        assertEquals(30, cards.getAdapter().getItemCount());
        return text.toString();
    }

    private String value(String path) {
        // A one-element array lets the anonymous listener hand back its value; the wait ends only
        // once the path holds a value.
        Object[] value = new Object[1];
        root.child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        TestSupport.await(() -> value[0] != null);
        return String.valueOf(value[0]);
    }

    @Test
    public void advancesEachProductFromItsLiveNodeWrappingThirtyToOneAndReadsBackAcrossTheWrap() {
        // Just over a day ago, so opening the screen advances the backup.
        long then = System.currentTimeMillis() - DAY - 60000;
        seed(then, 30);
        // The same screen that advances the backup reads from the new slot.
        assertEquals("52300.0 0.0, 52300.0 +10.0, 52290.0 +10.0, ", open());
        // Date moves on by exactly one day from its old value, not to the current time.
        assertEquals("1 " + (then + DAY), value("customer backup/Counter") + " " + value("customer backup/Date"));
        assertEquals("52300 53800", value("customer backup/TMT/Shree Balaji Steel/day1") + " "
                + value("customer backup/TMT/Punjab Rolling Mills/day1"));

        // Date is now about a minute short of a day old, so a second open shows the same cards and
        // leaves Counter at 1.
        assertEquals("52300.0 0.0, 52300.0 +10.0, 52290.0 +10.0, ", open());
        assertEquals("1", value("customer backup/Counter"));
    }

    @Test
    public void aLiveCompanyWithNoBackupYetIsLeftOutAndTheOthersKeepTheirOwnSlots() {
        root.child("TMT/Apex Steel/price").setValue("51000");
        seed(System.currentTimeMillis() - DAY - 60000, 5);
        // Counter 5 becomes 6 and day6 takes 52300, giving +250 against day5's 52050; Apex Steel
        // has live data but no slots.
        assertEquals("52300.0 +250.0, 52050.0 +10.0, 52040.0 +10.0, ", open());
        // Each company's new slot takes its own live price, so Punjab's day6 is 53800, not Shree
        // Balaji's price.
        assertEquals("53800", value("customer backup/TMT/Punjab Rolling Mills/day6"));
    }

    @Test
    public void doesNotAdvanceWithinADay() {
        // A minute short of a day ago, so nothing advances: the cards begin at day5 with 52050,
        // and day6 keeps its seeded 52060.
        long recent = System.currentTimeMillis() - DAY + 60000;
        seed(recent, 5);
        assertEquals("52050.0 +10.0, 52040.0 +10.0, 52030.0 +10.0, ", open());
        assertEquals("5 " + recent + " 52060", value("customer backup/Counter") + " " + value("customer backup/Date")
                + " " + value("customer backup/TMT/Shree Balaji Steel/day6"));
    }
}
