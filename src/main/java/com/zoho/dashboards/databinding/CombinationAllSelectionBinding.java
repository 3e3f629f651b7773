/*
 * Binds the combination_all_selection layout: a ConstraintLayout root, also exposed as
 * combinationSelectionALLItem, and one TextView found by id. bind does the single lookup and
 * either returns the binding or throws naming the missing id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class CombinationAllSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allSelectionButton;

  /**
   * Alias of the root view, filled by a cast in bind rather than by findViewById.
   */
  @NonNull
  public final ConstraintLayout combinationSelectionALLItem;

  private CombinationAllSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allSelectionButton,
      @NonNull ConstraintLayout combinationSelectionALLItem) {
    this.rootView = rootView;
    this.allSelectionButton = allSelectionButton;
    this.combinationSelectionALLItem = combinationSelectionALLItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinationAllSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombinationAllSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the next step adds the
    // view and requires parent to be non-null.
    View root = inflater.inflate(R.layout.combination_all_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinationAllSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id that can reach the exception below.
      id = com.zoho.aplusdashboards.R.id.allSelectionButton;
      TextView allSelectionButton = rootView.findViewById(id);
      if (allSelectionButton == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type throws ClassCastException only
      // once the TextView is found.
      ConstraintLayout combinationSelectionALLItem = (ConstraintLayout) rootView;

      return new CombinationAllSelectionBinding((ConstraintLayout) rootView, allSelectionButton,
          combinationSelectionALLItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
