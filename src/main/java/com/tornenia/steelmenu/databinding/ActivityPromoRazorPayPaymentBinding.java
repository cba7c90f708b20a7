/*
 * Holds typed references to the fourteen views of the activity_promo_razor_pay_payment layout
 * under a ScrollView root: two ImageViews, three CardViews, three Buttons and six TextViews.
 * inflate creates the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind resolves the IDs one at a time, in the order the fields are declared, and constructs the
 * object only when none is null. Otherwise it throws a NullPointerException naming the first ID
 * that failed.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityPromoRazorPayPaymentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names keep the layout IDs exactly, including the capitalised Contact, Profile and
   * Whatsapap, since each is looked up in R.id with the same spelling.
   */
  @NonNull
  public final ImageView Contact;

  /**
   * Unlike Contact and Whatsapap, this is a CardView; a view of another type under R.id.Profile
   * would make bind throw ClassCastException.
   */
  @NonNull
  public final CardView Profile;

  @NonNull
  public final ImageView Whatsapap;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final Button preview;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView212;

  @NonNull
  public final TextView textView214;

  @NonNull
  public final TextView textView22;

  /**
   * Only bind calls this, after every argument has been found, so no field is ever null.
   */
  private ActivityPromoRazorPayPaymentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView Contact, @NonNull CardView Profile, @NonNull ImageView Whatsapap,
      @NonNull Button button2, @NonNull Button button4, @NonNull CardView cardView5,
      @NonNull CardView cardView6, @NonNull Button preview, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView21, @NonNull TextView textView212,
      @NonNull TextView textView214, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.Contact = Contact;
    this.Profile = Profile;
    this.Whatsapap = Whatsapap;
    this.button2 = button2;
    this.button4 = button4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.preview = preview;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView212 = textView212;
    this.textView214 = textView214;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityPromoRazorPayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoRazorPayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's top view, then added to parent only on
    // request; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_promo_razor_pay_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoRazorPayPaymentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; when a check breaks out of the labeled block, it is the only
    // record of which view was missing.
    int id;
    // Lookups run in field order and stop at the first null; if both button4 and textView21 were
    // missing, the error would name button4 alone.
    missingId: {
      id = R.id.Contact;
      ImageView Contact = (ImageView) rootView.findViewById(id);
      if (Contact == null) {
        break missingId;
      }

      id = R.id.Profile;
      CardView Profile = (CardView) rootView.findViewById(id);
      if (Profile == null) {
        break missingId;
      }

      id = R.id.Whatsapap;
      ImageView Whatsapap = (ImageView) rootView.findViewById(id);
      if (Whatsapap == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = (Button) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = (Button) rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = (CardView) rootView.findViewById(id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = (CardView) rootView.findViewById(id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.preview;
      Button preview = (Button) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView212;
      TextView textView212 = (TextView) rootView.findViewById(id);
      if (textView212 == null) {
        break missingId;
      }

      id = R.id.textView214;
      TextView textView214 = (TextView) rootView.findViewById(id);
      if (textView214 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the ScrollView cast of the root comes
      // last.
      return new ActivityPromoRazorPayPaymentBinding((ScrollView) rootView, Contact, Profile,
          Whatsapap, button2, button4, cardView5, cardView6, preview, textView, textView2,
          textView21, textView212, textView214, textView22);
    }
    // For example, this gives "com.tornenia.steelmenu:id/textView22" when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
