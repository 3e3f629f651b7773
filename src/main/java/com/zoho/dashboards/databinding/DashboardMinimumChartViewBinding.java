/*
 * Wraps the dashboard_minimum_chart_view layout so callers get its eight named child views as
 * typed fields instead of looking them up themselves. Either inflate overload creates the layout
 * and passes its root to bind. bind finds each child by id, checks it for null and hands them all
 * to the private constructor. bind can also be called directly on a view inflated elsewhere. The
 * root must be a CardView, and the instance holds no state beyond these view references, all fixed
 * when it is built.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.dashboards.R;
import com.zoho.dashboards.reportView.CustomConstraintLayout;

public final class DashboardMinimumChartViewBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Checked first in bind, so when it is absent the error names it, whichever other children are
   * also absent.
   */
  @NonNull
  public final ImageView OpenMinimumReportButton;

  @NonNull
  public final ChartContainer dashboardMinimumChartContainer;

  @NonNull
  public final CustomConstraintLayout dashboardMinimumCustomConstraintLayout;

  @NonNull
  public final ImageView dashboardMinimumNextButton;

  @NonNull
  public final ImageView dashboardMinimumPreviousButton;

  @NonNull
  public final ConstraintLayout dashboardMinimumReportLayout;

  @NonNull
  public final TextView dashboardMinimumReportTitleView;

  @NonNull
  public final ImageView minimumChartAnimatorImageView;

  /**
   * Only bind calls this, and only once every lookup has returned non-null, so each public field
   * is set exactly once and never holds null.
   */
  private DashboardMinimumChartViewBinding(@NonNull CardView rootView,
      @NonNull ImageView OpenMinimumReportButton,
      @NonNull ChartContainer dashboardMinimumChartContainer,
      @NonNull CustomConstraintLayout dashboardMinimumCustomConstraintLayout,
      @NonNull ImageView dashboardMinimumNextButton,
      @NonNull ImageView dashboardMinimumPreviousButton,
      @NonNull ConstraintLayout dashboardMinimumReportLayout,
      @NonNull TextView dashboardMinimumReportTitleView,
      @NonNull ImageView minimumChartAnimatorImageView) {
    this.rootView = rootView;
    this.OpenMinimumReportButton = OpenMinimumReportButton;
    this.dashboardMinimumChartContainer = dashboardMinimumChartContainer;
    this.dashboardMinimumCustomConstraintLayout = dashboardMinimumCustomConstraintLayout;
    this.dashboardMinimumNextButton = dashboardMinimumNextButton;
    this.dashboardMinimumPreviousButton = dashboardMinimumPreviousButton;
    this.dashboardMinimumReportLayout = dashboardMinimumReportLayout;
    this.dashboardMinimumReportTitleView = dashboardMinimumReportTitleView;
    this.minimumChartAnimatorImageView = minimumChartAnimatorImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMinimumChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved against any
    // container, so the caller must supply layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMinimumChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent only
    // shapes the layout parameters and the explicit addView below does the attaching. If
    // attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dashboard_minimum_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMinimumChartViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.OpenMinimumReportButton;
      ImageView OpenMinimumReportButton = rootView.findViewById(id);
      if (OpenMinimumReportButton == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumChartContainer;
      ChartContainer dashboardMinimumChartContainer = rootView.findViewById(id);
      if (dashboardMinimumChartContainer == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumCustomConstraintLayout;
      CustomConstraintLayout dashboardMinimumCustomConstraintLayout = rootView.findViewById(id);
      if (dashboardMinimumCustomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumNextButton;
      ImageView dashboardMinimumNextButton = rootView.findViewById(id);
      if (dashboardMinimumNextButton == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumPreviousButton;
      ImageView dashboardMinimumPreviousButton = rootView.findViewById(id);
      if (dashboardMinimumPreviousButton == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumReportLayout;
      ConstraintLayout dashboardMinimumReportLayout = rootView.findViewById(id);
      if (dashboardMinimumReportLayout == null) {
        break missingId;
      }

      id = R.id.dashboardMinimumReportTitleView;
      TextView dashboardMinimumReportTitleView = rootView.findViewById(id);
      if (dashboardMinimumReportTitleView == null) {
        break missingId;
      }

      id = R.id.minimumChartAnimatorImageView;
      ImageView minimumChartAnimatorImageView = rootView.findViewById(id);
      if (minimumChartAnimatorImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; a root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new DashboardMinimumChartViewBinding((CardView) rootView, OpenMinimumReportButton,
          dashboardMinimumChartContainer, dashboardMinimumCustomConstraintLayout,
          dashboardMinimumNextButton, dashboardMinimumPreviousButton, dashboardMinimumReportLayout,
          dashboardMinimumReportTitleView, minimumChartAnimatorImageView);
    }
    // id still holds the lookup that failed, because every break comes right after its assignment.
    // Example: if the first three children exist but dashboardMinimumNextButton does not, id is
    // R.id.dashboardMinimumNextButton and the message ends with its resource name in
    // package:id/dashboardMinimumNextButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
