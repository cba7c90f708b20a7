/*
 * Binds the fetch_card layout, a CardView with an ImageButton and two TextViews under
 * imageButton2, status and textView3, and holds them as public final fields. The inflate overloads
 * build the tree and call bind. bind resolves the three ids in that order and returns the binding,
 * or throws naming the first id not found.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class FetchCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textView3;

  private FetchCardBinding(@NonNull CardView rootView, @NonNull ImageButton imageButton2,
      @NonNull TextView status, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageButton2 = imageButton2;
    this.status = status;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated card is never attached here; the next step attaches it
    // when asked.
    View root = inflater.inflate(R.layout.fetch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // With imageButton2 and status present but textView3 absent, id is R.id.textView3 when the
    // break runs, and the message names textView3.
    missingId: {
      // A view under this id that is not an ImageButton throws ClassCastException at the
      // assignment, before any null check.
      id = R.id.imageButton2;
      ImageButton imageButton2 = rootView.findViewById(id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new FetchCardBinding((CardView) rootView, imageButton2, status, textView3);
    }
    // Reached only through a break, so id names the first view that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
