/*
 * Gives typed, final references to the views of the workspaces_list_tab_content_layout layout.
 * These are a RecyclerView, a SwipeRefreshLayout, a Button, several TextView and ImageView
 * children, nested ConstraintLayouts and a CardView. inflate creates the tree and hands its root
 * to bind. bind resolves each child by id, stops at the first one missing and throws naming it;
 * otherwise it passes all views to the private constructor. Ids come from two generated R classes,
 * and a view is found only if the id used here is the one the inflated layout assigned to it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class WorkspacesListTabContentLayoutBinding implements ViewBinding {
  /**
   * Same object as workspaceTabContentView, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allListButton;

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

  @NonNull
  public final ImageView listGrid;

  @NonNull
  public final ConstraintLayout listTypeSelectorMenu;

  @NonNull
  public final TextView ownedListButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final TextView sharedListButton;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final RecyclerView workspaceTabContentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout workspaceTabContentSwipeRefreshLayout;

  /**
   * Set from the root itself rather than by id lookup, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout workspaceTabContentView;

  /**
   * Resolved with R.id.workspacesListShadowView inside this layout's own tree only, not in any
   * tree this layout is later added to.
   */
  @NonNull
  public final CardView workspacesListShadowView;

  /**
   * Private; bind is the only caller shown, so every argument has already passed its null check.
   */
  private WorkspacesListTabContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allListButton, @NonNull ConstraintLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull ConstraintLayout errorInfoContainer,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle, @NonNull ImageView listGrid,
      @NonNull ConstraintLayout listTypeSelectorMenu, @NonNull TextView ownedListButton,
      @NonNull Button refreshButton, @NonNull TextView sharedListButton, @NonNull ImageView sortIcon,
      @NonNull RecyclerView workspaceTabContentRecyclerView,
      @NonNull SwipeRefreshLayout workspaceTabContentSwipeRefreshLayout,
      @NonNull ConstraintLayout workspaceTabContentView,
      @NonNull CardView workspacesListShadowView) {
    this.rootView = rootView;
    this.allListButton = allListButton;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorInfoContainer = errorInfoContainer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.listGrid = listGrid;
    this.listTypeSelectorMenu = listTypeSelectorMenu;
    this.ownedListButton = ownedListButton;
    this.refreshButton = refreshButton;
    this.sharedListButton = sharedListButton;
    this.sortIcon = sortIcon;
    this.workspaceTabContentRecyclerView = workspaceTabContentRecyclerView;
    this.workspaceTabContentSwipeRefreshLayout = workspaceTabContentSwipeRefreshLayout;
    this.workspaceTabContentView = workspaceTabContentView;
    this.workspacesListShadowView = workspacesListShadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspacesListTabContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListTabContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params, and
    // adding happens afterwards. Passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.workspaces_list_tab_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspacesListTabContentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.allListButton;
      TextView allListButton = rootView.findViewById(id);
      if (allListButton == null) {
        break missingId;
      }

      // This id and those for errorImage, errorMessage, errorTitle and refreshButton come from
      // com.zoho.aplusdashboards.R, not this package's R. The lookup succeeds only if the layout's
      // view carries that same integer id.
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

      // errorInfoContainer, unlike its neighbouring error views, uses this package's own R.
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

      id = R.id.listGrid;
      ImageView listGrid = rootView.findViewById(id);
      if (listGrid == null) {
        break missingId;
      }

      id = R.id.listTypeSelectorMenu;
      ConstraintLayout listTypeSelectorMenu = rootView.findViewById(id);
      if (listTypeSelectorMenu == null) {
        break missingId;
      }

      id = R.id.ownedListButton;
      TextView ownedListButton = rootView.findViewById(id);
      if (ownedListButton == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.refreshButton;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.sharedListButton;
      TextView sharedListButton = rootView.findViewById(id);
      if (sharedListButton == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.workspaceTabContentRecyclerView;
      RecyclerView workspaceTabContentRecyclerView = rootView.findViewById(id);
      if (workspaceTabContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.workspaceTabContentSwipeRefreshLayout;
      SwipeRefreshLayout workspaceTabContentSwipeRefreshLayout = rootView.findViewById(id);
      if (workspaceTabContentSwipeRefreshLayout == null) {
        break missingId;
      }

      // Cast instead of lookup. A root of another type throws ClassCastException here, and only
      // after the fourteen lookups above have passed.
      ConstraintLayout workspaceTabContentView = (ConstraintLayout) rootView;

      id = R.id.workspacesListShadowView;
      CardView workspacesListShadowView = rootView.findViewById(id);
      if (workspacesListShadowView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new WorkspacesListTabContentLayoutBinding((ConstraintLayout) rootView, allListButton,
          errorContainer, errorImage, errorInfoContainer, errorMessage, errorTitle, listGrid,
          listTypeSelectorMenu, ownedListButton, refreshButton, sharedListButton, sortIcon,
          workspaceTabContentRecyclerView, workspaceTabContentSwipeRefreshLayout,
          workspaceTabContentView, workspacesListShadowView);
    }
    // id still holds the value set just before the failed lookup, so the reported name is that of
    // the first missing view, ending in id/refreshButton in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
