/*
 * Binds the promotion_item layout, a card with six text views and one image view, to typed fields.
 * inflate loads the layout and passes its root to bind. bind checks each child by id in a fixed
 * order and stops at the first missing one; otherwise it builds an immutable holder with the root
 * cast to CardView.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class PromotionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressViewName;

  @NonNull
  public final TextView companyNameViewName;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageViewUpload;

  @NonNull
  public final TextView nameContactViewName;

  @NonNull
  public final TextView otherInfoViewName;

  @NonNull
  public final TextView productDescriptionViewName;

  private PromotionItemBinding(@NonNull CardView rootView, @NonNull TextView addressViewName,
      @NonNull TextView companyNameViewName, @NonNull TextView heading,
      @NonNull ImageView imageViewUpload, @NonNull TextView nameContactViewName,
      @NonNull TextView otherInfoViewName, @NonNull TextView productDescriptionViewName) {
    this.rootView = rootView;
    this.addressViewName = addressViewName;
    this.companyNameViewName = companyNameViewName;
    this.heading = heading;
    this.imageViewUpload = imageViewUpload;
    this.nameContactViewName = nameContactViewName;
    this.otherInfoViewName = otherInfoViewName;
    this.productDescriptionViewName = productDescriptionViewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with true would return parent rather
    // than the card root; parent, if given, still supplies layout params. When attachToParent is
    // true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.address_view_name;
      TextView addressViewName = rootView.findViewById(id);
      if (addressViewName == null) {
        break missingId;
      }

      id = R.id.companyName_view_name;
      TextView companyNameViewName = rootView.findViewById(id);
      if (companyNameViewName == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_view_upload;
      ImageView imageViewUpload = rootView.findViewById(id);
      if (imageViewUpload == null) {
        break missingId;
      }

      id = R.id.nameContact_view_name;
      TextView nameContactViewName = rootView.findViewById(id);
      if (nameContactViewName == null) {
        break missingId;
      }

      id = R.id.otherInfo_view_name;
      TextView otherInfoViewName = rootView.findViewById(id);
      if (otherInfoViewName == null) {
        break missingId;
      }

      id = R.id.productDescription_view_name;
      TextView productDescriptionViewName = rootView.findViewById(id);
      if (productDescriptionViewName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new PromotionItemBinding((CardView) rootView, addressViewName, companyNameViewName,
          heading, imageViewUpload, nameContactViewName, otherInfoViewName,
          productDescriptionViewName);
    }
    // Example: if address_view_name is present but companyName_view_name is not, id holds
    // R.id.companyName_view_name here and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
