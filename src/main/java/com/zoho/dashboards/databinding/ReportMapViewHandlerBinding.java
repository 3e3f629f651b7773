/*
 * Holds typed references to the views of the report_map_view_handler layout, whose root is a
 * DrawerLayout, covering the map view, its zoom, home and compass controls, the legends, the drill
 * options and the tooltip. The inflate overloads inflate the layout and route the root through
 * bind. bind finds each required child by id in a fixed sequence and breaks out at the first one
 * not found. On success, bind passes the views to the private constructor, which stores them in
 * final fields. On failure, it throws an exception carrying the missing id's resource name.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;
import com.zoho.maps.zmaps_sdk.ZMapView;

/**
 * The only ways to obtain an instance are bind and the inflate overloads, which call bind, so each
 * public field refers to a view that existed when the binding was made.
 */
public final class ReportMapViewHandlerBinding implements ViewBinding {
  /**
   * This is the DrawerLayout root. Unlike the chart binding, no public field repeats it, so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView compassButton;

  @NonNull
  public final ImageButton dismissLegend;

  @NonNull
  public final ConstraintLayout drillData;

  @NonNull
  public final TextView drillDataButtontext;

  /**
   * This is an ImageView here, whereas the chart binding types its drillDataImage as a plain View;
   * code shared between the two must account for the difference.
   */
  @NonNull
  public final ImageView drillDataImage;

  @NonNull
  public final ImageButton drillOptionCloseButton;

  @NonNull
  public final View drillOptionCloseSeparator;

  @NonNull
  public final ConstraintLayout drillOptionContainer;

  @NonNull
  public final ConstraintLayout drillPathContainer;

  @NonNull
  public final RecyclerView drillPathView;

  @NonNull
  public final ImageButton drillToggleButton;

  /**
   * This field is typed only as View, so callers can use View methods without a cast but need one
   * for anything more specific.
   */
  @NonNull
  public final View heatLegendView;

  @NonNull
  public final ConstraintLayout heatMapLegend;

  @NonNull
  public final TextView highestValue;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final RecyclerView legendView;

  @NonNull
  public final ConstraintLayout legendViewContainer;

  @NonNull
  public final TextView lowestValue;

  @NonNull
  public final ConstraintLayout mapContainer;

  /**
   * This is an ordinary View looked up by id; the binding attaches no listeners or behaviour to
   * it.
   */
  @NonNull
  public final View mapInteractionBlocker;

  @NonNull
  public final ConstraintLayout mapTooltipContainer;

  @NonNull
  public final RecyclerView mapTooltipRecyclerView;

  /**
   * bind only fetches the instance inflated from the layout. It does not create, configure or
   * start the map view, which is left to callers.
   */
  @NonNull
  public final ZMapView mapview;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final LinearLayout plusMinus;

  @NonNull
  public final ConstraintLayout reportViewComponent;

  /**
   * This is the only FrameLayout among the bound views; it is found by id like the others.
   */
  @NonNull
  public final FrameLayout reportViewFrame;

  @NonNull
  public final LinearLayout tooltipContainerMarker;

  @NonNull
  public final ConstraintLayout tooltipTotalContainer;

  @NonNull
  public final TextView tooltipTotalLabel;

  @NonNull
  public final TextView tooltipTotalValue;

  @NonNull
  public final View tooltipTouchHandler;

  /**
   * The constructor is private because bind has already checked every argument for null; each
   * argument is assigned unchanged to its field.
   */
  private ReportMapViewHandlerBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView compassButton, @NonNull ImageButton dismissLegend,
      @NonNull ConstraintLayout drillData, @NonNull TextView drillDataButtontext,
      @NonNull ImageView drillDataImage, @NonNull ImageButton drillOptionCloseButton,
      @NonNull View drillOptionCloseSeparator, @NonNull ConstraintLayout drillOptionContainer,
      @NonNull ConstraintLayout drillPathContainer, @NonNull RecyclerView drillPathView,
      @NonNull ImageButton drillToggleButton, @NonNull View heatLegendView,
      @NonNull ConstraintLayout heatMapLegend, @NonNull TextView highestValue,
      @NonNull ImageButton homeButton, @NonNull RecyclerView legendView,
      @NonNull ConstraintLayout legendViewContainer, @NonNull TextView lowestValue,
      @NonNull ConstraintLayout mapContainer, @NonNull View mapInteractionBlocker,
      @NonNull ConstraintLayout mapTooltipContainer, @NonNull RecyclerView mapTooltipRecyclerView,
      @NonNull ZMapView mapview, @NonNull ImageButton minusButton,
      @NonNull ImageButton plusButton, @NonNull LinearLayout plusMinus,
      @NonNull ConstraintLayout reportViewComponent, @NonNull FrameLayout reportViewFrame,
      @NonNull LinearLayout tooltipContainerMarker,
      @NonNull ConstraintLayout tooltipTotalContainer, @NonNull TextView tooltipTotalLabel,
      @NonNull TextView tooltipTotalValue, @NonNull View tooltipTouchHandler) {
    this.rootView = rootView;
    this.compassButton = compassButton;
    this.dismissLegend = dismissLegend;
    this.drillData = drillData;
    this.drillDataButtontext = drillDataButtontext;
    this.drillDataImage = drillDataImage;
    this.drillOptionCloseButton = drillOptionCloseButton;
    this.drillOptionCloseSeparator = drillOptionCloseSeparator;
    this.drillOptionContainer = drillOptionContainer;
    this.drillPathContainer = drillPathContainer;
    this.drillPathView = drillPathView;
    this.drillToggleButton = drillToggleButton;
    this.heatLegendView = heatLegendView;
    this.heatMapLegend = heatMapLegend;
    this.highestValue = highestValue;
    this.homeButton = homeButton;
    this.legendView = legendView;
    this.legendViewContainer = legendViewContainer;
    this.lowestValue = lowestValue;
    this.mapContainer = mapContainer;
    this.mapInteractionBlocker = mapInteractionBlocker;
    this.mapTooltipContainer = mapTooltipContainer;
    this.mapTooltipRecyclerView = mapTooltipRecyclerView;
    this.mapview = mapview;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.plusMinus = plusMinus;
    this.reportViewComponent = reportViewComponent;
    this.reportViewFrame = reportViewFrame;
    this.tooltipContainerMarker = tooltipContainerMarker;
    this.tooltipTotalContainer = tooltipTotalContainer;
    this.tooltipTotalLabel = tooltipTotalLabel;
    this.tooltipTotalValue = tooltipTotalValue;
    this.tooltipTouchHandler = tooltipTouchHandler;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the object that was cast from the view passed to bind.
    return rootView;
  }

  @NonNull
  public static ReportMapViewHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets layout params only from its XML, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportMapViewHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the DrawerLayout itself rather than the
    // parent. If a parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.report_map_view_handler, parent, false);
    // Attaching is done by hand after inflation. A null parent combined with attachToParent true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the fresh root exactly as it would a caller-supplied one.
    return bind(root);
  }

  @NonNull
  public static ReportMapViewHandlerBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a break occurs, id names the view that was
    // not found.
    int id;
    // A break out of this block skips the return and reaches the exception below. Because checks
    // run in order, a layout lacking both homeButton and plusButton reports homeButton.
    missingId: {
      id = R.id.compassButton;
      // findViewById returns the first match in rootView or its descendants. The result is cast
      // when assigned, so a view of the wrong class under this id fails with ClassCastException
      // instead of the missing-id message.
      ImageView compassButton = rootView.findViewById(id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.dismissLegend;
      ImageButton dismissLegend = rootView.findViewById(id);
      if (dismissLegend == null) {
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
      ImageView drillDataImage = rootView.findViewById(id);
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

      id = R.id.drillPathContainer;
      ConstraintLayout drillPathContainer = rootView.findViewById(id);
      if (drillPathContainer == null) {
        break missingId;
      }

      id = R.id.drillPathView;
      RecyclerView drillPathView = rootView.findViewById(id);
      if (drillPathView == null) {
        break missingId;
      }

      id = R.id.drillToggleButton;
      ImageButton drillToggleButton = rootView.findViewById(id);
      if (drillToggleButton == null) {
        break missingId;
      }

      id = R.id.heatLegendView;
      View heatLegendView = rootView.findViewById(id);
      if (heatLegendView == null) {
        break missingId;
      }

      id = R.id.heatMapLegend;
      ConstraintLayout heatMapLegend = rootView.findViewById(id);
      if (heatMapLegend == null) {
        break missingId;
      }

      id = R.id.highestValue;
      TextView highestValue = rootView.findViewById(id);
      if (highestValue == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.legendView;
      RecyclerView legendView = rootView.findViewById(id);
      if (legendView == null) {
        break missingId;
      }

      id = R.id.legendViewContainer;
      ConstraintLayout legendViewContainer = rootView.findViewById(id);
      if (legendViewContainer == null) {
        break missingId;
      }

      id = R.id.lowestValue;
      TextView lowestValue = rootView.findViewById(id);
      if (lowestValue == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      ConstraintLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapInteractionBlocker;
      View mapInteractionBlocker = rootView.findViewById(id);
      if (mapInteractionBlocker == null) {
        break missingId;
      }

      id = R.id.mapTooltipContainer;
      ConstraintLayout mapTooltipContainer = rootView.findViewById(id);
      if (mapTooltipContainer == null) {
        break missingId;
      }

      id = R.id.mapTooltipRecyclerView;
      RecyclerView mapTooltipRecyclerView = rootView.findViewById(id);
      if (mapTooltipRecyclerView == null) {
        break missingId;
      }

      id = R.id.mapview;
      // This lookup is like every other, so bind reports a missing map view the same way it
      // reports a missing button.
      ZMapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.minusButton;
      ImageButton minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageButton plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.plusMinus;
      LinearLayout plusMinus = rootView.findViewById(id);
      if (plusMinus == null) {
        break missingId;
      }

      id = R.id.reportViewComponent;
      ConstraintLayout reportViewComponent = rootView.findViewById(id);
      if (reportViewComponent == null) {
        break missingId;
      }

      id = R.id.reportViewFrame;
      FrameLayout reportViewFrame = rootView.findViewById(id);
      if (reportViewFrame == null) {
        break missingId;
      }

      id = R.id.tooltipContainerMarker;
      LinearLayout tooltipContainerMarker = rootView.findViewById(id);
      if (tooltipContainerMarker == null) {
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

      // The DrawerLayout cast happens only here, after all lookups. A root of another class
      // therefore passes every findViewById and only then fails with ClassCastException, not the
      // missing-id error.
      return new ReportMapViewHandlerBinding((DrawerLayout) rootView, compassButton, dismissLegend,
          drillData, drillDataButtontext, drillDataImage, drillOptionCloseButton,
          drillOptionCloseSeparator, drillOptionContainer, drillPathContainer, drillPathView,
          drillToggleButton, heatLegendView, heatMapLegend, highestValue, homeButton, legendView,
          legendViewContainer, lowestValue, mapContainer, mapInteractionBlocker,
          mapTooltipContainer, mapTooltipRecyclerView, mapview, minusButton, plusButton, plusMinus,
          reportViewComponent, reportViewFrame, tooltipContainerMarker, tooltipTotalContainer,
          tooltipTotalLabel, tooltipTotalValue, tooltipTouchHandler);
    }
    // This converts the failed id into a name of the form package:type/entry; a missing mapview
    // yields a name ending in :id/mapview. An id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object exists, so callers never receive a binding
    // with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
