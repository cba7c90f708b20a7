/*
 * Binds the chatmain layout, whose root is a LinearLayout, to a Button, an EditText and two
 * TextViews found under the ids b_login, et_name, textView115 and textView5. Snake-case ids become
 * camelCase fields, so R.id.b_login is held in bLogin and R.id.et_name in etName. The inflate
 * overloads create the tree, and bind resolves the ids in order, returning the binding or throwing
 * for the first absent one.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornenia.steelmenu.R;

public final class ChatmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bLogin;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView5;

  private ChatmainBinding(@NonNull LinearLayout rootView, @NonNull Button bLogin,
      @NonNull EditText etName, @NonNull TextView textView115, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.bLogin = bLogin;
    this.etName = etName;
    this.textView115 = textView115;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for the root's layout params; attaching is done separately and
    // only on request.
    View root = inflater.inflate(R.layout.chatmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatmainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // findViewById searches the whole tree under rootView, so the four views may sit at any depth
    // below the LinearLayout.
    missingId: {
      id = R.id.b_login;
      Button bLogin = rootView.findViewById(id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = rootView.findViewById(id);
      if (textView115 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // This point is reached only after all four lookups succeeded, and the cast needs the root
      // to be a LinearLayout.
      return new ChatmainBinding((LinearLayout) rootView, bLogin, etName, textView115, textView5);
    }
    // Reached only through a break; id still holds the first lookup that returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
