/*
 * Tests the users' promotion list, which reads the Promotion node from Firebase and shows each
 * entry's texts with a placeholder image. add stores entry n under a millisecond key that grows
 * with n, so a larger n is newer. row scrolls to a position and waits until the card's image shows
 * the expected colour, which tells which of the five placeholders was chosen. The tests check the
 * item count, every text field, newest-first order and the order in which the images cycle.
 */
package com.tornenia.steelmenu.PromotionText;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;
import com.tornenia.steelmenu.R;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsersPromotionActivityTest {
    // The colours of promo_image1..5.
    private static final int[] COLOURS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA};
    /**
     * Assigned in setUp, only after the tree has been cleared.
     */
    private DatabaseReference promotions;
    /**
     * Fixed when the test instance is built, so every key in one test shares the same base.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseDatabase.getInstance().getReference().setValue(null);
        promotions = FirebaseDatabase.getInstance().getReference().child("Promotion");
    }

    private void add(int n) {
        // For example, n = 1 gives now - 99000 and n = 7 gives now - 93000: all keys lie in the
        // past and rise with n.
        String key = String.valueOf(now - 100000 + n * 1000);
        promotions.child(key).setValue(new Promotion("Shop " + n, "Desc " + n, "Contact " + n, "Addr " + n, "Other " + n, "Head " + n));
    }

    /** Scrolls row i into view and waits until its text and image are bound. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i, int colour) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first.
        list.scrollToPosition(i);
        TestSupport.await(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            return h != null && colour == colourOf(h.itemView.findViewById(R.id.image_view_upload));
        });
        return list.findViewHolderForAdapterPosition(i);
    }

    /**
     * Returns 0 while the drawable is not yet a bitmap; 0 matches no entry of COLOURS, so row
     * keeps waiting.
     */
    private static int colourOf(ImageView view) {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // The centre pixel is enough because each placeholder is a single colour.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void onePromotionShowsWithItsTextsAndAPlaceholderImage() {
        add(1);
        UsersPromotionActivity screen = Robolectric.buildActivity(UsersPromotionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // One entry: the image index starts at 1 % 5 = 1.
        RecyclerView.ViewHolder h = row(list, 0, COLOURS[1]);
        // The texts may bind after the image, so they are awaited separately.
        TestSupport.await(() -> text(h, R.id.companyName_view_name).equals("Shop 1"));
        assertEquals("Desc 1", text(h, R.id.productDescription_view_name));
        assertEquals("Contact 1", text(h, R.id.nameContact_view_name));
        assertEquals("Addr 1", text(h, R.id.address_view_name));
        assertEquals("Other 1", text(h, R.id.otherInfo_view_name));
        assertEquals("Head 1", text(h, R.id.heading));
    }

    @Test
    public void sevenPromotionsComeNewestFirstWithImagesCyclingDownFromTwo() {
        for (int n = 1; n <= 7; n++) {
            add(n);
        }
        UsersPromotionActivity screen = Robolectric.buildActivity(UsersPromotionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getItemCount());

        // Placeholder index for each row: with seven entries it starts at 7 % 5 = 2, counts down,
        // and wraps from 0 to 4.
        int[] images = {2, 1, 0, 4, 3, 2, 1};
        for (int i = 0; i < 7; i++) {
            RecyclerView.ViewHolder h = row(list, i, COLOURS[images[i]]);
            // The newest key comes first, so row i shows Shop 7 - i: row 0 is Shop 7.
            String shop = "Shop " + (7 - i);
            TestSupport.await(() -> text(h, R.id.companyName_view_name).equals(shop));
        }
    }
}
