/*
 * Binds a screen layout with a ConstraintLayout root to seven required children. They are a text
 * field with suggestions, an image carousel, a recycler list, an image button, a bottom navigation
 * bar and two text views. Callers get an instance from inflate or bind, then reach the views
 * through the public final fields and the root through getRoot. bind resolves the children in
 * declaration order and stops at the first ID it cannot find. The private constructor is called
 * only after every lookup succeeds, so it never receives a null child.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tornenia.steelmenu.R;
import com.synnapps.carouselview.CarouselView;

public final class ActivityMainpromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final RecyclerView idRVCompany;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView212;

  private ActivityMainpromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull CarouselView carouselView,
      @NonNull RecyclerView idRVCompany, @NonNull ImageButton imageButton,
      @NonNull BottomNavigationView navigation, @NonNull TextView textView,
      @NonNull TextView textView212) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.carouselView = carouselView;
    this.idRVCompany = idRVCompany;
    this.imageButton = imageButton;
    this.navigation = navigation;
    this.textView = textView;
    this.textView212 = textView212;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainpromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container while
    // attachToRoot stays false. The add below is done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mainpromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainpromoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check jump straight past the constructor call. Because id is
    // updated before every lookup, finding carouselView but not idRVCompany leaves id equal to
    // R.id.idRVCompany, and only that ID is reported even if later views are also absent.
    missingId: {
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) rootView.findViewById(id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.carouselView;
      // The view with this ID must be a CarouselView. Any other view class there throws
      // ClassCastException instead of the missing-ID error.
      CarouselView carouselView = (CarouselView) rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.idRVCompany;
      RecyclerView idRVCompany = (RecyclerView) rootView.findViewById(id);
      if (idRVCompany == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = (ImageButton) rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = (BottomNavigationView) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView212;
      TextView textView212 = (TextView) rootView.findViewById(id);
      if (textView212 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityMainpromoBinding((ConstraintLayout) rootView, autoCompleteTextView,
          carouselView, idRVCompany, imageButton, navigation, textView, textView212);
    }
    // Produces a name such as "com.tornenia.steelmenu:id/textView212".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name points the failure at the layout entry, not at a later
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
