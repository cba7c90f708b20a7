/*
 * Walks the chain of started activities from the launcher. Each screen is built through setup(),
 * printed, and given two seconds of simulated main-looper time. The activity that screen started
 * becomes the next screen, and the walk stops at a screen that starts nothing.
 */
package com.tornenia.steelmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android starts it: the launcher activity of the
 * manifest, with the local backend up. Prints every screen it reaches with the texts on it.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        // Writes sponsor/linkone into the local database before any screen is built, so screens
        // that read it find a value.
        FirebaseDatabase.getInstance().getReference().child("sponsor").child("linkone").setValue("1");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher intent against the manifest and takes the first match; get(0)
        // throws if no activity declares the launcher filter.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The resolved entry holds only a class name, so reflection loads it; asSubclass throws if
        // that class is not an Activity.
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(first, launch).setup().get();
        while (screen != null) {
            print(screen);
            // Runs every main-looper task due within two seconds, so delayed navigation fires; a
            // screen that waits longer than that counts as the end of the chain.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // getNextStartedActivity removes the intent it returns, and it returns null when the
            // screen started nothing.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        texts(screen.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // EditText and Button extend TextView, so fields and buttons print too; only the view's
        // own visibility is checked, not its parents'.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A view with no text prints its hint in brackets, so an empty input field still shows
            // its placeholder.
            if (text.length() > 0) {
                System.out.println("   " + text);
            } else if (hint != null) {
                System.out.println("   [" + hint + "]");
            }
        }
        // Recurses depth-first in child order, so lines print in the order the views sit in the
        // layout tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
