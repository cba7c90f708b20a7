/*
 * Gives typed access to the activity_refund layout: its ConstraintLayout root, one CardView and
 * two TextViews. inflate builds the tree and calls bind, which checks the three IDs in order and
 * returns an instance only when each is found. Otherwise it throws a NullPointerException with the
 * resource name of the first missing one.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView13;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  private ActivityRefundBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView13,
      @NonNull TextView textView5, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cardView13 = cardView13;
    this.textView5 = textView5;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    int id;
    // With cardView13 present but textView5 absent, the break leaves id at R.id.textView5, so the
    // message names textView5 and textView8 is never checked.
    missingId: {
      id = R.id.cardView13;
      CardView cardView13 = (CardView) rootView.findViewById(id);
      if (cardView13 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children are found.
      return new ActivityRefundBinding((ConstraintLayout) rootView, cardView13, textView5, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
