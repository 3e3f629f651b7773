/*
 * Gives typed, final references to the views of the workspaces_list_search_activity layout, so
 * callers reach each child without their own lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind can also be called on a tree inflated elsewhere. It finds every
 * required child by id and builds the binding through the private constructor. Because all fields
 * are final and set once, a binding keeps the same view objects as the tree it was built from. If
 * any listed id is absent, bind throws instead of returning a partial binding.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.dashboards.R;

/**
 * Field names match the ids bind looks them up with, including the capitalised
 * DashboardsButtonView and WorkspacesButtonView, so each field maps to exactly one view id.
 */
public final class WorkspacesListSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout DashboardsButtonView;

  @NonNull
  public final ConstraintLayout WorkspacesButtonView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final ImageButton dashboardCloseIcon;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final EditText homeSearchView;

  @NonNull
  public final ImageButton searchCloseIcon;

  @NonNull
  public final ImageButton workspaceCloseIcon;

  @NonNull
  public final TextView workspaceTitle;

  @NonNull
  public final Toolbar workspacesListActionBar;

  @NonNull
  public final ViewPager2 workspacesListPageContainer;

  /**
   * Not found by id: bind assigns the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout workspacesListRootView;

  @NonNull
  public final CardView workspacesListShadowView;

  @NonNull
  public final TabLayout workspacesListTabBar;

  /**
   * Private, so instances come only from bind after every looked-up view has been checked
   * non-null.
   */
  private WorkspacesListSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout DashboardsButtonView,
      @NonNull ConstraintLayout WorkspacesButtonView, @NonNull ImageButton backIcon,
      @NonNull ImageButton dashboardCloseIcon, @NonNull TextView dashboardTitle,
      @NonNull EditText homeSearchView, @NonNull ImageButton searchCloseIcon,
      @NonNull ImageButton workspaceCloseIcon, @NonNull TextView workspaceTitle,
      @NonNull Toolbar workspacesListActionBar, @NonNull ViewPager2 workspacesListPageContainer,
      @NonNull ConstraintLayout workspacesListRootView, @NonNull CardView workspacesListShadowView,
      @NonNull TabLayout workspacesListTabBar) {
    this.rootView = rootView;
    this.DashboardsButtonView = DashboardsButtonView;
    this.WorkspacesButtonView = WorkspacesButtonView;
    this.backIcon = backIcon;
    this.dashboardCloseIcon = dashboardCloseIcon;
    this.dashboardTitle = dashboardTitle;
    this.homeSearchView = homeSearchView;
    this.searchCloseIcon = searchCloseIcon;
    this.workspaceCloseIcon = workspaceCloseIcon;
    this.workspaceTitle = workspaceTitle;
    this.workspacesListActionBar = workspacesListActionBar;
    this.workspacesListPageContainer = workspacesListPageContainer;
    this.workspacesListRootView = workspacesListRootView;
    this.workspacesListShadowView = workspacesListShadowView;
    this.workspacesListTabBar = workspacesListTabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspacesListSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies the root's layout
    // params. When attachToParent is true the root is added by hand just below, which needs a
    // non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.workspaces_list_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspacesListSearchActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.DashboardsButtonView;
      ConstraintLayout DashboardsButtonView = rootView.findViewById(id);
      if (DashboardsButtonView == null) {
        break missingId;
      }

      id = R.id.WorkspacesButtonView;
      ConstraintLayout WorkspacesButtonView = rootView.findViewById(id);
      if (WorkspacesButtonView == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageButton backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.dashboardCloseIcon;
      ImageButton dashboardCloseIcon = rootView.findViewById(id);
      if (dashboardCloseIcon == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = rootView.findViewById(id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.homeSearchView;
      EditText homeSearchView = rootView.findViewById(id);
      if (homeSearchView == null) {
        break missingId;
      }

      id = R.id.searchCloseIcon;
      ImageButton searchCloseIcon = rootView.findViewById(id);
      if (searchCloseIcon == null) {
        break missingId;
      }

      id = R.id.workspaceCloseIcon;
      ImageButton workspaceCloseIcon = rootView.findViewById(id);
      if (workspaceCloseIcon == null) {
        break missingId;
      }

      id = R.id.workspaceTitle;
      TextView workspaceTitle = rootView.findViewById(id);
      if (workspaceTitle == null) {
        break missingId;
      }

      id = R.id.workspacesListActionBar;
      Toolbar workspacesListActionBar = rootView.findViewById(id);
      if (workspacesListActionBar == null) {
        break missingId;
      }

      id = R.id.workspacesListPageContainer;
      ViewPager2 workspacesListPageContainer = rootView.findViewById(id);
      if (workspacesListPageContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after the eleven lookups above have passed, rather than with the
      // missing-view error.
      ConstraintLayout workspacesListRootView = (ConstraintLayout) rootView;

      id = R.id.workspacesListShadowView;
      CardView workspacesListShadowView = rootView.findViewById(id);
      if (workspacesListShadowView == null) {
        break missingId;
      }

      id = R.id.workspacesListTabBar;
      TabLayout workspacesListTabBar = rootView.findViewById(id);
      if (workspacesListTabBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same cast root serves as both rootView and
      // workspacesListRootView.
      return new WorkspacesListSearchActivityBinding((ConstraintLayout) rootView,
          DashboardsButtonView, WorkspacesButtonView, backIcon, dashboardCloseIcon, dashboardTitle,
          homeSearchView, searchCloseIcon, workspaceCloseIcon, workspaceTitle,
          workspacesListActionBar, workspacesListPageContainer, workspacesListRootView,
          workspacesListShadowView, workspacesListTabBar);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
