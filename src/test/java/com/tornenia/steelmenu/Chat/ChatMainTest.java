/*
 * Robolectric tests of ChatMain's name form. A name typed and confirmed with b_login is stored
 * under "name" in the PREFS preferences and toasted as saved. A blank name is refused and leaves
 * the stored one as it was.
 */
package com.tornenia.steelmenu.Chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.tornenia.steelmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatMainTest {

    @Test
    public void savesTheTypedNameAsThePrefsName() {
        ChatMain chat = Robolectric.buildActivity(ChatMain.class, new Intent()).setup().get();
        ((EditText) chat.findViewById(R.id.et_name)).setText("Ravi Traders");
        chat.findViewById(R.id.b_login).performClick();
        // getString falls back to "", so a missing write fails this comparison instead of
        // throwing.
        assertEquals("Ravi Traders", chat.getSharedPreferences("PREFS", 0).getString("name", ""));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefused() {
        ChatMain chat = Robolectric.buildActivity(ChatMain.class, new Intent()).setup().get();
        // commit() writes synchronously, so "Ravi" is stored before the click; keeping it
        // afterwards shows that the refusal leaves the earlier value alone.
        chat.getSharedPreferences("PREFS", 0).edit().putString("name", "Ravi").commit();
        ((EditText) chat.findViewById(R.id.et_name)).setText("   ");
        chat.findViewById(R.id.b_login).performClick();
        assertEquals("Ravi", chat.getSharedPreferences("PREFS", 0).getString("name", ""));
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
    }
}
