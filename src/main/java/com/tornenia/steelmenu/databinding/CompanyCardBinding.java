/*
 * Binds the company_card layout, a CardView with three EditTexts (changeDate, companyC, companyP)
 * and six TextViews (changeDateT, companyCT, companyN, companyPT, pric, product), each held in a
 * public final field. The inflate overloads build the tree and call bind. bind checks the nine ids
 * in declaration order and builds the binding only when every one resolves. For changeDate,
 * companyC and companyP a second id with a trailing T names a separate TextView, and each of the
 * pair is checked on its own.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class CompanyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText changeDate;

  @NonNull
  public final TextView changeDateT;

  @NonNull
  public final EditText companyC;

  @NonNull
  public final TextView companyCT;

  @NonNull
  public final TextView companyN;

  @NonNull
  public final EditText companyP;

  @NonNull
  public final TextView companyPT;

  @NonNull
  public final TextView pric;

  @NonNull
  public final TextView product;

  /**
   * The constructor is private, so every instance passes through bind's null checks first.
   */
  private CompanyCardBinding(@NonNull CardView rootView, @NonNull EditText changeDate,
      @NonNull TextView changeDateT, @NonNull EditText companyC, @NonNull TextView companyCT,
      @NonNull TextView companyN, @NonNull EditText companyP, @NonNull TextView companyPT,
      @NonNull TextView pric, @NonNull TextView product) {
    this.rootView = rootView;
    this.changeDate = changeDate;
    this.changeDateT = changeDateT;
    this.companyC = companyC;
    this.companyCT = companyCT;
    this.companyN = companyN;
    this.companyP = companyP;
    this.companyPT = companyPT;
    this.pric = pric;
    this.product = product;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the card its layout params, but the card is added to the parent only in the
    // step below.
    View root = inflater.inflate(R.layout.company_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If companyN is the first id absent, id equals R.id.companyN at the break, the four later
    // lookups are skipped, and the message names companyN even when pric or product are also
    // missing.
    missingId: {
      id = R.id.changeDate;
      EditText changeDate = rootView.findViewById(id);
      if (changeDate == null) {
        break missingId;
      }

      id = R.id.changeDateT;
      TextView changeDateT = rootView.findViewById(id);
      if (changeDateT == null) {
        break missingId;
      }

      // The EditText type is fixed here, so a view of an unrelated class under this id throws
      // ClassCastException at the assignment rather than the missing-view error.
      id = R.id.companyC;
      EditText companyC = rootView.findViewById(id);
      if (companyC == null) {
        break missingId;
      }

      id = R.id.companyCT;
      TextView companyCT = rootView.findViewById(id);
      if (companyCT == null) {
        break missingId;
      }

      id = R.id.companyN;
      TextView companyN = rootView.findViewById(id);
      if (companyN == null) {
        break missingId;
      }

      id = R.id.companyP;
      EditText companyP = rootView.findViewById(id);
      if (companyP == null) {
        break missingId;
      }

      id = R.id.companyPT;
      TextView companyPT = rootView.findViewById(id);
      if (companyPT == null) {
        break missingId;
      }

      id = R.id.pric;
      TextView pric = rootView.findViewById(id);
      if (pric == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      // This line runs only when all nine views were found, and the root must be a CardView for
      // the cast to succeed.
      return new CompanyCardBinding((CardView) rootView, changeDate, changeDateT, companyC, companyCT,
          companyN, companyP, companyPT, pric, product);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
