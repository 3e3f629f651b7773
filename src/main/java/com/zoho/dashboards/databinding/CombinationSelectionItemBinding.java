/*
 * Binds the combination_selection_item layout: a ConstraintLayout root, exposed again as
 * combinationSelectionItem, and one ImageView. The inflate methods create the tree, and bind casts
 * the root and then finds the image by id, throwing with the id's resource name if it is absent.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class CombinationSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind sets it by casting, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout combinationSelectionItem;

  @NonNull
  public final ImageView combinationSelectorImage;

  private CombinationSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout combinationSelectionItem,
      @NonNull ImageView combinationSelectorImage) {
    this.rootView = rootView;
    this.combinationSelectionItem = combinationSelectionItem;
    this.combinationSelectorImage = combinationSelectorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinationSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombinationSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the view detached while still sizing it from the parent;
    // attaching is the next step's job and needs parent to be non-null.
    View root = inflater.inflate(R.layout.combination_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinationSelectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast happens before id is assigned, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout combinationSelectionItem = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.combinationSelectorImage;
      ImageView combinationSelectorImage = rootView.findViewById(id);
      if (combinationSelectorImage == null) {
        break missingId;
      }

      return new CombinationSelectionItemBinding((ConstraintLayout) rootView,
          combinationSelectionItem, combinationSelectorImage);
    }
    // Only combinationSelectorImage can be missing, so id here is always that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
