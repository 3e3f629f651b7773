/*
 * Binds the filter_selection_item_view layout: a status image, a value text view and a separator,
 * plus the root ConstraintLayout stored as both rootView and linearLayout3. inflate creates the
 * view and calls bind, which looks up each id and throws NullPointerException naming the first
 * missing one.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class FilterSelectionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterSelectionStatusImage;

  @NonNull
  public final TextView filterValue;

  /**
   * Holds the root itself, not a child; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final View separator;

  private FilterSelectionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterSelectionStatusImage, @NonNull TextView filterValue,
      @NonNull ConstraintLayout linearLayout3, @NonNull View separator) {
    this.rootView = rootView;
    this.filterSelectionStatusImage = filterSelectionStatusImage;
    this.filterValue = filterValue;
    this.linearLayout3 = linearLayout3;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_selection_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectionItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from a different R class than the layout that inflate uses, so they must
      // carry the same values as the ids in that inflated layout for the lookups to find anything.
      id = com.zoho.aplusdashboards.R.id.filterSelectionStatusImage;
      ImageView filterSelectionStatusImage = rootView.findViewById(id);
      if (filterSelectionStatusImage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.filterValue;
      TextView filterValue = rootView.findViewById(id);
      if (filterValue == null) {
        break missingId;
      }

      // A cast of the root, with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new FilterSelectionItemViewBinding((ConstraintLayout) rootView,
          filterSelectionStatusImage, filterValue, linearLayout3, separator);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
