/*
 * Binds the chatcard layout, a CardView with four TextViews under the ids Date, Name, Text and
 * product, and exposes them as public final fields. The inflate overloads create the tree. bind
 * then resolves the four ids in that order and builds the binding, or throws naming the first id
 * it could not find.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ChatcardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView Date;

  @NonNull
  public final TextView Name;

  @NonNull
  public final TextView Text;

  @NonNull
  public final TextView product;

  private ChatcardBinding(@NonNull CardView rootView, @NonNull TextView Date, @NonNull TextView Name,
      @NonNull TextView Text, @NonNull TextView product) {
    this.rootView = rootView;
    this.Date = Date;
    this.Name = Name;
    this.Text = Text;
    this.product = product;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the add below is the only place the
    // card joins the parent.
    View root = inflater.inflate(R.layout.chatcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatcardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Only the first absent id is reported. If both Name and product are missing, the break
    // happens at Name, and product would surface only on a later run once Name exists.
    missingId: {
      id = R.id.Date;
      TextView Date = rootView.findViewById(id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.Name;
      TextView Name = rootView.findViewById(id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.Text;
      TextView Text = rootView.findViewById(id);
      if (Text == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other class fails this cast with
      // ClassCastException.
      return new ChatcardBinding((CardView) rootView, Date, Name, Text, product);
    }
    // The message carries the resource name of the id that was current at the break.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
