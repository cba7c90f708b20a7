/*
 * Binds a layout with a ConstraintLayout root to four required children: two text views, a code
 * entry field and a verify button. inflate builds the tree from the layout resource and passes it
 * to bind. bind looks up each child by ID in that order and throws with the resource name of the
 * first one absent. The fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityOTPBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final EditText verifyCodeEdit;

  @NonNull
  public final Button verifycodeBtn;

  private ActivityOTPBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull EditText verifyCodeEdit,
      @NonNull Button verifycodeBtn) {
    this.rootView = rootView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.verifyCodeEdit = verifyCodeEdit;
    this.verifycodeBtn = verifycodeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. The manual add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_o_t_p_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOTPBinding bind(@NonNull View rootView) {
    int id;
    // If textView10 and textView11 are found but verify_code_edit is not, id holds
    // R.id.verify_code_edit at the break. The error then names that entry, and verifycode_btn is
    // never checked.
    missingId: {
      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      EditText verifyCodeEdit = (EditText) rootView.findViewById(id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.verifycode_btn;
      Button verifycodeBtn = (Button) rootView.findViewById(id);
      if (verifycodeBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views. The root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new ActivityOTPBinding((ConstraintLayout) rootView, textView10, textView11,
          verifyCodeEdit, verifycodeBtn);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
