/*
 * Binds a layout whose root is a RelativeLayout to nine public fields and the private root. The
 * fields are a send button, three text inputs, a recycler list, a bottom navigation bar, a
 * floating button, a text view, and the root itself a second time as rootContent. inflate builds
 * the tree from the layout resource and passes it to bind. bind resolves the children in a fixed
 * order and throws with the resource name of the first one absent. Unlike the other children,
 * rootContent needs no lookup and cannot be missing.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tornenia.steelmenu.R;

public final class ActivityNewsSystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView idRVChat;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final EditText news;

  @NonNull
  public final EditText newstop;

  /**
   * Holds the same object as rootView, so getRoot() and rootContent return one reference.
   */
  @NonNull
  public final RelativeLayout rootContent;

  @NonNull
  public final FloatingActionButton screenshot;

  @NonNull
  public final TextView textView3;

  private ActivityNewsSystemBinding(@NonNull RelativeLayout rootView, @NonNull Button bSend,
      @NonNull EditText etInput, @NonNull RecyclerView idRVChat,
      @NonNull BottomNavigationView navigation, @NonNull EditText news, @NonNull EditText newstop,
      @NonNull RelativeLayout rootContent, @NonNull FloatingActionButton screenshot,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bSend = bSend;
    this.etInput = etInput;
    this.idRVChat = idRVChat;
    this.navigation = navigation;
    this.news = news;
    this.newstop = newstop;
    this.rootContent = rootContent;
    this.screenshot = screenshot;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment happens by hand below. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsSystemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If b_send is found but et_input is not, the break leaves id at
    // R.id.et_input and the remaining lookups are skipped.
    missingId: {
      id = R.id.b_send;
      Button bSend = (Button) rootView.findViewById(id);
      if (bSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.idRVChat;
      RecyclerView idRVChat = (RecyclerView) rootView.findViewById(id);
      if (idRVChat == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = (BottomNavigationView) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.news;
      EditText news = (EditText) rootView.findViewById(id);
      if (news == null) {
        break missingId;
      }

      id = R.id.newstop;
      EditText newstop = (EditText) rootView.findViewById(id);
      if (newstop == null) {
        break missingId;
      }

      // The root layout itself is the rootContent view.
      RelativeLayout rootContent = (RelativeLayout) rootView;

      id = R.id.screenshot;
      // The view must be a FloatingActionButton, or this cast throws ClassCastException.
      FloatingActionButton screenshot = (FloatingActionButton) rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // rootView is cast a second time here, on the same object already cast for rootContent, so
      // both fields end up equal.
      return new ActivityNewsSystemBinding((RelativeLayout) rootView, bSend, etInput, idRVChat,
          navigation, news, newstop, rootContent, screenshot, textView3);
    }
    // An example result is "com.tornenia.steelmenu:id/b_send". The resource name keeps
    // the underscore, while the field is bSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
