/*
 * Binds the tooltip_default_cell_view layout: a ConstraintLayout cell with a colour image, a label
 * inside a LinearLayout container, and a value text. Both inflate overloads hand the root to bind.
 * bind casts the root first, then finds the four children in a fixed order. It throws with the
 * resource name of the first child that is absent.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TooltipDefaultCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind stores the one ConstraintLayout in both fields.
   */
  @NonNull
  public final ConstraintLayout tooltipCellView;

  @NonNull
  public final ImageView tooltipColorHolder;

  @NonNull
  public final TextView tooltipLabel;

  @NonNull
  public final LinearLayout tooltipLabelContainer;

  @NonNull
  public final TextView tooltipValue;

  private TooltipDefaultCellViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tooltipCellView, @NonNull ImageView tooltipColorHolder,
      @NonNull TextView tooltipLabel, @NonNull LinearLayout tooltipLabelContainer,
      @NonNull TextView tooltipValue) {
    this.rootView = rootView;
    this.tooltipCellView = tooltipCellView;
    this.tooltipColorHolder = tooltipColorHolder;
    this.tooltipLabel = tooltipLabel;
    this.tooltipLabelContainer = tooltipLabelContainer;
    this.tooltipValue = tooltipValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipDefaultCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipDefaultCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params, but attachToRoot is false, so the cell's own root is
    // returned. Attaching follows only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_default_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast runs before any lookup, so another type throws
   * ClassCastException first.
   */
  @NonNull
  public static TooltipDefaultCellViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    ConstraintLayout tooltipCellView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Order is tooltipColorHolder, tooltipLabel, tooltipLabelContainer, tooltipValue. Every
      // search starts at the root and covers its whole subtree, so tooltipLabel is found whether
      // or not it sits inside the container.
      id = com.zoho.aplusdashboards.R.id.tooltipColorHolder;
      ImageView tooltipColorHolder = rootView.findViewById(id);
      if (tooltipColorHolder == null) {
        break missingId;
      }

      id = R.id.tooltipLabel;
      TextView tooltipLabel = rootView.findViewById(id);
      if (tooltipLabel == null) {
        break missingId;
      }

      id = R.id.tooltipLabelContainer;
      LinearLayout tooltipLabelContainer = rootView.findViewById(id);
      if (tooltipLabelContainer == null) {
        break missingId;
      }

      id = R.id.tooltipValue;
      TextView tooltipValue = rootView.findViewById(id);
      if (tooltipValue == null) {
        break missingId;
      }

      return new TooltipDefaultCellViewBinding((ConstraintLayout) rootView, tooltipCellView,
          tooltipColorHolder, tooltipLabel, tooltipLabelContainer, tooltipValue);
    }
    // id holds the lookup that broke out. For example, with only tooltipValue missing, the message
    // names R.id.tooltipValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
