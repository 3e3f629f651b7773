/*
 * Binds the workspaces_list_loading_view layout, whose root is a CardView rather than a
 * ConstraintLayout. The card holds a loading card, a title placeholder container, an actions
 * placeholder and two shimmer views. inflate creates the hierarchy and calls bind, which looks up
 * five children by id and throws a NullPointerException with the resource name of the first one
 * absent. homeListSharedDashboarddashboardListHolder is the root CardView itself, the same object
 * getRoot returns.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.dashboards.R;

public final class WorkspacesListLoadingViewBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns the card type and callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Distinct from actionsPlaceholder below, a ConstraintLayout with its own id; the two names
   * differ only by the s.
   */
  @NonNull
  public final ShimmerFrameLayout actionPlaceholder;

  @NonNull
  public final ConstraintLayout actionsPlaceholder;

  /**
   * The root itself, assigned by bind without a lookup; identical to rootView.
   */
  @NonNull
  public final CardView homeListSharedDashboarddashboardListHolder;

  @NonNull
  public final ConstraintLayout loadingWorkspaceCard;

  @NonNull
  public final ShimmerFrameLayout textViewPlaceHolder;

  @NonNull
  public final ConstraintLayout titlePlaceholderContainer;

  private WorkspacesListLoadingViewBinding(@NonNull CardView rootView,
      @NonNull ShimmerFrameLayout actionPlaceholder,
      @NonNull ConstraintLayout actionsPlaceholder,
      @NonNull CardView homeListSharedDashboarddashboardListHolder,
      @NonNull ConstraintLayout loadingWorkspaceCard,
      @NonNull ShimmerFrameLayout textViewPlaceHolder,
      @NonNull ConstraintLayout titlePlaceholderContainer) {
    this.rootView = rootView;
    this.actionPlaceholder = actionPlaceholder;
    this.actionsPlaceholder = actionsPlaceholder;
    this.homeListSharedDashboarddashboardListHolder = homeListSharedDashboarddashboardListHolder;
    this.loadingWorkspaceCard = loadingWorkspaceCard;
    this.textViewPlaceHolder = textViewPlaceHolder;
    this.titlePlaceholderContainer = titlePlaceholderContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params; the caller attaches the result.
   */
  @NonNull
  public static WorkspacesListLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.workspaces_list_loading_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CardView. The root cast runs after the two placeholder
   * lookups, so a wrong root lacking those ids reports a missing view rather than a
   * ClassCastException.
   */
  @NonNull
  public static WorkspacesListLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps to the throw with id set to the failing lookup; for example, a missing
    // titlePlaceholderContainer means the four lookups before it succeeded and id equals
    // R.id.titlePlaceholderContainer.
    missingId: {
      id = R.id.actionPlaceholder;
      ShimmerFrameLayout actionPlaceholder = (ShimmerFrameLayout) rootView.findViewById(id);
      if (actionPlaceholder == null) {
        break missingId;
      }

      id = R.id.actionsPlaceholder;
      ConstraintLayout actionsPlaceholder = (ConstraintLayout) rootView.findViewById(id);
      if (actionsPlaceholder == null) {
        break missingId;
      }

      // No id is assigned here; id still holds R.id.actionsPlaceholder until the next lookup
      // replaces it.
      CardView homeListSharedDashboarddashboardListHolder = (CardView) rootView;

      id = R.id.loadingWorkspaceCard;
      ConstraintLayout loadingWorkspaceCard = (ConstraintLayout) rootView.findViewById(id);
      if (loadingWorkspaceCard == null) {
        break missingId;
      }

      id = R.id.textViewPlaceHolder;
      ShimmerFrameLayout textViewPlaceHolder = (ShimmerFrameLayout) rootView.findViewById(id);
      if (textViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titlePlaceholderContainer;
      ConstraintLayout titlePlaceholderContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titlePlaceholderContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root CardView is passed both as rootView
      // and as homeListSharedDashboarddashboardListHolder.
      return new WorkspacesListLoadingViewBinding((CardView) rootView, actionPlaceholder,
          actionsPlaceholder, homeListSharedDashboarddashboardListHolder, loadingWorkspaceCard,
          textViewPlaceHolder, titlePlaceholderContainer);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
