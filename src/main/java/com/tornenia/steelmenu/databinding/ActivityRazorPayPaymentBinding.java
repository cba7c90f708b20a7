/*
 * Binds the activity_razor_pay_payment layout, rooted in a ScrollView, to seventeen typed fields,
 * among them five Buttons, three CardViews and a YouTubePlayerView from the androidyoutubeplayer
 * library. inflate builds the tree and passes it to bind, which looks up every ID in declaration
 * order and constructs the object only when all of them resolve. The first ID that yields null
 * stops the search and is reported by resource name in a NullPointerException, so callers can rely
 * on every public field being non-null.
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tornenia.steelmenu.R;

public final class ActivityRazorPayPaymentBinding implements ViewBinding {
  /**
   * getRoot hands this back as a ScrollView; because bind casts the root, the layout's top element
   * must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Named exactly as its ID, R.id.Contact, with the capital letter kept, as are Profile and
   * Whatsapap.
   */
  @NonNull
  public final ImageView Contact;

  @NonNull
  public final CardView Profile;

  @NonNull
  public final ImageView Whatsapap;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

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
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView212;

  @NonNull
  public final TextView textView22;

  /**
   * Looked up under the snake-case ID youtube_player_view, unlike the other fields, whose names
   * match their IDs.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private so that only bind creates instances, after every one of the seventeen arguments has
   * passed its null check.
   */
  private ActivityRazorPayPaymentBinding(@NonNull ScrollView rootView, @NonNull ImageView Contact,
      @NonNull CardView Profile, @NonNull ImageView Whatsapap, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull CardView cardView5, @NonNull CardView cardView6, @NonNull Button preview,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView212, @NonNull TextView textView22,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.Contact = Contact;
    this.Profile = Profile;
    this.Whatsapap = Whatsapap;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.preview = preview;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView212 = textView212;
    this.textView22 = textView22;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's layout parameters are not resolved against
   * a container.
   */
  @NonNull
  public static ActivityRazorPayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRazorPayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_razor_pay_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRazorPayPaymentBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so after an early break it still holds the failing ID for the
    // message below.
    int id;
    // Any null result breaks out of this block, skipping the return; lookups run top to bottom, so
    // if button3 and textView20 were both missing, only button3 would be named.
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

      id = R.id.button3;
      Button button3 = (Button) rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = (Button) rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = (Button) rootView.findViewById(id);
      if (button5 == null) {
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

      id = R.id.textView20;
      TextView textView20 = (TextView) rootView.findViewById(id);
      if (textView20 == null) {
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

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // The cast to YouTubePlayerView throws ClassCastException if a view of another type holds
      // this ID, which is a different failure from the missing-view error.
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all seventeen child lookups have
      // succeeded.
      return new ActivityRazorPayPaymentBinding((ScrollView) rootView, Contact, Profile, Whatsapap,
          button2, button3, button4, button5, cardView5, cardView6, preview, textView, textView2,
          textView20, textView21, textView212, textView22, youtubePlayerView);
    }
    // A full resource name such as "com.tornenia.steelmenu:id/youtube_player_view"
    // identifies the failing view in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
