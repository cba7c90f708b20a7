/*
 * Tests Graph, the mandi price chart for one product and city, through the REST backend. The Graph
 * node keeps counter and timestamp as strings, and MandiBackup keeps thirty day slots for each
 * product and city. After a day has passed, opening the screen copies live MandiPrice values into
 * the next slot for every product and city, not only the one shown. It then moves the counter on
 * by one and the timestamp by exactly one day.
 */
package com.tornenia.steelmenu.Graph;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class GraphTest {
    private static final long DAY = 86400000L;

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static void seed(String counter, long timestamp) {
        // Counter and timestamp are stored as JSON strings, which is why the assertions below
        // compare against quoted values.
        TestSupport.serverPut("Graph", "{\"counter\": \"" + counter + "\", \"timestamp\": \"" + timestamp + "\"}");
    }

    /** Opens the graph of Ingot in Raipur and returns its cards once all 30 are there. */
    private static RecyclerView open() {
        Graph graph = Robolectric.buildActivity(Graph.class,
                new Intent().putExtra("product", "Ingot").putExtra("city", "Raipur")).setup().get();
        RecyclerView cards = graph.findViewById(R.id.idRVCard);
        // Waits for all 30 adapter items rather than laid-out children.
        TestSupport.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 30);
        return cards;
    }

    private static String card(RecyclerView cards, int i) {
        return ((TextView) cards.getChildAt(i).findViewById(R.id.pric)).getText() + " "
                + ((TextView) cards.getChildAt(i).findViewById(R.id.priceChange)).getText();
    }

    /**
     * Waits half a second of real time so that any write the screen would make has arrived before
     * a test asserts that nothing changed.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestSupport.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void showsThirtyDaysOfBackupSlotsAsChartAndCards() {
        // An hour ago is within a day, so counter 3 stands: day3 shows 41200, +100 against day2's
        // 41100, and day2 shows -100 against day1.
        seed("3", System.currentTimeMillis() - DAY / 24);
        RecyclerView cards = open();
        Graph graph = (Graph) cards.getContext();
        assertEquals("Ingot ➤ Raipur", ((TextView) graph.findViewById(R.id.graphProductCity)).getText().toString());
        assertEquals("41200.0 +100.0", card(cards, 0));
        TextView change = cards.getChildAt(0).findViewById(R.id.priceChange);
        assertEquals(Color.parseColor("#00ff00"), change.getCurrentTextColor());
        assertEquals("41100.0 -100.0", card(cards, 1));
    }

    @Test
    public void slotsWrapFromThirtyToOneAndReadBackAcrossTheWrap() {
        // The live Ingot price in Raipur is 41700.
        TestSupport.serverPut("MandiPrice/Ingot/Raipur", "\"41700\"");
        long then = System.currentTimeMillis() - DAY - 60000;
        seed("30", then);
        // The same screen that advances the backup reads from the new slot.
        RecyclerView first = open();
        // Counter 30 wraps to 1 and day1 takes 41700, +700 against day30's 41000, which is itself
        // -300 against day29's 41300.
        assertEquals("41700.0 +700.0 41000.0 -300.0", card(first, 0) + " " + card(first, 1));
        TestSupport.await(() -> TestSupport.serverGet("Graph/counter").toString().equals("\"1\""));
        assertEquals("\"" + (then + DAY) + "\"", TestSupport.serverGet("Graph/timestamp").toString());
        // A Billet slot in Ludhiana is written too, while the screen shows Ingot in Raipur.
        TestSupport.await(() -> TestSupport.serverGet("MandiBackup/Billet/Ludhiana/day1").toString().equals("\"43800\""));

        RecyclerView cards = open();
        assertEquals("41700.0 +700.0", card(cards, 0));
        assertEquals("41000.0 -300.0", card(cards, 1));
        assertEquals("41300.0 -200.0", card(cards, 2));
    }

    @Test
    public void aRefusedOrFailedLoadClosesTheDialogAndSaysSo() {
        TestSupport.assertLoadFailuresSaid("Graph.json", () -> Robolectric.buildActivity(Graph.class,
                new Intent().putExtra("product", "Ingot").putExtra("city", "Raipur")).setup());
    }

    /**
     * One open advances at most one slot, even when several days have passed.
     */
    @Test
    public void theBackupAdvancesOnlyOnceADayHasPassedAndOneSlotAtATime() {
        long recent = System.currentTimeMillis() - DAY + 60000;
        seed("3", recent);
        open();
        settle();
        assertEquals("\"3\"", TestSupport.serverGet("Graph/counter").toString());
        assertEquals("\"" + recent + "\"", TestSupport.serverGet("Graph/timestamp").toString());
        // Within a day nothing moves: the counter stays "3" and day4 keeps its seeded 43300.
        assertEquals("\"43300\"", TestSupport.serverGet("MandiBackup/Billet/Ludhiana/day4").toString());

        // Three days old, yet the counter only goes from 3 to 4 and the timestamp moves by one
        // day, so it is still two days behind.
        long old = System.currentTimeMillis() - 3 * DAY;
        seed("3", old);
        open();
        TestSupport.await(() -> TestSupport.serverGet("MandiBackup/Billet/Ludhiana/day4").toString().equals("\"43800\""));
        settle();
        assertEquals("\"4\"", TestSupport.serverGet("Graph/counter").toString());
        assertEquals("\"" + (old + DAY) + "\"", TestSupport.serverGet("Graph/timestamp").toString());
        // day5 keeps its seeded 43000, so only the single next slot was written.
        assertEquals("\"43000\"", TestSupport.serverGet("MandiBackup/Billet/Ludhiana/day5").toString());
    }
}
