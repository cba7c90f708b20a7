/*
 * Binds the main screen's layout to fourteen typed fields: the root plus thirteen children. The
 * children are two floating buttons, three cards, two recycler lists, two image buttons, a bottom
 * navigation bar and three text views. Callers get an instance from inflate, which builds the tree
 * from the layout resource and passes it to bind, or by calling bind on a tree built elsewhere.
 * bind walks the IDs in a fixed order and stops at the first one it cannot find, so a faulty
 * layout reports one name at a time.
 */
package com.tornenia.steelmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tornenia.steelmenu.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and each field is set
 * once.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton DetailButton;

  @NonNull
  public final FloatingActionButton FetchButton;

  @NonNull
  public final CardView bell;

  @NonNull
  public final CardView button6;

  @NonNull
  public final CardView cardView17;

  @NonNull
  public final TextView globalsearch;

  @NonNull
  public final RecyclerView idRVCompany;

  @NonNull
  public final RecyclerView idRVMandi;

  @NonNull
  public final ImageButton menuIconbutton;

  @NonNull
  public final ImageButton menupaymentbutton;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView textView2;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton DetailButton, @NonNull FloatingActionButton FetchButton,
      @NonNull CardView bell, @NonNull CardView button6, @NonNull CardView cardView17,
      @NonNull TextView globalsearch, @NonNull RecyclerView idRVCompany,
      @NonNull RecyclerView idRVMandi, @NonNull ImageButton menuIconbutton,
      @NonNull ImageButton menupaymentbutton, @NonNull BottomNavigationView navigation,
      @NonNull TextView notice, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.DetailButton = DetailButton;
    this.FetchButton = FetchButton;
    this.bell = bell;
    this.button6 = button6;
    this.cardView17 = cardView17;
    this.globalsearch = globalsearch;
    this.idRVCompany = idRVCompany;
    this.idRVMandi = idRVMandi;
    this.menuIconbutton = menuIconbutton;
    this.menupaymentbutton = menupaymentbutton;
    this.navigation = navigation;
    this.notice = notice;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to create layout parameters from. The root's
    // layout attributes then take effect only once it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout parameters suited to that
    // container without being added to it yet.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The view is added before
      // bind runs, so a failed lookup still leaves it attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, and a null result breaks out of this block to the
    // throw below. If DetailButton is missing, for example, id stays R.id.DetailButton and none of
    // the later IDs are tried.
    missingId: {
      id = R.id.DetailButton;
      // findViewById searches rootView and its descendants. A view that has the right ID but a
      // different class fails here with ClassCastException, not with the missing-ID error.
      FloatingActionButton DetailButton = (FloatingActionButton) rootView.findViewById(id);
      if (DetailButton == null) {
        break missingId;
      }

      id = R.id.FetchButton;
      FloatingActionButton FetchButton = (FloatingActionButton) rootView.findViewById(id);
      if (FetchButton == null) {
        break missingId;
      }

      id = R.id.bell;
      CardView bell = (CardView) rootView.findViewById(id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.button6;
      CardView button6 = (CardView) rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.cardView17;
      CardView cardView17 = (CardView) rootView.findViewById(id);
      if (cardView17 == null) {
        break missingId;
      }

      id = R.id.globalsearch;
      TextView globalsearch = (TextView) rootView.findViewById(id);
      if (globalsearch == null) {
        break missingId;
      }

      id = R.id.idRVCompany;
      RecyclerView idRVCompany = (RecyclerView) rootView.findViewById(id);
      if (idRVCompany == null) {
        break missingId;
      }

      id = R.id.idRVMandi;
      RecyclerView idRVMandi = (RecyclerView) rootView.findViewById(id);
      if (idRVMandi == null) {
        break missingId;
      }

      id = R.id.menuIconbutton;
      ImageButton menuIconbutton = (ImageButton) rootView.findViewById(id);
      if (menuIconbutton == null) {
        break missingId;
      }

      id = R.id.menupaymentbutton;
      ImageButton menupaymentbutton = (ImageButton) rootView.findViewById(id);
      if (menupaymentbutton == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = (BottomNavigationView) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = (TextView) rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null, so the constructor never receives
      // a null child. The root cast throws ClassCastException if the top element is not a
      // ConstraintLayout.
      return new ActivityMain2Binding((ConstraintLayout) rootView, DetailButton, FetchButton, bell,
          button6, cardView17, globalsearch, idRVCompany, idRVMandi, menuIconbutton,
          menupaymentbutton, navigation, notice, textView2);
    }
    // Yields a name such as "com.tornenia.steelmenu:id/DetailButton". It throws
    // Resources.NotFoundException if the ID is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is reported as a NullPointerException whose message carries the
    // resource name, rather than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
