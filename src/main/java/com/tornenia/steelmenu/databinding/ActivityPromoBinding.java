/*
 * Maps the activity_promo layout, rooted in a RelativeLayout, onto six typed fields: two Buttons,
 * an EditText, an ImageView, a ProgressBar and a TextView. bind looks each up by its snake_case
 * ID, such as edit_text_file_name for editTextFileName, and builds the object only when all are
 * found. inflate creates the tree first and then calls bind. A missing view aborts binding with a
 * NullPointerException that carries the full resource name of the first ID not found.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ActivityPromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the layout IDs, which bind looks up in snake case, e.g.
   * R.id.button_choose_image for this one.
   */
  @NonNull
  public final Button buttonChooseImage;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final EditText editTextFileName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewShowUploads;

  private ActivityPromoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonChooseImage, @NonNull Button buttonUpload,
      @NonNull EditText editTextFileName, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewShowUploads) {
    this.rootView = rootView;
    this.buttonChooseImage = buttonChooseImage;
    this.buttonUpload = buttonUpload;
    this.editTextFileName = editTextFileName;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textViewShowUploads = textViewShowUploads;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout itself because attaching is deferred to addView; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, so the return is reached only if
    // all six IDs resolve; id then still names the first view that was absent, e.g.
    // R.id.progress_bar if only that one is missing.
    missingId: {
      id = R.id.button_choose_image;
      Button buttonChooseImage = (Button) rootView.findViewById(id);
      if (buttonChooseImage == null) {
        break missingId;
      }

      id = R.id.button_upload;
      Button buttonUpload = (Button) rootView.findViewById(id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.edit_text_file_name;
      EditText editTextFileName = (EditText) rootView.findViewById(id);
      if (editTextFileName == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_show_uploads;
      TextView textViewShowUploads = (TextView) rootView.findViewById(id);
      if (textViewShowUploads == null) {
        break missingId;
      }

      return new ActivityPromoBinding((RelativeLayout) rootView, buttonChooseImage, buttonUpload,
          editTextFileName, imageView, progressBar, textViewShowUploads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
