/*
 * Holds typed references to the logout layout's root and its two child views, so callers avoid
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by ID and stops with the resource name of the first one that is absent.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final TextView textView9;

  private ActivityLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button logoutBtn,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.logoutBtn = logoutBtn;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is done by hand below, so the parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id holding the ID of the first
    // missing view for the message below.
    missingId: {
      id = R.id.logout_btn;
      Button logoutBtn = (Button) rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityLogoutBinding((ConstraintLayout) rootView, logoutBtn, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
