/*
 * Gives typed, non-null access to the fourteen child views of the activity_product_desc layout
 * plus its ConstraintLayout root. Both inflate overloads build the layout and pass the root to
 * bind, and bind can also be called directly on a tree that already exists. bind looks up each
 * view by ID in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first absent ID, so a layout that loses one of these
 * IDs fails when binding rather than on first use.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityProductDescBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the concrete ConstraintLayout; bind casts the root
   * to this type, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind only requires that something carries this ID and performs no
   * cast.
   */
  @NonNull
  public final View divider09;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final ImageButton imageButton5;

  @NonNull
  public final ImageView imageView228;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView313;

  @NonNull
  public final TextView textView690;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null.
   */
  private ActivityProductDescBinding(@NonNull ConstraintLayout rootView, @NonNull View divider09,
      @NonNull ImageButton imageButton4, @NonNull ImageButton imageButton5,
      @NonNull ImageView imageView228, @NonNull TextView textView10, @NonNull TextView textView14,
      @NonNull TextView textView18, @NonNull TextView textView24, @NonNull TextView textView28,
      @NonNull TextView textView313, @NonNull TextView textView690, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.divider09 = divider09;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.imageView228 = imageView228;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView24 = textView24;
    this.textView28 = textView28;
    this.textView313 = textView313;
    this.textView690 = textView690;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout parameters from; use
   * the other overload when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static ActivityProductDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters suited to it, while attaching is left to
    // the addView below so that the root itself is what gets bound; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDescBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when control leaves the labeled block early it holds the ID that
    // failed.
    int id;
    // Checks stop at the first miss: if imageButton4 and textView8 were both absent, only
    // imageButton4 would be reported, because textView8 is never looked up.
    missingId: {
      id = R.id.divider09;
      View divider09 = rootView.findViewById(id);
      if (divider09 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      // A view found under this ID but of another type makes the cast throw ClassCastException
      // rather than the missing-view error.
      ImageButton imageButton4 = (ImageButton) rootView.findViewById(id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.imageButton5;
      ImageButton imageButton5 = (ImageButton) rootView.findViewById(id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = R.id.imageView228;
      ImageView imageView228 = (ImageView) rootView.findViewById(id);
      if (imageView228 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = (TextView) rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView313;
      TextView textView313 = (TextView) rootView.findViewById(id);
      if (textView313 == null) {
        break missingId;
      }

      id = R.id.textView690;
      TextView textView690 = (TextView) rootView.findViewById(id);
      if (textView690 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      return new ActivityProductDescBinding((ConstraintLayout) rootView, divider09, imageButton4,
          imageButton5, imageView228, textView10, textView14, textView18, textView24, textView28,
          textView313, textView690, textView7, textView8, textView9);
    }
    // For example, this gives "com.tornenia.steelmenu:id/textView9" when only that last
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
