/*
 * Binds the views of the workspaces_list_favourites_layout layout: a root ConstraintLayout holding
 * a section title, a RecyclerView, a see-all button, a bottom border and an empty placeholder with
 * an image and a message. inflate creates the hierarchy and delegates to bind, which looks up each
 * child by id. bind then either builds the binding or throws a NullPointerException naming the
 * first id not found. The root is exposed twice, through getRoot and through
 * favouritesSectionView.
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
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class WorkspacesListFavouritesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class with this id.
   */
  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final ConstraintLayout emptyPlaceHolder;

  @NonNull
  public final ImageView emptyPlaceHolderImageView;

  @NonNull
  public final TextView emptyPlaceHolderMesaage;

  @NonNull
  public final RecyclerView favouritesRecylcerView;

  @NonNull
  public final TextView favouritesSectionTitle;

  /**
   * Same object as rootView; bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout favouritesSectionView;

  @NonNull
  public final Button seeAllButton;

  private WorkspacesListFavouritesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBorderView, @NonNull ConstraintLayout emptyPlaceHolder,
      @NonNull ImageView emptyPlaceHolderImageView, @NonNull TextView emptyPlaceHolderMesaage,
      @NonNull RecyclerView favouritesRecylcerView, @NonNull TextView favouritesSectionTitle,
      @NonNull ConstraintLayout favouritesSectionView, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.bottomBorderView = bottomBorderView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.emptyPlaceHolderImageView = emptyPlaceHolderImageView;
    this.emptyPlaceHolderMesaage = emptyPlaceHolderMesaage;
    this.favouritesRecylcerView = favouritesRecylcerView;
    this.favouritesSectionTitle = favouritesSectionTitle;
    this.favouritesSectionView = favouritesSectionView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root stays detached and has no parent-derived layout params; the
   * caller attaches it.
   */
  @NonNull
  public static WorkspacesListFavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListFavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment happens separately below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.workspaces_list_favourites_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the root must be a ConstraintLayout, or the root casts throw ClassCastException
   * once all the ids are found.
   */
  @NonNull
  public static WorkspacesListFavouritesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw; for example, if seeAllButton is missing, the six
    // lookups before it succeeded and id equals R.id.seeAllButton.
    missingId: {
      id = R.id.bottomBorderView;
      View bottomBorderView = rootView.findViewById(id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = R.id.emptyPlaceHolder;
      ConstraintLayout emptyPlaceHolder = (ConstraintLayout) rootView.findViewById(id);
      if (emptyPlaceHolder == null) {
        break missingId;
      }

      id = R.id.emptyPlaceHolderImageView;
      ImageView emptyPlaceHolderImageView = (ImageView) rootView.findViewById(id);
      if (emptyPlaceHolderImageView == null) {
        break missingId;
      }

      id = R.id.emptyPlaceHolderMesaage;
      TextView emptyPlaceHolderMesaage = (TextView) rootView.findViewById(id);
      if (emptyPlaceHolderMesaage == null) {
        break missingId;
      }

      id = R.id.favouritesRecylcerView;
      RecyclerView favouritesRecylcerView = (RecyclerView) rootView.findViewById(id);
      if (favouritesRecylcerView == null) {
        break missingId;
      }

      id = R.id.favouritesSectionTitle;
      TextView favouritesSectionTitle = (TextView) rootView.findViewById(id);
      if (favouritesSectionTitle == null) {
        break missingId;
      }

      // The root itself, not a lookup; id keeps its previous value and is reassigned by the next
      // step.
      ConstraintLayout favouritesSectionView = (ConstraintLayout) rootView;

      id = R.id.seeAllButton;
      Button seeAllButton = (Button) rootView.findViewById(id);
      if (seeAllButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is passed both as rootView and as
      // favouritesSectionView.
      return new WorkspacesListFavouritesLayoutBinding((ConstraintLayout) rootView,
          bottomBorderView, emptyPlaceHolder, emptyPlaceHolderImageView, emptyPlaceHolderMesaage,
          favouritesRecylcerView, favouritesSectionTitle, favouritesSectionView, seeAllButton);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
