/*
 * Binds a loading placeholder layout made of three ShimmerFrameLayout children inside a root
 * ConstraintLayout. inflate builds the views and calls bind. bind resolves the three shimmer views
 * by id in order and throws a NullPointerException with the resource name of the first one
 * missing. loadingFavouritesCard is the root itself, the same object getRoot returns.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.dashboards.R;

public final class WorkspacesListFavouritesLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout actionPlaceholder;

  /**
   * Not found by id; bind assigns the root view here, so this equals rootView.
   */
  @NonNull
  public final ConstraintLayout loadingFavouritesCard;

  @NonNull
  public final ShimmerFrameLayout textViewPlaceHolder;

  @NonNull
  public final ShimmerFrameLayout typeImagePlaceHolder;

  private WorkspacesListFavouritesLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout actionPlaceholder,
      @NonNull ConstraintLayout loadingFavouritesCard,
      @NonNull ShimmerFrameLayout textViewPlaceHolder,
      @NonNull ShimmerFrameLayout typeImagePlaceHolder) {
    this.rootView = rootView;
    this.actionPlaceholder = actionPlaceholder;
    this.loadingFavouritesCard = loadingFavouritesCard;
    this.textViewPlaceHolder = textViewPlaceHolder;
    this.typeImagePlaceHolder = typeImagePlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from a container and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static WorkspacesListFavouritesLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListFavouritesLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.workspaces_list_favourites_loading_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspacesListFavouritesLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three lookups run in order, and a break sends control to the throw with id set to the one
    // that failed; for example, a missing textViewPlaceHolder means actionPlaceholder was found
    // and id equals R.id.textViewPlaceHolder.
    missingId: {
      id = R.id.actionPlaceholder;
      ShimmerFrameLayout actionPlaceholder = (ShimmerFrameLayout) rootView.findViewById(id);
      if (actionPlaceholder == null) {
        break missingId;
      }

      // The root doubles as this field with no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout loadingFavouritesCard = (ConstraintLayout) rootView;

      id = R.id.textViewPlaceHolder;
      ShimmerFrameLayout textViewPlaceHolder = (ShimmerFrameLayout) rootView.findViewById(id);
      if (textViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.typeImagePlaceHolder;
      ShimmerFrameLayout typeImagePlaceHolder = (ShimmerFrameLayout) rootView.findViewById(id);
      if (typeImagePlaceHolder == null) {
        break missingId;
      }

      // Reached only after all three shimmer views were found; the root is passed twice.
      return new WorkspacesListFavouritesLoadingViewBinding((ConstraintLayout) rootView,
          actionPlaceholder, loadingFavouritesCard, textViewPlaceHolder, typeImagePlaceHolder);
    }
    // Converts the failed id to its full resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
