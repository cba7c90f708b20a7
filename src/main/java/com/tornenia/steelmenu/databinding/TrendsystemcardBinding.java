/*
 * Binds the trendsystemcard layout, a CardView holding five text views and one image view, to
 * typed fields. inflate loads the layout and passes its root to bind. bind looks up each child by
 * id in declaration order and throws at the first one that is missing, naming its id, so a
 * returned binding has every field set.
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

public final class TrendsystemcardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView Date;

  @NonNull
  public final TextView Name;

  @NonNull
  public final TextView Text;

  @NonNull
  public final ImageView imageViewUpload;

  @NonNull
  public final TextView news;

  @NonNull
  public final TextView texttop;

  /**
   * Private; called only from bind once all six views are non-null.
   */
  private TrendsystemcardBinding(@NonNull CardView rootView, @NonNull TextView Date,
      @NonNull TextView Name, @NonNull TextView Text, @NonNull ImageView imageViewUpload,
      @NonNull TextView news, @NonNull TextView texttop) {
    this.rootView = rootView;
    this.Date = Date;
    this.Name = Name;
    this.Text = Text;
    this.imageViewUpload = imageViewUpload;
    this.news = news;
    this.texttop = texttop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsystemcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsystemcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToParent out of inflate so that the card root, not parent, comes back for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trendsystemcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendsystemcardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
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

      // Uses the same image_view_upload id as PromotionItemBinding; findViewById only searches
      // below this rootView, so the two layouts do not clash.
      id = R.id.image_view_upload;
      ImageView imageViewUpload = rootView.findViewById(id);
      if (imageViewUpload == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = rootView.findViewById(id);
      if (news == null) {
        break missingId;
      }

      id = R.id.texttop;
      TextView texttop = rootView.findViewById(id);
      if (texttop == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CardView.
      return new TrendsystemcardBinding((CardView) rootView, Date, Name, Text, imageViewUpload, news,
          texttop);
    }
    // Example: if only texttop is absent, every earlier lookup succeeds, id ends as R.id.texttop,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
