/*
 * Binds the report_view layout: bind resolves each required child by id in declaration order and
 * passes the results to a private constructor. Every non-null field of a built binding therefore
 * refers to a view found in the tree. The toolbar is not stored as a plain view. bind hands the
 * found view to ReportViewToolbarBinding.bind, so the toolbar's own children are exposed through a
 * nested binding, and binding fails if any of them are missing. view7 and view8 are the only
 * lookups whose absence is tolerated. Both inflate overloads build the tree and delegate to bind.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class ReportViewBinding implements ViewBinding {
  /**
   * Root of the tree. bind also assigns this same object to reportMainRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderview;

  @NonNull
  public final LinearLayout changeChartLayout;

  @NonNull
  public final ChartContainer chartContainer;

  @NonNull
  public final ConstraintLayout chartContainerConstraintLayout;

  /**
   * Found under R.id.chart_recyclerView, whose spelling differs from the field name. Renaming that
   * id in the layout means changing the lookup in bind to match.
   */
  @NonNull
  public final RecyclerView chartRecyclerView;

  @NonNull
  public final RecyclerView combinationTypeSelection;

  @NonNull
  public final ConstraintLayout drillData;

  @NonNull
  public final TextView drillDataButtontext;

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

  @NonNull
  public final ImageView reportImageView;

  /**
   * Same object as rootView: bind casts the root here instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout reportMainRootView;

  @NonNull
  public final CustomConstraintLayout reportRootView;

  @NonNull
  public final TextView reportTextView;

  /**
   * A nested binding rather than a view. Its getRoot is the Toolbar found under
   * R.id.reportViewToolBar, and its fields hold that toolbar's children.
   */
  @NonNull
  public final ReportViewToolbarBinding reportViewToolBar;

  @NonNull
  public final RecyclerView reportsFilterView;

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
  public final View tooltipContainerMarker;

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
   * May be null, because bind never checks this lookup. Unlike every other field, view7 and view8
   * must be tested before use.
   */
  @Nullable
  public final View view7;

  @Nullable
  public final View view8;

  /**
   * Called only from bind, after every required lookup succeeded. view7 and view8 arrive exactly
   * as findViewById returned them, possibly null.
   */
  private ReportViewBinding(@NonNull ConstraintLayout rootView, @NonNull View borderview,
      @NonNull LinearLayout changeChartLayout, @NonNull ChartContainer chartContainer,
      @NonNull ConstraintLayout chartContainerConstraintLayout,
      @NonNull RecyclerView chartRecyclerView, @NonNull RecyclerView combinationTypeSelection,
      @NonNull ConstraintLayout drillData, @NonNull TextView drillDataButtontext,
      @NonNull View drillDataImage, @NonNull ImageButton drillOptionCloseButton,
      @NonNull View drillOptionCloseSeparator, @NonNull ConstraintLayout drillOptionContainer,
      @NonNull RecyclerView drillPathView, @NonNull RangeSlider heatMapSlider,
      @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull ImageView reportImageView, @NonNull ConstraintLayout reportMainRootView,
      @NonNull CustomConstraintLayout reportRootView, @NonNull TextView reportTextView,
      @NonNull ReportViewToolbarBinding reportViewToolBar,
      @NonNull RecyclerView reportsFilterView, @NonNull ConstraintLayout scrollBarContainer,
      @NonNull ScrollBar scrollBarSeek, @NonNull Button scrollButton,
      @NonNull ChartContainer scrollChartContainer, @NonNull ConstraintLayout scrollViewContainer,
      @NonNull ConstraintLayout tooltipContainer, @NonNull View tooltipContainerMarker,
      @NonNull RecyclerView tooltipRecyclerView, @NonNull ConstraintLayout tooltipTotalContainer,
      @NonNull TextView tooltipTotalLabel, @NonNull TextView tooltipTotalValue,
      @NonNull View tooltipTouchHandler, @Nullable View view7, @Nullable View view8) {
    this.rootView = rootView;
    this.borderview = borderview;
    this.changeChartLayout = changeChartLayout;
    this.chartContainer = chartContainer;
    this.chartContainerConstraintLayout = chartContainerConstraintLayout;
    this.chartRecyclerView = chartRecyclerView;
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
    this.reportImageView = reportImageView;
    this.reportMainRootView = reportMainRootView;
    this.reportRootView = reportRootView;
    this.reportTextView = reportTextView;
    this.reportViewToolBar = reportViewToolBar;
    this.reportsFilterView = reportsFilterView;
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
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters. attachToParent
    // set to true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportViewBinding bind(@NonNull View rootView) {
    // Updated before each required lookup so the error path after the labeled block can report the
    // id that failed.
    int id;
    missingId: {
      id = R.id.borderview;
      // A null result leaves the block at once, and no later id is examined, so only the first
      // missing view is reported.
      View borderview = rootView.findViewById(id);
      if (borderview == null) {
        break missingId;
      }

      id = R.id.changeChartLayout;
      LinearLayout changeChartLayout = rootView.findViewById(id);
      if (changeChartLayout == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      // The result is assigned to a ChartContainer variable, so a view of another class under this
      // id fails with ClassCastException instead of the missing-id message.
      ChartContainer chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartContainerConstraintLayout;
      ConstraintLayout chartContainerConstraintLayout = rootView.findViewById(id);
      if (chartContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.chart_recyclerView;
      RecyclerView chartRecyclerView = rootView.findViewById(id);
      if (chartRecyclerView == null) {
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

      id = R.id.reportImageView;
      ImageView reportImageView = rootView.findViewById(id);
      if (reportImageView == null) {
        break missingId;
      }

      // Cast, not searched for: a root that is not a ConstraintLayout throws ClassCastException
      // here, before the lookups that follow.
      ConstraintLayout reportMainRootView = (ConstraintLayout) rootView;

      id = R.id.reportRootView;
      // Searched by id, so it differs from reportMainRootView unless the root itself carries
      // R.id.reportRootView.
      CustomConstraintLayout reportRootView = rootView.findViewById(id);
      if (reportRootView == null) {
        break missingId;
      }

      id = R.id.reportTextView;
      TextView reportTextView = rootView.findViewById(id);
      if (reportTextView == null) {
        break missingId;
      }

      id = R.id.reportViewToolBar;
      // Only presence is checked here. The nested bind enforces the type by casting this view to
      // Toolbar.
      View reportViewToolBar = rootView.findViewById(id);
      if (reportViewToolBar == null) {
        break missingId;
      }
      // A missing toolbar child throws from the nested bind, naming that child, before
      // reportsFilterView and later ids are looked up. So a report_view tree must also meet every
      // requirement of the toolbar binding.
      ReportViewToolbarBinding binding_reportViewToolBar = ReportViewToolbarBinding.bind(reportViewToolBar);

      id = R.id.reportsFilterView;
      RecyclerView reportsFilterView = rootView.findViewById(id);
      if (reportsFilterView == null) {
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
      View tooltipContainerMarker = rootView.findViewById(id);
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

      // view7 and view8 are optional and may be absent from some layout variants
      View view7 = rootView.findViewById(R.id.view7);

      // Neither optional lookup assigns id, so view7 or view8 can never appear in the error
      // message, and their absence never stops binding.
      View view8 = rootView.findViewById(R.id.view8);

      // Reached only after all required lookups succeed. rootView is cast again for the root
      // field, giving the same object as reportMainRootView.
      return new ReportViewBinding((ConstraintLayout) rootView, borderview, changeChartLayout,
          chartContainer, chartContainerConstraintLayout, chartRecyclerView,
          combinationTypeSelection, drillData, drillDataButtontext, drillDataImage,
          drillOptionCloseButton, drillOptionCloseSeparator, drillOptionContainer, drillPathView,
          heatMapSlider, nextButton, previousButton, reportImageView, reportMainRootView,
          reportRootView, reportTextView, binding_reportViewToolBar, reportsFilterView,
          scrollBarContainer, scrollBarSeek, scrollButton, scrollChartContainer,
          scrollViewContainer, tooltipContainer, tooltipContainerMarker, tooltipRecyclerView,
          tooltipTotalContainer, tooltipTotalLabel, tooltipTotalValue, tooltipTouchHandler, view7,
          view8);
    }
    // Runs only after a break, with id holding the failed lookup. For example, if the chart list
    // is missing, the first four lookups succeed and id equals R.id.chart_recyclerView. The
    // message then ends with package:id/chart_recyclerView rather than the field name
    // chartRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
