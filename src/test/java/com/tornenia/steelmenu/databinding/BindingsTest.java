/*
 * Inflates every view binding class by reflection, taking the class names from the source files in
 * the main databinding folder. Each class must give a non-null root, and the classes must number
 * exactly 28.
 */
package com.tornenia.steelmenu.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Material Components widgets only inflate under a theme that descends from
        // Theme.MaterialComponents, so the layouts are inflated with this one.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_DarkActionBar));
        // The path is relative to the working directory, so the test must run from the module
        // folder; each file name minus ".java" is used as a class name.
        File[] sources = new File("src/main/java/com/tornenia/steelmenu/databinding").listFiles();
        int count = 0;
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            Class<?> binding = Class.forName("com.tornenia.steelmenu.databinding." + name);
            // inflate throws when a declared view is missing or of another type.
            ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, inflated.getRoot());
            count++;
        }
        // The count pins the number of bindings, so adding or removing a layout's binding requires
        // changing this number.
        assertEquals(28, count);
    }
}
