/*
 * Exposes a dashboard screen's view tree through final fields. These include content and error
 * containers, list views for dashboard items, filters and tabs, a swipe-to-refresh wrapper, eight
 * views named for edges and corners, and two nested bindings for included layouts. Both inflate
 * overloads inflate the layout detached and pass the root to bind. bind performs twenty-three
 * lookups in order, hands the two included views to their own bind methods, and reuses the root
 * itself as dashboardRootView. An instance exists only when every lookup succeeded.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dashboardContentView;

  @NonNull
  public final ConstraintLayout dashboardErrorContainer;

  @NonNull
  public final ImageView dashboardErrorImage;

  @NonNull
  public final LinearLayout dashboardErrorInfoContainer;

  @NonNull
  public final TextView dashboardErrorMessage;

  @NonNull
  public final TextView dashboardErrorTitle;

  @NonNull
  public final RecyclerView dashboardFilterView;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  /**
   * Same object as rootView: bind assigns the cast root here without a lookup, so this field can
   * never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout dashboardRootView;

  @NonNull
  public final SwipeRefreshLayout dashboardSwipeRefresh;

  /**
   * A nested binding, not a View. bind finds the included view by R.id.dashboardViewToolBar and
   * passes it to DashboardToolBarBinding.bind, so the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final DashboardToolBarBinding dashboardViewToolBar;

  @NonNull
  public final ConstraintLayout layoutReSizerView;

  /**
   * Also a nested binding, built by MoreOptionLayoutBinding.bind from the view found under
   * R.id.moreContentView.
   */
  @NonNull
  public final MoreOptionLayoutBinding moreContentView;

  @NonNull
  public final TextView refreshButton;

  /**
   * The eight resize fields are typed as plain View, so any widget class in the layout satisfies
   * their lookups; only absence can make them fail.
   */
  @NonNull
  public final View resizeBottom;

  @NonNull
  public final View resizeBottomLeft;

  @NonNull
  public final View resizeBottomRight;

  @NonNull
  public final View resizeLeft;

  @NonNull
  public final View resizeRight;

  @NonNull
  public final View resizeTop;

  @NonNull
  public final View resizeTopLeft;

  @NonNull
  public final View resizeTopRight;

  @NonNull
  public final RecyclerView tabSelectorView;

  @NonNull
  public final ImageView tabbedDashboardIcon;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardContentView,
      @NonNull ConstraintLayout dashboardErrorContainer, @NonNull ImageView dashboardErrorImage,
      @NonNull LinearLayout dashboardErrorInfoContainer, @NonNull TextView dashboardErrorMessage,
      @NonNull TextView dashboardErrorTitle, @NonNull RecyclerView dashboardFilterView,
      @NonNull RecyclerView dashboardRecyclerView, @NonNull ConstraintLayout dashboardRootView,
      @NonNull SwipeRefreshLayout dashboardSwipeRefresh,
      @NonNull DashboardToolBarBinding dashboardViewToolBar,
      @NonNull ConstraintLayout layoutReSizerView, @NonNull MoreOptionLayoutBinding moreContentView,
      @NonNull TextView refreshButton, @NonNull View resizeBottom, @NonNull View resizeBottomLeft,
      @NonNull View resizeBottomRight, @NonNull View resizeLeft, @NonNull View resizeRight,
      @NonNull View resizeTop, @NonNull View resizeTopLeft, @NonNull View resizeTopRight,
      @NonNull RecyclerView tabSelectorView, @NonNull ImageView tabbedDashboardIcon) {
    this.rootView = rootView;
    this.dashboardContentView = dashboardContentView;
    this.dashboardErrorContainer = dashboardErrorContainer;
    this.dashboardErrorImage = dashboardErrorImage;
    this.dashboardErrorInfoContainer = dashboardErrorInfoContainer;
    this.dashboardErrorMessage = dashboardErrorMessage;
    this.dashboardErrorTitle = dashboardErrorTitle;
    this.dashboardFilterView = dashboardFilterView;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.dashboardRootView = dashboardRootView;
    this.dashboardSwipeRefresh = dashboardSwipeRefresh;
    this.dashboardViewToolBar = dashboardViewToolBar;
    this.layoutReSizerView = layoutReSizerView;
    this.moreContentView = moreContentView;
    this.refreshButton = refreshButton;
    this.resizeBottom = resizeBottom;
    this.resizeBottomLeft = resizeBottomLeft;
    this.resizeBottomRight = resizeBottomRight;
    this.resizeLeft = resizeLeft;
    this.resizeRight = resizeRight;
    this.resizeTop = resizeTop;
    this.resizeTopLeft = resizeTopLeft;
    this.resizeTopRight = resizeTopRight;
    this.tabSelectorView = tabSelectorView;
    this.tabbedDashboardIcon = tabbedDashboardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent provides layout parameters
    // while attachment stays under attachToParent's control.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dashboardContentView;
      ConstraintLayout dashboardContentView = rootView.findViewById(id);
      if (dashboardContentView == null) {
        break missingId;
      }

      // This ID is read from a second R class, as are several later ones. Its value must match the
      // ID the inflated layout assigns, or the lookup returns null and bind stops here.
      id = com.zoho.aplusdashboards.R.id.dashboardErrorContainer;
      ConstraintLayout dashboardErrorContainer = rootView.findViewById(id);
      if (dashboardErrorContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardErrorImage;
      ImageView dashboardErrorImage = rootView.findViewById(id);
      if (dashboardErrorImage == null) {
        break missingId;
      }

      id = R.id.dashboardErrorInfoContainer;
      LinearLayout dashboardErrorInfoContainer = rootView.findViewById(id);
      if (dashboardErrorInfoContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardErrorMessage;
      TextView dashboardErrorMessage = rootView.findViewById(id);
      if (dashboardErrorMessage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardErrorTitle;
      TextView dashboardErrorTitle = rootView.findViewById(id);
      if (dashboardErrorTitle == null) {
        break missingId;
      }

      id = R.id.dashboardFilterView;
      RecyclerView dashboardFilterView = rootView.findViewById(id);
      if (dashboardFilterView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardRecyclerView;
      RecyclerView dashboardRecyclerView = rootView.findViewById(id);
      if (dashboardRecyclerView == null) {
        break missingId;
      }

      // Assigning the root needs no lookup, so id keeps its previous value and this step cannot
      // send control to the missing-view path.
      ConstraintLayout dashboardRootView = (ConstraintLayout) rootView;

      id = R.id.dashboardSwipeRefresh;
      SwipeRefreshLayout dashboardSwipeRefresh = rootView.findViewById(id);
      if (dashboardSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.dashboardViewToolBar;
      // The included layout's root is first found as a plain View. A missing include is therefore
      // reported by this ID before any nested binding is attempted.
      View dashboardViewToolBar = rootView.findViewById(id);
      if (dashboardViewToolBar == null) {
        break missingId;
      }
      // Converts the found view into its nested binding immediately, before the lookups that
      // follow, so the constructor receives the binding object rather than the raw View.
      DashboardToolBarBinding binding_dashboardViewToolBar = DashboardToolBarBinding.bind(dashboardViewToolBar);

      id = R.id.layoutReSizerView;
      ConstraintLayout layoutReSizerView = rootView.findViewById(id);
      if (layoutReSizerView == null) {
        break missingId;
      }

      id = R.id.moreContentView;
      View moreContentView = rootView.findViewById(id);
      if (moreContentView == null) {
        break missingId;
      }
      // Same pattern as the toolbar: a nested binding is built from the included view once its
      // presence is confirmed.
      MoreOptionLayoutBinding binding_moreContentView = MoreOptionLayoutBinding.bind(moreContentView);

      id = com.zoho.aplusdashboards.R.id.refreshButton;
      TextView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.resizeBottom;
      View resizeBottom = rootView.findViewById(id);
      if (resizeBottom == null) {
        break missingId;
      }

      id = R.id.resizeBottomLeft;
      View resizeBottomLeft = rootView.findViewById(id);
      if (resizeBottomLeft == null) {
        break missingId;
      }

      id = R.id.resizeBottomRight;
      View resizeBottomRight = rootView.findViewById(id);
      if (resizeBottomRight == null) {
        break missingId;
      }

      id = R.id.resizeLeft;
      View resizeLeft = rootView.findViewById(id);
      if (resizeLeft == null) {
        break missingId;
      }

      id = R.id.resizeRight;
      View resizeRight = rootView.findViewById(id);
      if (resizeRight == null) {
        break missingId;
      }

      id = R.id.resizeTop;
      View resizeTop = rootView.findViewById(id);
      if (resizeTop == null) {
        break missingId;
      }

      id = R.id.resizeTopLeft;
      View resizeTopLeft = rootView.findViewById(id);
      if (resizeTopLeft == null) {
        break missingId;
      }

      id = R.id.resizeTopRight;
      View resizeTopRight = rootView.findViewById(id);
      if (resizeTopRight == null) {
        break missingId;
      }

      id = R.id.tabSelectorView;
      RecyclerView tabSelectorView = rootView.findViewById(id);
      if (tabSelectorView == null) {
        break missingId;
      }

      id = R.id.tabbedDashboardIcon;
      ImageView tabbedDashboardIcon = rootView.findViewById(id);
      if (tabbedDashboardIcon == null) {
        break missingId;
      }

      // dashboardRootView and the first argument are the same object, so getRoot() and the
      // dashboardRootView field return one view.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, dashboardContentView,
          dashboardErrorContainer, dashboardErrorImage, dashboardErrorInfoContainer,
          dashboardErrorMessage, dashboardErrorTitle, dashboardFilterView, dashboardRecyclerView,
          dashboardRootView, dashboardSwipeRefresh, binding_dashboardViewToolBar,
          layoutReSizerView, binding_moreContentView, refreshButton, resizeBottom, resizeBottomLeft,
          resizeBottomRight, resizeLeft, resizeRight, resizeTop, resizeTopLeft, resizeTopRight,
          tabSelectorView, tabbedDashboardIcon);
    }
    // Example: if resizeTop and tabSelectorView are both absent, the block breaks at resizeTop
    // with id set to R.id.resizeTop. The message names resizeTop, and tabSelectorView is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
