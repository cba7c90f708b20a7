/*
 * Binds the card_mandi_price layout, a CardView holding three EditTexts, one Button and six
 * TextViews, and keeps each in a public final field. The inflate overloads build the tree and hand
 * it to bind. bind resolves the ten ids in a fixed order and builds the binding only when every
 * one is found. The fields are set only in the private constructor, so a binding never points at
 * different views later.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class CardMandiPriceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText EDITChange;

  @NonNull
  public final EditText EDITLiveprice;

  @NonNull
  public final EditText EDITSign;

  @NonNull
  public final Button button12;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView hindiname;

  @NonNull
  public final TextView liveprice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rupeesign;

  @NonNull
  public final TextView sign;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CardMandiPriceBinding(@NonNull CardView rootView, @NonNull EditText EDITChange,
      @NonNull EditText EDITLiveprice, @NonNull EditText EDITSign, @NonNull Button button12,
      @NonNull TextView change, @NonNull TextView hindiname, @NonNull TextView liveprice,
      @NonNull TextView name, @NonNull TextView rupeesign, @NonNull TextView sign) {
    this.rootView = rootView;
    this.EDITChange = EDITChange;
    this.EDITLiveprice = EDITLiveprice;
    this.EDITSign = EDITSign;
    this.button12 = button12;
    this.change = change;
    this.hindiname = hindiname;
    this.liveprice = liveprice;
    this.name = name;
    this.rupeesign = rupeesign;
    this.sign = sign;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMandiPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMandiPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the card is added to it just below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_mandi_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMandiPriceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in the listed order and stop at the first null. If EDIT_sign is missing, id
    // still holds R.id.EDIT_sign at the break, the lookups from button12 through sign never run,
    // and the exception names EDIT_sign.
    missingId: {
      id = R.id.EDIT_change;
      EditText EDITChange = rootView.findViewById(id);
      if (EDITChange == null) {
        break missingId;
      }

      id = R.id.EDIT_liveprice;
      EditText EDITLiveprice = rootView.findViewById(id);
      if (EDITLiveprice == null) {
        break missingId;
      }

      id = R.id.EDIT_sign;
      EditText EDITSign = rootView.findViewById(id);
      if (EDITSign == null) {
        break missingId;
      }

      // Each id is assigned before its lookup, so a break always leaves id pointing at the view
      // that just failed.
      id = R.id.button12;
      Button button12 = rootView.findViewById(id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.hindiname;
      TextView hindiname = rootView.findViewById(id);
      if (hindiname == null) {
        break missingId;
      }

      id = R.id.liveprice;
      TextView liveprice = rootView.findViewById(id);
      if (liveprice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rupeesign;
      TextView rupeesign = rootView.findViewById(id);
      if (rupeesign == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      // This line runs only when all ten lookups succeeded. The cast needs the root itself to be a
      // CardView; any other root throws ClassCastException instead of the missing-view error.
      return new CardMandiPriceBinding((CardView) rootView, EDITChange, EDITLiveprice, EDITSign,
          button12, change, hindiname, liveprice, name, rupeesign, sign);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
