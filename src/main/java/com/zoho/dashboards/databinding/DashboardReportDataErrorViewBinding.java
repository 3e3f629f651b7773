/*
 * Binds the dashboard_report_data_error_view layout, a CardView holding an image, three text views
 * and a ConstraintLayout container, to typed fields. inflate creates the layout and forwards its
 * root to bind. bind resolves the five children by id in declaration order and builds the instance
 * only if all are present; otherwise it throws, naming the first absent id.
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

public final class DashboardReportDataErrorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView errorTextViewMessage;

  @NonNull
  public final TextView errorViewTitle;

  @NonNull
  public final ConstraintLayout reportErrorContainer;

  /**
   * Reached only from bind after all five lookups succeed, so none of the fields can be null.
   */
  private DashboardReportDataErrorViewBinding(@NonNull CardView rootView,
      @NonNull ImageView errorImageView, @NonNull TextView errorTextView,
      @NonNull TextView errorTextViewMessage, @NonNull TextView errorViewTitle,
      @NonNull ConstraintLayout reportErrorContainer) {
    this.rootView = rootView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.errorTextViewMessage = errorTextViewMessage;
    this.errorViewTitle = errorViewTitle;
    this.reportErrorContainer = reportErrorContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardReportDataErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReportDataErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; the parent only shapes the layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dashboard_report_data_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardReportDataErrorViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.errorImageView;
      // findViewById is generic, so the value is cast to ImageView on assignment; a view of
      // another class with this id throws ClassCastException rather than reaching the missing-view
      // path.
      ImageView errorImageView = rootView.findViewById(id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.errorTextViewMessage;
      TextView errorTextViewMessage = rootView.findViewById(id);
      if (errorTextViewMessage == null) {
        break missingId;
      }

      id = R.id.errorViewTitle;
      TextView errorViewTitle = rootView.findViewById(id);
      if (errorViewTitle == null) {
        break missingId;
      }

      id = R.id.reportErrorContainer;
      ConstraintLayout reportErrorContainer = rootView.findViewById(id);
      if (reportErrorContainer == null) {
        break missingId;
      }

      return new DashboardReportDataErrorViewBinding((CardView) rootView, errorImageView,
          errorTextView, errorTextViewMessage, errorViewTitle, reportErrorContainer);
    }
    // getResourceName turns the numeric id of the failed lookup back into its package:id/name
    // text. For example, a missing errorViewTitle after three successful lookups yields a message
    // ending in id/errorViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
