/*
 * Binds the card_layoutcompanyprice layout, a CardView root holding one ImageView with id
 * productN, and exposes that image as a public final field. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up productN once and either returns the binding or throws.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class CardLayoutcompanypriceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView productN;

  private CardLayoutcompanypriceBinding(@NonNull CardView rootView, @NonNull ImageView productN) {
    this.rootView = rootView;
    this.productN = productN;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutcompanypriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutcompanypriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; the view joins the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_layoutcompanyprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutcompanypriceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips the return and falls through to the throw, which names productN in the
    // package:type/entry form that Resources.getResourceName returns.
    missingId: {
      id = R.id.productN;
      ImageView productN = rootView.findViewById(id);
      if (productN == null) {
        break missingId;
      }

      return new CardLayoutcompanypriceBinding((CardView) rootView, productN);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
