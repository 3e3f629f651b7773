/*
 * Holds typed references to the views of the report_chart_view_handler layout, so callers can
 * reach the chart, drill, scroll-bar and tooltip widgets without repeated lookups. Either inflate
 * overload inflates the layout and passes the resulting root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent. When every lookup
 * succeeds, bind hands the views to the private constructor, which stores them in final fields;
 * otherwise it throws an exception naming the missing id. getRoot then exposes the root view.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.dashboards.R;
import com.zoho.dashboards.customViews.ScrollBar;
import com.zoho.dashboards.reportView.CustomConstraintLayout;
import com.zoho.dashboards.reportView.RangeSlider;

/**
 * Instances come only through bind, directly or via inflate, so every public field is non-null and
 * set exactly once.
 */
public final class ReportChartViewHandlerBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChartContainer chartContainer;

  @NonNull
  public final ConstraintLayout chartContainerConstraintLayout;

  @NonNull
  public final RecyclerView combinationTypeSelection;

  @NonNull
  public final ConstraintLayout drillData;

  @NonNull
  public final TextView drillDataButtontext;

  /**
   * This field is typed as a plain View, so any image-specific call needs a cast; the map
   * binding's field of the same name is an ImageView.
   */
  @NonNull
  public final View drillDataImage;

  @NonNull
  public final ImageButton drillOptionCloseButton;

  @NonNull
  public final View drillOptionCloseSeparator;

  @NonNull
  public final ConstraintLayout drillOptionContainer;

  @NonNull
  public final RecyclerView drillPathView;

  @NonNull
  public final RangeSlider heatMapSlider;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  /**
   * This is not a looked-up child: bind assigns the root view itself here, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout reportMainRootView;

  /**
   * This is looked up by id like the other children and is distinct from the root, which
   * reportMainRootView already holds.
   */
  @NonNull
  public final CustomConstraintLayout reportRootView;

  @NonNull
  public final ConstraintLayout scrollBarContainer;

  @NonNull
  public final ScrollBar scrollBarSeek;

  @NonNull
  public final Button scrollButton;

  @NonNull
  public final ChartContainer scrollChartContainer;

  @NonNull
  public final ConstraintLayout scrollViewContainer;

  @NonNull
  public final ConstraintLayout tooltipContainer;

  @NonNull
  public final LinearLayout tooltipContainerMarker;

  @NonNull
  public final RecyclerView tooltipRecyclerView;

  @NonNull
  public final ConstraintLayout tooltipTotalContainer;

  @NonNull
  public final TextView tooltipTotalLabel;

  @NonNull
  public final TextView tooltipTotalValue;

  @NonNull
  public final View tooltipTouchHandler;

  /**
   * The constructor is private so that arguments only come from bind, which has already
   * null-checked each one; they are stored exactly as given, with no further validation.
   */
  private ReportChartViewHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChartContainer chartContainer,
      @NonNull ConstraintLayout chartContainerConstraintLayout,
      @NonNull RecyclerView combinationTypeSelection, @NonNull ConstraintLayout drillData,
      @NonNull TextView drillDataButtontext, @NonNull View drillDataImage,
      @NonNull ImageButton drillOptionCloseButton, @NonNull View drillOptionCloseSeparator,
      @NonNull ConstraintLayout drillOptionContainer, @NonNull RecyclerView drillPathView,
      @NonNull RangeSlider heatMapSlider, @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull ConstraintLayout reportMainRootView, @NonNull CustomConstraintLayout reportRootView,
      @NonNull ConstraintLayout scrollBarContainer, @NonNull ScrollBar scrollBarSeek,
      @NonNull Button scrollButton, @NonNull ChartContainer scrollChartContainer,
      @NonNull ConstraintLayout scrollViewContainer, @NonNull ConstraintLayout tooltipContainer,
      @NonNull LinearLayout tooltipContainerMarker, @NonNull RecyclerView tooltipRecyclerView,
      @NonNull ConstraintLayout tooltipTotalContainer, @NonNull TextView tooltipTotalLabel,
      @NonNull TextView tooltipTotalValue, @NonNull View tooltipTouchHandler) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.chartContainerConstraintLayout = chartContainerConstraintLayout;
    this.combinationTypeSelection = combinationTypeSelection;
    this.drillData = drillData;
    this.drillDataButtontext = drillDataButtontext;
    this.drillDataImage = drillDataImage;
    this.drillOptionCloseButton = drillOptionCloseButton;
    this.drillOptionCloseSeparator = drillOptionCloseSeparator;
    this.drillOptionContainer = drillOptionContainer;
    this.drillPathView = drillPathView;
    this.heatMapSlider = heatMapSlider;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.reportMainRootView = reportMainRootView;
    this.reportRootView = reportRootView;
    this.scrollBarContainer = scrollBarContainer;
    this.scrollBarSeek = scrollBarSeek;
    this.scrollButton = scrollButton;
    this.scrollChartContainer = scrollChartContainer;
    this.scrollViewContainer = scrollViewContainer;
    this.tooltipContainer = tooltipContainer;
    this.tooltipContainerMarker = tooltipContainerMarker;
    this.tooltipRecyclerView = tooltipRecyclerView;
    this.tooltipTotalContainer = tooltipTotalContainer;
    this.tooltipTotalLabel = tooltipTotalLabel;
    this.tooltipTotalValue = tooltipTotalValue;
    this.tooltipTouchHandler = tooltipTouchHandler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, not a newly inflated one.
    return rootView;
  }

  @NonNull
  public static ReportChartViewHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets layout params only from its
    // own XML, not from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportChartViewHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching ensures inflate returns the layout root rather than the
    // parent, which bind needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.report_chart_view_handler, parent, false);
    // A true attachToParent requires a non-null parent; with a null one, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path serves both newly inflated layouts and roots the caller already holds.
    return bind(root);
  }

  @NonNull
  public static ReportChartViewHandlerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message reports.
    int id;
    // Each break skips the return and jumps to the error path below. Lookups run in this order, so
    // only the first absent view is reported: if drillData and tooltipContainer were both missing,
    // the message would name drillData.
    missingId: {
      id = R.id.chartContainer;
      // findViewById searches rootView and its descendants, and the result is cast on assignment.
      // A view of another class under this id therefore fails with ClassCastException, not with
      // the missing-id error.
      ChartContainer chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartContainerConstraintLayout;
      ConstraintLayout chartContainerConstraintLayout = rootView.findViewById(id);
      if (chartContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.combinationTypeSelection;
      RecyclerView combinationTypeSelection = rootView.findViewById(id);
      if (combinationTypeSelection == null) {
        break missingId;
      }

      id = R.id.drillData;
      ConstraintLayout drillData = rootView.findViewById(id);
      if (drillData == null) {
        break missingId;
      }

      id = R.id.drillDataButtontext;
      TextView drillDataButtontext = rootView.findViewById(id);
      if (drillDataButtontext == null) {
        break missingId;
      }

      id = R.id.drillDataImage;
      View drillDataImage = rootView.findViewById(id);
      if (drillDataImage == null) {
        break missingId;
      }

      id = R.id.drillOptionCloseButton;
      ImageButton drillOptionCloseButton = rootView.findViewById(id);
      if (drillOptionCloseButton == null) {
        break missingId;
      }

      id = R.id.drillOptionCloseSeparator;
      View drillOptionCloseSeparator = rootView.findViewById(id);
      if (drillOptionCloseSeparator == null) {
        break missingId;
      }

      id = R.id.drillOptionContainer;
      ConstraintLayout drillOptionContainer = rootView.findViewById(id);
      if (drillOptionContainer == null) {
        break missingId;
      }

      id = R.id.drillPathView;
      RecyclerView drillPathView = rootView.findViewById(id);
      if (drillPathView == null) {
        break missingId;
      }

      id = R.id.heatMapSlider;
      RangeSlider heatMapSlider = rootView.findViewById(id);
      if (heatMapSlider == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      // No lookup happens here, since the root itself is used. The cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout, which occurs before the remaining lookups
      // run.
      ConstraintLayout reportMainRootView = (ConstraintLayout) rootView;

      id = R.id.reportRootView;
      CustomConstraintLayout reportRootView = rootView.findViewById(id);
      if (reportRootView == null) {
        break missingId;
      }

      id = R.id.scrollBarContainer;
      ConstraintLayout scrollBarContainer = rootView.findViewById(id);
      if (scrollBarContainer == null) {
        break missingId;
      }

      id = R.id.scrollBarSeek;
      ScrollBar scrollBarSeek = rootView.findViewById(id);
      if (scrollBarSeek == null) {
        break missingId;
      }

      id = R.id.scrollButton;
      Button scrollButton = rootView.findViewById(id);
      if (scrollButton == null) {
        break missingId;
      }

      id = R.id.scrollChartContainer;
      ChartContainer scrollChartContainer = rootView.findViewById(id);
      if (scrollChartContainer == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ConstraintLayout scrollViewContainer = rootView.findViewById(id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.tooltipContainer;
      ConstraintLayout tooltipContainer = rootView.findViewById(id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.tooltipContainerMarker;
      LinearLayout tooltipContainerMarker = rootView.findViewById(id);
      if (tooltipContainerMarker == null) {
        break missingId;
      }

      id = R.id.tooltipRecyclerView;
      RecyclerView tooltipRecyclerView = rootView.findViewById(id);
      if (tooltipRecyclerView == null) {
        break missingId;
      }

      id = R.id.tooltipTotalContainer;
      ConstraintLayout tooltipTotalContainer = rootView.findViewById(id);
      if (tooltipTotalContainer == null) {
        break missingId;
      }

      id = R.id.tooltipTotalLabel;
      TextView tooltipTotalLabel = rootView.findViewById(id);
      if (tooltipTotalLabel == null) {
        break missingId;
      }

      id = R.id.tooltipTotalValue;
      TextView tooltipTotalValue = rootView.findViewById(id);
      if (tooltipTotalValue == null) {
        break missingId;
      }

      id = R.id.tooltipTouchHandler;
      View tooltipTouchHandler = rootView.findViewById(id);
      if (tooltipTouchHandler == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. The root is cast again for rootView,
      // so rootView and reportMainRootView end up as the same object.
      return new ReportChartViewHandlerBinding((ConstraintLayout) rootView, chartContainer,
          chartContainerConstraintLayout, combinationTypeSelection, drillData, drillDataButtontext,
          drillDataImage, drillOptionCloseButton, drillOptionCloseSeparator, drillOptionContainer,
          drillPathView, heatMapSlider, nextButton, previousButton, reportMainRootView,
          reportRootView, scrollBarContainer, scrollBarSeek, scrollButton, scrollChartContainer,
          scrollViewContainer, tooltipContainer, tooltipContainerMarker, tooltipRecyclerView,
          tooltipTotalContainer, tooltipTotalLabel, tooltipTotalValue, tooltipTouchHandler);
    }
    // getResourceName returns the package:type/entry form; for a missing drillPathView, the name
    // ends in :id/drillPathView. It throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces here as an exception, so callers of inflate or bind never
    // receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
