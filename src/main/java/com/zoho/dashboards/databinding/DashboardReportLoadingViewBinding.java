/*
 * Binds the dashboard_report_loading_view layout, exposing its image view, title text and inner
 * ConstraintLayout as fields alongside the CardView root. The inflate overloads produce the view
 * and delegate to bind, which needs all three children present before building the instance.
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

import com.zoho.dashboards.R;

public final class DashboardReportLoadingViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView animatorImageView;

  @NonNull
  public final TextView dashboardReportLoadingCardTitle;

  @NonNull
  public final ConstraintLayout dashboardReportLoadingView;

  /**
   * Called only from bind once all three lookups have returned non-null.
   */
  private DashboardReportLoadingViewBinding(@NonNull CardView rootView,
      @NonNull ImageView animatorImageView, @NonNull TextView dashboardReportLoadingCardTitle,
      @NonNull ConstraintLayout dashboardReportLoadingView) {
    this.rootView = rootView;
    this.animatorImageView = animatorImageView;
    this.dashboardReportLoadingCardTitle = dashboardReportLoadingCardTitle;
    this.dashboardReportLoadingView = dashboardReportLoadingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardReportLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root carries no layout parameters from a
    // container; callers set them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReportLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, so the view is
    // attached after inflation and before binding. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.dashboard_report_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardReportLoadingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.animatorImageView;
      ImageView animatorImageView = rootView.findViewById(id);
      if (animatorImageView == null) {
        break missingId;
      }

      id = R.id.dashboardReportLoadingCardTitle;
      TextView dashboardReportLoadingCardTitle = rootView.findViewById(id);
      if (dashboardReportLoadingCardTitle == null) {
        break missingId;
      }

      id = R.id.dashboardReportLoadingView;
      ConstraintLayout dashboardReportLoadingView = rootView.findViewById(id);
      if (dashboardReportLoadingView == null) {
        break missingId;
      }

      return new DashboardReportLoadingViewBinding((CardView) rootView, animatorImageView,
          dashboardReportLoadingCardTitle, dashboardReportLoadingView);
    }
    // Reached only via a break, with id naming the child whose lookup returned null. Lookups after
    // it are never tried, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
