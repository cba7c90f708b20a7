/*
 * Binds the fetch_layout layout, a ConstraintLayout holding a RecyclerView with id idRVCompany and
 * a TextView with id textView3, as public final fields. The inflate overloads build the tree, and
 * bind checks idRVCompany and then textView3. It returns the binding when both are found and
 * throws naming the first missing id otherwise.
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

public final class FetchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idRVCompany;

  @NonNull
  public final TextView textView3;

  private FetchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idRVCompany, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.idRVCompany = idRVCompany;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows layout params from the parent without attaching; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.fetch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If idRVCompany is absent, id holds R.id.idRVCompany at the break and textView3 is never
    // looked up, so only one missing id is reported per call.
    missingId: {
      id = R.id.idRVCompany;
      RecyclerView idRVCompany = rootView.findViewById(id);
      if (idRVCompany == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // This point is reached only when both views exist, and the root must be a ConstraintLayout.
      return new FetchLayoutBinding((ConstraintLayout) rootView, idRVCompany, textView3);
    }
    // The exception message uses the resource name of the id left in id by the break.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
