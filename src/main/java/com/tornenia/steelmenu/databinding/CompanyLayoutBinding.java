/*
 * Binds the company_layout layout, a ConstraintLayout holding a CarouselView from the synnapps
 * carousel library, a RecyclerView and two TextViews, and exposes them as public final fields. The
 * inflate overloads create the tree, and bind looks up carouselView, desctext, idRVCompany and
 * textView3 in that order. The binding only holds references; it sets no adapter, data or images
 * on the RecyclerView or carousel.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;
import com.synnapps.carouselview.CarouselView;

public final class CompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final TextView desctext;

  @NonNull
  public final RecyclerView idRVCompany;

  @NonNull
  public final TextView textView3;

  private CompanyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carouselView, @NonNull TextView desctext,
      @NonNull RecyclerView idRVCompany, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.desctext = desctext;
    this.idRVCompany = idRVCompany;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.company_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // carouselView is checked first, so a layout lacking both the carousel and the RecyclerView
    // reports only carouselView.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.desctext;
      TextView desctext = rootView.findViewById(id);
      if (desctext == null) {
        break missingId;
      }

      id = R.id.idRVCompany;
      // The id name idRVCompany is used unchanged as the field name.
      RecyclerView idRVCompany = rootView.findViewById(id);
      if (idRVCompany == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new CompanyLayoutBinding((ConstraintLayout) rootView, carouselView, desctext,
          idRVCompany, textView3);
    }
    // The name of the id left in id by the break becomes part of the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
