/*
 * Wraps the tooltip layout, a root ConstraintLayout holding an ImageView and a TextView, and gives
 * typed access to those views. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the two child views, then either builds the binding or throws if one of them
 * is absent.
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

public final class DashboardTooltipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dashboardTooltipCellView;

  @NonNull
  public final ImageView dashboardTooltipColorHolder;

  @NonNull
  public final TextView dashboardTooltipLabel;

  private DashboardTooltipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardTooltipCellView,
      @NonNull ImageView dashboardTooltipColorHolder, @NonNull TextView dashboardTooltipLabel) {
    this.rootView = rootView;
    this.dashboardTooltipCellView = dashboardTooltipCellView;
    this.dashboardTooltipColorHolder = dashboardTooltipColorHolder;
    this.dashboardTooltipLabel = dashboardTooltipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTooltipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_tooltip_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; inflating with
    // attachToRoot false above makes inflate return the layout's own root rather than the parent,
    // which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTooltipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the cell view, so the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout dashboardTooltipCellView = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it still holds the ID of the view that
      // was not found.
      id = com.zoho.aplusdashboards.R.id.dashboardTooltipColorHolder;
      ImageView dashboardTooltipColorHolder = rootView.findViewById(id);
      if (dashboardTooltipColorHolder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardTooltipLabel;
      TextView dashboardTooltipLabel = rootView.findViewById(id);
      if (dashboardTooltipLabel == null) {
        break missingId;
      }

      return new DashboardTooltipViewBinding((ConstraintLayout) rootView,
          dashboardTooltipCellView, dashboardTooltipColorHolder, dashboardTooltipLabel);
    }
    // getResourceName turns the remembered ID into its package:type/name form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
