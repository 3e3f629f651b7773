/*
 * Binds a default dashboard screen rooted in a CoordinatorLayout, exposing its children as final
 * fields: a title, a tab bar, a toolbar, a back icon, a ViewPager2 page container, a RecyclerView
 * and two layout containers. The inflate overloads create the tree detached and defer to bind.
 * bind looks the children up in order and reuses the root itself as defaultDashboardRootView. Once
 * constructed, the binding only hands back the stored references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.dashboards.R;

public final class ActivityDefaultDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView DefaultTitle;

  /**
   * A Material TabLayout; the view behind its ID must be that class, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout TabBar;

  @NonNull
  public final ConstraintLayout dashboardDLayot;

  @NonNull
  public final LinearLayout dashboardLinearLayout;

  @NonNull
  public final ImageView defaultBackIcon;

  /**
   * Same object as rootView. bind fills it by casting the root instead of searching, so getRoot()
   * and this field return the same view.
   */
  @NonNull
  public final CoordinatorLayout defaultDashboardRootView;

  @NonNull
  public final Toolbar defaultViewToolBar;

  @NonNull
  public final ViewPager2 pageContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDefaultDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView DefaultTitle, @NonNull TabLayout TabBar,
      @NonNull ConstraintLayout dashboardDLayot, @NonNull LinearLayout dashboardLinearLayout,
      @NonNull ImageView defaultBackIcon,
      @NonNull CoordinatorLayout defaultDashboardRootView, @NonNull Toolbar defaultViewToolBar,
      @NonNull ViewPager2 pageContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.DefaultTitle = DefaultTitle;
    this.TabBar = TabBar;
    this.dashboardDLayot = dashboardDLayot;
    this.dashboardLinearLayout = dashboardLinearLayout;
    this.defaultBackIcon = defaultBackIcon;
    this.defaultDashboardRootView = defaultDashboardRootView;
    this.defaultViewToolBar = defaultViewToolBar;
    this.pageContainer = pageContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is supplied. Attaching happens only through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_default_dashboard_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.DefaultTitle;
      TextView DefaultTitle = rootView.findViewById(id);
      if (DefaultTitle == null) {
        break missingId;
      }

      // The TabBar, pageContainer and recycler_view IDs come from a second R class. The inflated
      // layout must use those same ID values for these lookups to find anything.
      id = com.zoho.aplusdashboards.R.id.TabBar;
      TabLayout TabBar = rootView.findViewById(id);
      if (TabBar == null) {
        break missingId;
      }

      id = R.id.dashboardDLayot;
      ConstraintLayout dashboardDLayot = rootView.findViewById(id);
      if (dashboardDLayot == null) {
        break missingId;
      }

      id = R.id.dashboardLinearLayout;
      LinearLayout dashboardLinearLayout = rootView.findViewById(id);
      if (dashboardLinearLayout == null) {
        break missingId;
      }

      id = R.id.defaultBackIcon;
      ImageView defaultBackIcon = rootView.findViewById(id);
      if (defaultBackIcon == null) {
        break missingId;
      }

      // The root is cast rather than found, so it cannot trigger the missing-view break. A root
      // that is not a CoordinatorLayout throws ClassCastException here instead.
      CoordinatorLayout defaultDashboardRootView = (CoordinatorLayout) rootView;

      id = R.id.defaultViewToolBar;
      Toolbar defaultViewToolBar = rootView.findViewById(id);
      if (defaultViewToolBar == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.pageContainer;
      ViewPager2 pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      // The field is recyclerView while the ID is recycler_view, and this line maps one to the
      // other. A rename of the layout ID must be made here as well.
      id = com.zoho.aplusdashboards.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is passed twice, once as
      // rootView and once as defaultDashboardRootView.
      return new ActivityDefaultDashboardBinding((CoordinatorLayout) rootView, DefaultTitle, TabBar,
          dashboardDLayot, dashboardLinearLayout, defaultBackIcon,
          defaultDashboardRootView, defaultViewToolBar, pageContainer, recyclerView);
    }
    // Example: if the TabLayout is absent, id was last set to the TabBar ID, so the message names
    // it. The later toolbar, pager and list lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
