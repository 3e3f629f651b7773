/*
 * Binds the dashboard_tooltip_expanded_view layout, whose root ConstraintLayout is also exposed as
 * the cell view, together with a color image, a label and a value text view. inflate creates the
 * view and passes it to bind. bind takes the cell view from the root itself and looks up the other
 * three children by id, throwing if any is absent.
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

/**
 * This class is used to provide the tooltip view with tooltip data of component
 */
public final class DashboardTooltipExpandedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and uses it for both.
   */
  @NonNull
  public final ConstraintLayout dashboardExpandedTooltipCellView;

  @NonNull
  public final ImageView dashboardExpandedTooltipColorHolder;

  @NonNull
  public final TextView dashboardExpandedTooltipLabel;

  @NonNull
  public final TextView dashboardExpandedTooltipValue;

  private DashboardTooltipExpandedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardExpandedTooltipCellView,
      @NonNull ImageView dashboardExpandedTooltipColorHolder,
      @NonNull TextView dashboardExpandedTooltipLabel,
      @NonNull TextView dashboardExpandedTooltipValue) {
    this.rootView = rootView;
    this.dashboardExpandedTooltipCellView = dashboardExpandedTooltipCellView;
    this.dashboardExpandedTooltipColorHolder = dashboardExpandedTooltipColorHolder;
    this.dashboardExpandedTooltipLabel = dashboardExpandedTooltipLabel;
    this.dashboardExpandedTooltipValue = dashboardExpandedTooltipValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTooltipExpandedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTooltipExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater; addView below attaches when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_tooltip_expanded_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTooltipExpandedViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The cast precedes the first id assignment, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout dashboardExpandedTooltipCellView = (ConstraintLayout) rootView;
      // The child ids are taken from com.zoho.aplusdashboards.R, whereas inflate reads the layout
      // from com.zoho.dashboards.R; each lookup succeeds only if the layout's views carry these id
      // values.
      id = com.zoho.aplusdashboards.R.id.dashboardExpandedTooltipColorHolder;
      ImageView dashboardExpandedTooltipColorHolder = rootView.findViewById(id);
      if (dashboardExpandedTooltipColorHolder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardExpandedTooltipLabel;
      TextView dashboardExpandedTooltipLabel = rootView.findViewById(id);
      if (dashboardExpandedTooltipLabel == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.dashboardExpandedTooltipValue;
      TextView dashboardExpandedTooltipValue = rootView.findViewById(id);
      if (dashboardExpandedTooltipValue == null) {
        break missingId;
      }

      return new DashboardTooltipExpandedViewBinding((ConstraintLayout) rootView,
          dashboardExpandedTooltipCellView, dashboardExpandedTooltipColorHolder,
          dashboardExpandedTooltipLabel, dashboardExpandedTooltipValue);
    }
    // id names the first of the three children that was not found. For example, it is the label's
    // id when the color holder exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
