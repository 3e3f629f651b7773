/*
 * Binds the tooltip_entry_info_cell_view layout: a ConstraintLayout cell with a colour image, a
 * label, a value and a section divider. Both inflate overloads hand the root to bind. bind
 * searches for the four children by id in a fixed order and throws with the resource name of the
 * first that is absent. It fills tooltipCellView with the root cast to ConstraintLayout, so that
 * field and getRoot return the same object.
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

public final class TooltipEntryInfoCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView entryInfoTooltipColorHolder;

  @NonNull
  public final TextView entryInfoTooltipLabel;

  @NonNull
  public final TextView entryInfoTooltipValue;

  /**
   * Fetched as a plain View, so any widget type carrying this id is accepted.
   */
  @NonNull
  public final View entryTooltipSectionDivider;

  /**
   * Not looked up by id: bind stores the root here.
   */
  @NonNull
  public final ConstraintLayout tooltipCellView;

  private TooltipEntryInfoCellViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entryInfoTooltipColorHolder, @NonNull TextView entryInfoTooltipLabel,
      @NonNull TextView entryInfoTooltipValue, @NonNull View entryTooltipSectionDivider,
      @NonNull ConstraintLayout tooltipCellView) {
    this.rootView = rootView;
    this.entryInfoTooltipColorHolder = entryInfoTooltipColorHolder;
    this.entryInfoTooltipLabel = entryInfoTooltipLabel;
    this.entryInfoTooltipValue = entryInfoTooltipValue;
    this.entryTooltipSectionDivider = entryTooltipSectionDivider;
    this.tooltipCellView = tooltipCellView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipEntryInfoCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipEntryInfoCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the cell's root instead of the parent. The parent
    // only shapes the layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_entry_info_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipEntryInfoCellViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      // Lookups run colour holder, label, value, divider. If the label and the divider are both
      // missing, the message names entryInfoTooltipLabel, because the block exits at the first
      // null.
      id = R.id.entryInfoTooltipColorHolder;
      ImageView entryInfoTooltipColorHolder = rootView.findViewById(id);
      if (entryInfoTooltipColorHolder == null) {
        break missingId;
      }

      id = R.id.entryInfoTooltipLabel;
      TextView entryInfoTooltipLabel = rootView.findViewById(id);
      if (entryInfoTooltipLabel == null) {
        break missingId;
      }

      id = R.id.entryInfoTooltipValue;
      TextView entryInfoTooltipValue = rootView.findViewById(id);
      if (entryInfoTooltipValue == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.entryTooltipSectionDivider;
      View entryTooltipSectionDivider = rootView.findViewById(id);
      if (entryTooltipSectionDivider == null) {
        break missingId;
      }

      // The cast comes only after all four lookups succeed. A root of the wrong type therefore
      // throws ClassCastException only when every child view is present.
      ConstraintLayout tooltipCellView = (ConstraintLayout) rootView;

      return new TooltipEntryInfoCellViewBinding((ConstraintLayout) rootView,
          entryInfoTooltipColorHolder, entryInfoTooltipLabel, entryInfoTooltipValue,
          entryTooltipSectionDivider, tooltipCellView);
    }
    // Reached only through a break, so id is the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
