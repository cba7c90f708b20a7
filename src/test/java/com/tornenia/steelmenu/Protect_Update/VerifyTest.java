/*
 * Checks that the Verify screen shows the not_verified string exactly once, in a view that is
 * visible.
 */
package com.tornenia.steelmenu.Protect_Update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tornenia.steelmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Test
    public void showsTheNotSignedInText() {
        Verify verify = Robolectric.buildActivity(Verify.class, new Intent()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches the whole decor view for text that contains the string,
        // ignoring case. isShown then requires the view and all of its ancestors to be visible.
        verify.getWindow().getDecorView().findViewsWithText(found, verify.getString(R.string.not_verified), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
