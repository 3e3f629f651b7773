/*
 * Binds the workspaces_list_holder_view layout, a root ConstraintLayout with a title, an image, a
 * more button, a last-accessed label, a default marker, a bottom border and a shared-details
 * group. That group holds a contact initial, a shared email, a separator and a user image.
 * Creation goes through inflate, which calls bind, or through bind directly on an existing root.
 * bind resolves eleven child views by id in a fixed order and throws a NullPointerException naming
 * the first one missing. The root serves as both rootView and workspaceHolderView, and every
 * reference is final, fixed at bind time.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class WorkspacesListHolderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other View-typed fields take any view class carrying the id, since bind does no
   * cast for them.
   */
  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final View workspaceDefaultMarker;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout workspaceHolderView;

  @NonNull
  public final ImageView workspaceImageHolder;

  @NonNull
  public final ImageButton workspaceMoreButton;

  @NonNull
  public final ConstraintLayout workspaceSharedDetailsContainer;

  @NonNull
  public final TextView workspaceTitle;

  @NonNull
  public final TextView workspacecontactInitial;

  @NonNull
  public final TextView workspacelastAccessedLabel;

  @NonNull
  public final TextView workspacesharedEmail;

  @NonNull
  public final View workspacesharedEmailSeparator;

  @NonNull
  public final ImageView workspacesharedUser;

  /**
   * Only bind calls this, after every lookup succeeded; it just stores the references.
   */
  private WorkspacesListHolderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBorderView, @NonNull View workspaceDefaultMarker,
      @NonNull ConstraintLayout workspaceHolderView, @NonNull ImageView workspaceImageHolder,
      @NonNull ImageButton workspaceMoreButton,
      @NonNull ConstraintLayout workspaceSharedDetailsContainer, @NonNull TextView workspaceTitle,
      @NonNull TextView workspacecontactInitial, @NonNull TextView workspacelastAccessedLabel,
      @NonNull TextView workspacesharedEmail, @NonNull View workspacesharedEmailSeparator,
      @NonNull ImageView workspacesharedUser) {
    this.rootView = rootView;
    this.bottomBorderView = bottomBorderView;
    this.workspaceDefaultMarker = workspaceDefaultMarker;
    this.workspaceHolderView = workspaceHolderView;
    this.workspaceImageHolder = workspaceImageHolder;
    this.workspaceMoreButton = workspaceMoreButton;
    this.workspaceSharedDetailsContainer = workspaceSharedDetailsContainer;
    this.workspaceTitle = workspaceTitle;
    this.workspacecontactInitial = workspacecontactInitial;
    this.workspacelastAccessedLabel = workspacelastAccessedLabel;
    this.workspacesharedEmail = workspacesharedEmail;
    this.workspacesharedEmailSeparator = workspacesharedEmailSeparator;
    this.workspacesharedUser = workspacesharedUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static WorkspacesListHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build the root's layout params from the XML; attachment
    // is handled by the addView below.
    View root = inflater.inflate(R.layout.workspaces_list_holder_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout; once all ids are found, any other root type
   * throws ClassCastException at the root casts.
   */
  @NonNull
  public static WorkspacesListHolderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and reaches the throw with id holding the failed lookup's id;
    // for example, if workspacesharedUser is missing, ten lookups succeeded first and id equals
    // R.id.workspacesharedUser.
    missingId: {
      id = R.id.bottomBorderView;
      View bottomBorderView = rootView.findViewById(id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = R.id.workspaceDefaultMarker;
      View workspaceDefaultMarker = rootView.findViewById(id);
      if (workspaceDefaultMarker == null) {
        break missingId;
      }

      // The root is taken as is, so there is no null check; id keeps the previous id and is
      // reassigned before the next lookup, which keeps the message accurate.
      ConstraintLayout workspaceHolderView = (ConstraintLayout) rootView;

      id = R.id.workspaceImageHolder;
      ImageView workspaceImageHolder = (ImageView) rootView.findViewById(id);
      if (workspaceImageHolder == null) {
        break missingId;
      }

      id = R.id.workspaceMoreButton;
      ImageButton workspaceMoreButton = (ImageButton) rootView.findViewById(id);
      if (workspaceMoreButton == null) {
        break missingId;
      }

      id = R.id.workspaceSharedDetailsContainer;
      ConstraintLayout workspaceSharedDetailsContainer = (ConstraintLayout) rootView.findViewById(id);
      if (workspaceSharedDetailsContainer == null) {
        break missingId;
      }

      id = R.id.workspaceTitle;
      TextView workspaceTitle = (TextView) rootView.findViewById(id);
      if (workspaceTitle == null) {
        break missingId;
      }

      id = R.id.workspacecontactInitial;
      TextView workspacecontactInitial = (TextView) rootView.findViewById(id);
      if (workspacecontactInitial == null) {
        break missingId;
      }

      id = R.id.workspacelastAccessedLabel;
      TextView workspacelastAccessedLabel = (TextView) rootView.findViewById(id);
      if (workspacelastAccessedLabel == null) {
        break missingId;
      }

      id = R.id.workspacesharedEmail;
      TextView workspacesharedEmail = (TextView) rootView.findViewById(id);
      if (workspacesharedEmail == null) {
        break missingId;
      }

      id = R.id.workspacesharedEmailSeparator;
      View workspacesharedEmailSeparator = rootView.findViewById(id);
      if (workspacesharedEmailSeparator == null) {
        break missingId;
      }

      id = R.id.workspacesharedUser;
      ImageView workspacesharedUser = (ImageView) rootView.findViewById(id);
      if (workspacesharedUser == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root fills both rootView and
      // workspaceHolderView.
      return new WorkspacesListHolderViewBinding((ConstraintLayout) rootView, bottomBorderView,
          workspaceDefaultMarker, workspaceHolderView, workspaceImageHolder, workspaceMoreButton,
          workspaceSharedDetailsContainer, workspaceTitle, workspacecontactInitial,
          workspacelastAccessedLabel, workspacesharedEmail, workspacesharedEmailSeparator,
          workspacesharedUser);
    }
    // getResourceName gives the package:type/entry form of the id for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
