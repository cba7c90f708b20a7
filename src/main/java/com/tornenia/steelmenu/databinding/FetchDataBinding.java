/*
 * Binds the fetch_data layout, a ConstraintLayout with one TextView under textView6. With a single
 * view, bind checks it directly instead of using a labeled block. The outcome matches the other
 * bindings: it returns the binding when the view is found and throws a NullPointerException naming
 * the id when it is not.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class FetchDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView6;

  private FetchDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it just below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fetch_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchDataBinding bind(@NonNull View rootView) {
    TextView textView6 = rootView.findViewById(R.id.textView6);
    if (textView6 == null) {
      // The id appears here and in the lookup above rather than in a variable, so changing which
      // view is bound means editing both places.
      String resourceName = rootView.getResources().getResourceName(R.id.textView6);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new FetchDataBinding((ConstraintLayout) rootView, textView6);
  }
}
