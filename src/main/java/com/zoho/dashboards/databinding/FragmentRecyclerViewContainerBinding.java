/*
 * Binds a layout with a ConstraintLayout root that holds a group of error views, a refresh button,
 * a swipe-refresh container and a RecyclerView. inflate always inflates detached, adds the result
 * to the parent itself when asked, then hands the root to bind. bind checks eight child ids one by
 * one and stops at the first missing one, throwing with its resource name. The root is stored
 * twice, as rootView and as fragmentRootView, so both refer to one object for the life of the
 * binding.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class FragmentRecyclerViewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ConstraintLayout errorInfoContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Same object as rootView: bind fills it with the cast root, not with a findViewById result, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout fragmentRootView;

  @NonNull
  public final RecyclerView recylcerView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private and called only from bind once all lookups pass, so callers cannot build a binding
   * with null fields.
   */
  private FragmentRecyclerViewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView errorImage,
      @NonNull ConstraintLayout errorInfoContainer, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout fragmentRootView,
      @NonNull RecyclerView recylcerView, @NonNull Button refreshButton,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorInfoContainer = errorInfoContainer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.fragmentRootView = fragmentRootView;
    this.recylcerView = recylcerView;
    this.refreshButton = refreshButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params come only from the layout itself, not from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; attaching, if
    // wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_recycler_view_container, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if, for example, errorContainer and refreshButton are both
    // absent, only errorContainer is reported because the first break ends the search.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.errorContainer;
      ConstraintLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorImage;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorInfoContainer;
      ConstraintLayout errorInfoContainer = rootView.findViewById(id);
      if (errorInfoContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so no null check is needed; if the root is
      // not a ConstraintLayout this throws ClassCastException before the later views are checked.
      ConstraintLayout fragmentRootView = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.recylcerView;
      RecyclerView recylcerView = rootView.findViewById(id);
      if (recylcerView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.refreshButton;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The same root object is passed first as rootView and again as fragmentRootView.
      return new FragmentRecyclerViewContainerBinding((ConstraintLayout) rootView, errorContainer,
          errorImage, errorInfoContainer, errorMessage, errorTitle, fragmentRootView, recylcerView,
          refreshButton, swipeContainer);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
