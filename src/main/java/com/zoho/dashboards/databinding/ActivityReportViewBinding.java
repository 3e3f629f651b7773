/*
 * Gives typed access to the views of the report view layout. Two child layouts are exposed as
 * their own binding objects rather than as raw views. inflate builds the tree from the layout and
 * passes its root to bind. bind looks up each required id in a fixed order and wraps the two child
 * roots with MoreOptionLayoutBinding.bind and ReportViewToolbarBinding.bind before building an
 * unchanging instance. The first id that does not resolve ends the lookups with a
 * NullPointerException that names it.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityReportViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also stored as reportMainRootView, which bind takes from the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderview;

  @NonNull
  public final CardView changeChartLayout;

  @NonNull
  public final RecyclerView chartTypesRecyclerView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ConstraintLayout errorInfoContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ConstraintLayout loadingStatusContainer;

  /**
   * Holds the binding for the child layout, not the child view, so that layout's views are reached
   * through this object.
   */
  @NonNull
  public final MoreOptionLayoutBinding moreContentView;

  @NonNull
  public final TextView noDataTextMessage;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ImageView reportImageView;

  @NonNull
  public final ImageView reportLoadingImageView;

  /**
   * Same object as rootView; reportViewRoot, by contrast, is found by id below the root.
   */
  @NonNull
  public final ConstraintLayout reportMainRootView;

  @NonNull
  public final ConstraintLayout reportViewRoot;

  @NonNull
  public final ReportViewToolbarBinding reportViewToolBar;

  @NonNull
  public final RecyclerView reportsFilterView;

  /**
   * Called only from bind, once every lookup is done, and the two nested bindings arrive here
   * already built. The argument order must match bind's return statement, since many adjacent
   * parameters share a type and a swap would still compile.
   */
  private ActivityReportViewBinding(@NonNull ConstraintLayout rootView, @NonNull View borderview,
      @NonNull CardView changeChartLayout, @NonNull RecyclerView chartTypesRecyclerView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView errorImage,
      @NonNull ConstraintLayout errorInfoContainer, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout loadingStatusContainer,
      @NonNull MoreOptionLayoutBinding moreContentView, @NonNull TextView noDataTextMessage,
      @NonNull TextView noDataTextView, @NonNull Button refreshButton,
      @NonNull ImageView reportImageView, @NonNull ImageView reportLoadingImageView,
      @NonNull ConstraintLayout reportMainRootView, @NonNull ConstraintLayout reportViewRoot,
      @NonNull ReportViewToolbarBinding reportViewToolBar,
      @NonNull RecyclerView reportsFilterView) {
    this.rootView = rootView;
    this.borderview = borderview;
    this.changeChartLayout = changeChartLayout;
    this.chartTypesRecyclerView = chartTypesRecyclerView;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorInfoContainer = errorInfoContainer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.loadingStatusContainer = loadingStatusContainer;
    this.moreContentView = moreContentView;
    this.noDataTextMessage = noDataTextMessage;
    this.noDataTextView = noDataTextView;
    this.refreshButton = refreshButton;
    this.reportImageView = reportImageView;
    this.reportLoadingImageView = reportLoadingImageView;
    this.reportMainRootView = reportMainRootView;
    this.reportViewRoot = reportViewRoot;
    this.reportViewToolBar = reportViewToolBar;
    this.reportsFilterView = reportsFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind needs. Attaching happens
    // afterwards by hand.
    View root = inflater.inflate(R.layout.activity_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the failed lookup, and only running the whole
    // block reaches the return.
    missingId: {
      id = R.id.borderview;
      View borderview = rootView.findViewById(id);
      if (borderview == null) {
        break missingId;
      }

      id = R.id.changeChartLayout;
      CardView changeChartLayout = rootView.findViewById(id);
      if (changeChartLayout == null) {
        break missingId;
      }

      id = R.id.chartTypesRecyclerView;
      RecyclerView chartTypesRecyclerView = rootView.findViewById(id);
      if (chartTypesRecyclerView == null) {
        break missingId;
      }

      // Several ids here come from the R class named in full instead of the imported one. Their
      // lookups run against this root exactly like the rest.
      id = com.zoho.aplusdashboards.R.id.errorContainer;
      ConstraintLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorImage;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorInfoContainer;
      ConstraintLayout errorInfoContainer = rootView.findViewById(id);
      if (errorInfoContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.loadingStatusContainer;
      ConstraintLayout loadingStatusContainer = rootView.findViewById(id);
      if (loadingStatusContainer == null) {
        break missingId;
      }

      id = R.id.moreContentView;
      // The child is located as a plain View first, so a missing child is reported by its own id.
      // Only then is it handed to MoreOptionLayoutBinding.bind, so that call never receives null.
      View moreContentView = rootView.findViewById(id);
      if (moreContentView == null) {
        break missingId;
      }
      MoreOptionLayoutBinding binding_moreContentView = MoreOptionLayoutBinding.bind(moreContentView);

      id = R.id.noDataTextMessage;
      TextView noDataTextMessage = rootView.findViewById(id);
      if (noDataTextMessage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.noDataTextView;
      TextView noDataTextView = rootView.findViewById(id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.refreshButton;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.reportImageView;
      ImageView reportImageView = rootView.findViewById(id);
      if (reportImageView == null) {
        break missingId;
      }

      id = R.id.reportLoadingImageView;
      ImageView reportLoadingImageView = rootView.findViewById(id);
      if (reportLoadingImageView == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so id keeps the previous value and no missing-id
      // path covers this view.
      ConstraintLayout reportMainRootView = (ConstraintLayout) rootView;

      id = R.id.reportViewRoot;
      ConstraintLayout reportViewRoot = rootView.findViewById(id);
      if (reportViewRoot == null) {
        break missingId;
      }

      id = R.id.reportViewToolBar;
      View reportViewToolBar = rootView.findViewById(id);
      if (reportViewToolBar == null) {
        break missingId;
      }
      // Built before reportsFilterView is checked, so when that view is absent this nested binding
      // is created and then dropped as the exception is thrown.
      ReportViewToolbarBinding binding_reportViewToolBar = ReportViewToolbarBinding.bind(reportViewToolBar);

      id = R.id.reportsFilterView;
      RecyclerView reportsFilterView = rootView.findViewById(id);
      if (reportsFilterView == null) {
        break missingId;
      }

      // The binding_ variables, not the raw child views, fill the moreContentView and
      // reportViewToolBar fields.
      return new ActivityReportViewBinding((ConstraintLayout) rootView, borderview, changeChartLayout,
          chartTypesRecyclerView, errorContainer, errorImage, errorInfoContainer, errorMessage,
          errorTitle, loadingStatusContainer, binding_moreContentView, noDataTextMessage,
          noDataTextView, refreshButton, reportImageView, reportLoadingImageView,
          reportMainRootView, reportViewRoot, binding_reportViewToolBar, reportsFilterView);
    }
    // Converts the failed id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
