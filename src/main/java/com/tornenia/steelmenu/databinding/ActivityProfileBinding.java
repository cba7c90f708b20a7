/*
 * Binds the activity_profile layout, whose root is a ScrollView, to five typed fields: two Buttons
 * and three TextViews. inflate builds the tree and delegates to bind, which finds the views by ID
 * in declaration order and returns an instance only when all five exist. The first missing ID ends
 * the search and is reported by its full resource name in a NullPointerException.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * bind casts the layout root to ScrollView, so getRoot can return it without a further cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonphonenumber;

  @NonNull
  public final Button subscriptionover;

  @NonNull
  public final TextView subscriptiontext;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  private ActivityProfileBinding(@NonNull ScrollView rootView, @NonNull Button buttonphonenumber,
      @NonNull Button subscriptionover, @NonNull TextView subscriptiontext,
      @NonNull TextView textView, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.buttonphonenumber = buttonphonenumber;
    this.subscriptionover = subscriptionover;
    this.subscriptiontext = subscriptiontext;
    this.textView = textView;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that root is always the layout's own top view;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks here, past the return, with id left on the view that was not
    // found; for example, a missing subscriptiontext means buttonphonenumber and subscriptionover
    // were already found.
    missingId: {
      id = R.id.buttonphonenumber;
      Button buttonphonenumber = (Button) rootView.findViewById(id);
      if (buttonphonenumber == null) {
        break missingId;
      }

      id = R.id.subscriptionover;
      Button subscriptionover = (Button) rootView.findViewById(id);
      if (subscriptionover == null) {
        break missingId;
      }

      id = R.id.subscriptiontext;
      TextView subscriptiontext = (TextView) rootView.findViewById(id);
      if (subscriptiontext == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found.
      return new ActivityProfileBinding((ScrollView) rootView, buttonphonenumber, subscriptionover,
          subscriptiontext, textView, textView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
