/*
 * Binds a layout with a ConstraintLayout root holding a background View, an indicator ImageView, a
 * title TextView and two RecyclerViews, each paired with its own title TextView. inflate builds
 * the tree detached, attaches by hand when requested and passes the root to bind. bind resolves
 * seven children by id in field order and takes timeListContainer from the root itself, so the
 * root is held twice. The first failed lookup throws a NullPointerException naming its id, and no
 * later views are checked.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ListRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View childBackground;

  /**
   * One of two RecyclerViews in this layout; each has its own title field, and the names decide
   * which pairs go together.
   */
  @NonNull
  public final RecyclerView timeListActualValueRecycler;

  @NonNull
  public final TextView timeListActualValueTitle;

  /**
   * Same object as rootView: bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout timeListContainer;

  @NonNull
  public final ImageView timeListIndicator;

  @NonNull
  public final RecyclerView timeListSeasonalValueRecycler;

  @NonNull
  public final TextView timeListSeasonalValueTitle;

  @NonNull
  public final TextView timeListTitle;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ListRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View childBackground, @NonNull RecyclerView timeListActualValueRecycler,
      @NonNull TextView timeListActualValueTitle, @NonNull ConstraintLayout timeListContainer,
      @NonNull ImageView timeListIndicator, @NonNull RecyclerView timeListSeasonalValueRecycler,
      @NonNull TextView timeListSeasonalValueTitle, @NonNull TextView timeListTitle) {
    this.rootView = rootView;
    this.childBackground = childBackground;
    this.timeListActualValueRecycler = timeListActualValueRecycler;
    this.timeListActualValueTitle = timeListActualValueTitle;
    this.timeListContainer = timeListContainer;
    this.timeListIndicator = timeListIndicator;
    this.timeListSeasonalValueRecycler = timeListSeasonalValueRecycler;
    this.timeListSeasonalValueTitle = timeListSeasonalValueTitle;
    this.timeListTitle = timeListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form called with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.list_recycler_item, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, carrying the id of the lookup that failed in
    // id.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.childBackground;
      View childBackground = rootView.findViewById(id);
      if (childBackground == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.timeListActualValueRecycler;
      RecyclerView timeListActualValueRecycler = rootView.findViewById(id);
      if (timeListActualValueRecycler == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.timeListActualValueTitle;
      TextView timeListActualValueTitle = rootView.findViewById(id);
      if (timeListActualValueTitle == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, and a root of another class throws
      // ClassCastException before the indicator and the second recycler are checked.
      ConstraintLayout timeListContainer = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.timeListIndicator;
      ImageView timeListIndicator = rootView.findViewById(id);
      if (timeListIndicator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.timeListSeasonalValueRecycler;
      RecyclerView timeListSeasonalValueRecycler = rootView.findViewById(id);
      if (timeListSeasonalValueRecycler == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.timeListSeasonalValueTitle;
      TextView timeListSeasonalValueTitle = rootView.findViewById(id);
      if (timeListSeasonalValueTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.timeListTitle;
      TextView timeListTitle = rootView.findViewById(id);
      if (timeListTitle == null) {
        break missingId;
      }

      // The root object fills both the rootView and timeListContainer parameters.
      return new ListRecyclerItemBinding((ConstraintLayout) rootView, childBackground,
          timeListActualValueRecycler, timeListActualValueTitle, timeListContainer,
          timeListIndicator, timeListSeasonalValueRecycler, timeListSeasonalValueTitle,
          timeListTitle);
    }
    // getResourceName gives the id in package:type/entry form, naming the first child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
