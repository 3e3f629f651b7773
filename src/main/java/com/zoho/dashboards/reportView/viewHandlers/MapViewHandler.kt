/*
 * Shows a report as an interactive map and drives the overlays around it: the legend, the tooltip,
 * the drill option and the drill path. initializeReportView creates a ZMap on the activity's map
 * view, styles the views and starts observing the presenter. When the map finishes loading,
 * initializeMap clears it, fills it through addReportMap and attaches the button and map
 * listeners. A tap on a marker or shape restyles the old and new selection, fades between
 * mapContainer and reportViewComponent, and hands the entry to the presenter. The presenter's
 * tooltipUpdate LiveData then calls updateTooltipView or updateLegendView. The legend panels open
 * and close with animated ConstraintSet changes, and the flags below carry state between these
 * callbacks.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Projection
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Colors
import com.zoho.dashboards.common.DZMarker
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.MapUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.common.getCenterCoordinate
import com.zoho.dashboards.common.getEntryInfo
import com.zoho.dashboards.common.getMapEntry
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.HeatMapType
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.DrillPathViewAdapter
import com.zoho.dashboards.reportView.History
import com.zoho.dashboards.reportView.MyCustomDialogFragment
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.TooltipViewAdapter
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportPresenterToViewProtocol
import com.zoho.maps.zmaps_bean.model.BoundingBoxPadding
import com.zoho.maps.zmaps_bean.model.CustomAnimation
import com.zoho.maps.zmaps_bean.model.ZMapsShape
import com.zoho.maps.zmaps_bean.model.ZMarker
import com.zoho.maps.zmaps_bean.model.ZMarkerCollection
import com.zoho.maps.zmaps_bean.model.ZMarkersOption
import com.zoho.maps.zmaps_sdk.ZMap
import com.zoho.maps.zmaps_sdk.ZMapView
import com.zoho.maps.zmaps_sdk.ZMapsCallback
import com.zoho.maps.zmaps_sdk.ZMapsListener

import org.json.JSONObject

class MapViewHandler(
    val activity: ReportViewActivity,
    val reportPresenter: ReportPresenter
) : ReportViewActivityToReportViewHandler, ZMapsCallback {
    //............................Variables..................................
    var zmapMap: ZMap? = null
    /**
     * Written only by initializeMap, which sets it to false for a geo heat map; nothing in this
     * class reads it.
     */
    var isLegendViewApplicable: Boolean = false
    /**
     * Set just before a legend transition begins and cleared in onTransitionEnd. While it is true,
     * both legend toggles ignore further taps, so the 300 ms animation cannot be restarted
     * halfway.
     */
    var isTransitionInProgress = false
    /**
     * Tracks which of the two fading layers is showing: true while reportViewComponent (the
     * tooltip) is up, false while mapContainer is up. toggleTootlipViewIfNeeded acts only when a
     * request changes this state.
     */
    private var isTooltipViewVisible = false
    /**
     * True from the moment shapeSelected starts centring the camera on a shape until the next
     * onCameraIdle. While it is set, shape taps are ignored and the camera move does not count as
     * a user pan that clears the selection.
     */
    private var fitToBoundInProgress = false
    /**
     * Previous marker selection, kept so its icon (or its heat overlay) can be restored when
     * another marker is chosen, and compared against in the marker click listener to detect a
     * second tap.
     */
    var lastSelectedMarker: ZMarker? = null
    /**
     * Previous shape selection. Its fill is dimmed again on the next selection, and its centre is
     * used to place the tooltip once the camera settles.
     */
    var lastSelectedShape: ZMapsShape? = null
    /**
     * Flipped at the start of each toggleDrillPathView call, before the animation runs.
     */
    var drillPathViewIsVisible = false
    /**
     * Shared by the list legend and the heat legend. It holds the state before a transition until
     * onTransitionEnd flips it, so code that runs during the animation still sees the old value.
     */
    var legendViewIsVisible = false
    /**
     * Returned, negated, from the shared button touch listener. While it is false, touches on the
     * buttons and on mapInteractionBlocker are consumed. It is cleared during fades and while the
     * more menu is open.
     */
    private var isMapInteractionAllowed = true


    //............................Layout Reference..................................
    private val mapContainer: ConstraintLayout = activity.findViewById(R.id.mapContainer)
    private val reportViewComponent: ConstraintLayout = activity.findViewById(R.id.reportViewComponent)
    private val legendViewContainer: ConstraintLayout = activity.findViewById(R.id.legendViewContainer)
    private val legendView: RecyclerView = activity.findViewById(R.id.legendView)
    private val heatMapLegend: ConstraintLayout = activity.findViewById(R.id.heatMapLegend)
    private val heatLegendView: View = activity.findViewById(R.id.heatLegendView)
    private val heatMapLow: TextView = activity.findViewById(R.id.lowestValue)
    private val heatMapHigh: TextView = activity.findViewById(R.id.highestValue)
    /**
     * The legend list and the tooltip list each need their own layout manager, because a
     * RecyclerView layout manager can be attached to only one list. verticalManager also carries
     * the scrollable switch set in the update methods.
     */
    private val verticalManager = CustomManager(activity)
    private val tVerticalManager = CustomManager(activity)
    private val mapTooltipContainer: ConstraintLayout = activity.findViewById(R.id.mapTooltipContainer)
    private val mapTooltipRecyclerView: RecyclerView = activity.findViewById(R.id.mapTooltipRecyclerView)
    private val tooltipTotalContainer: ConstraintLayout = activity.findViewById(R.id.tooltipTotalContainer)
    private val tooltipTotalLabel: TextView = activity.findViewById(R.id.tooltipTotalLabel)
    private val tooltipTotalValue: TextView = activity.findViewById(R.id.tooltipTotalValue)
    private val compassButton: ImageView = activity.findViewById(R.id.compassButton)
    private val dismissLegend: ImageButton = activity.findViewById(R.id.dismissLegend)
    private val homeButton: ImageButton = activity.findViewById(R.id.homeButton)
    private val minusButton: ImageButton = activity.findViewById(R.id.minusButton)
    private val plusButton: ImageButton = activity.findViewById(R.id.plusButton)
    private var drillOptionConatiner: ConstraintLayout = activity.findViewById(R.id.drillOptionContainer)
    private var drillDataOption: ConstraintLayout = activity.findViewById(R.id.drillData)
    private var drillOptionCloseButton: ImageButton = activity.findViewById(R.id.drillOptionCloseButton)
    private var drillOptionCloseSeparator: View = activity.findViewById(R.id.drillOptionCloseSeparator)
    private var mapInteractionBlocker: View = activity.findViewById(R.id.mapInteractionBlocker)
    /**
     * Set from the report properties in initializeReportView. It decides between shape handling
     * and marker handling, and between the heat legend and the list legend.
     */
    private var metaChartType: DashboardsChartType = DashboardsChartType.None
    private var drillPathContainer: ConstraintLayout = activity.findViewById(R.id.drillPathContainer)
    private var drillPathView: RecyclerView = activity.findViewById(R.id.drillPathView)
    private var drillToggleButton: ImageButton = activity.findViewById(R.id.drillToggleButton)
    /**
     * Read only by updateZMapListener. When it is false, only the map-click and camera listeners
     * are registered, and marker and shape taps are not handled.
     */
    private var isMapInteractionEnabled = true

    //.................................Layout Initialization................................
private fun getColor(id: Int) : Int{
    // Colour lookup through the activity, so resources resolve against the activity's current
    // theme.
    return activity.getColor(id)
}
    private fun getDrawable(id: Int) :Drawable?{
        return ContextCompat.getDrawable(activity,id)
    }

    /**
     * Does one-time styling and wiring after the views are found: theme-dependent button art, the
     * shared list adapter, the legend and tooltip backgrounds, the drill-data dialog and the drill
     * path strip. It runs from initializeReportView, before the map has loaded.
     */
    private fun setupView() {
        homeButton.elevation = Utils.convertDpToPixel(2f)
        compassButton.elevation = Utils.convertDpToPixel(2f)
        minusButton.elevation = Utils.convertDpToPixel(2f)
        homeButton.setImageDrawable(getDrawable(R.drawable.map_home_icon_white))
        plusButton.setImageDrawable(getDrawable(R.drawable.map_plus_icon_white))
        minusButton.setImageDrawable(getDrawable(R.drawable.map_minus_icon_white))
        compassButton.visibility = View.INVISIBLE
        compassButton.background = null
        if (!AppProperties.isNightMode()) {
            homeButton.setBackgroundResource(R.drawable.map_button_background_black)
            compassButton.setImageResource(R.drawable.outer_shape_black)
            plusButton.setBackgroundResource(R.drawable.map_plus_button_background_black)
            minusButton.setBackgroundResource(R.drawable.map_minus_button_background_black)
            dismissLegend.setImageDrawable(getDrawable(R.drawable.map_back_l_white))
            dismissLegend.setBackgroundResource(R.drawable.map_dismiss_button_background_night)
        } else {
            homeButton.setBackgroundResource(R.drawable.map_button_background)
            compassButton.setImageResource(R.drawable.outer_shape_white)
            plusButton.setBackgroundResource(R.drawable.map_plus_button_background)
            minusButton.setBackgroundResource(R.drawable.map_minus_button_background)
            dismissLegend.setImageDrawable(getDrawable(R.drawable.map_back_l_black))
            dismissLegend.setBackgroundResource(R.drawable.map_dismiss_button_background)
        }
        verticalManager.orientation = LinearLayoutManager.VERTICAL
        legendView.layoutManager = verticalManager
        // One adapter with stable ids backs both the legend list and the tooltip list. Whichever
        // update method ran last decides what both lists show.
        val adapter = TooltipViewAdapter(reportPresenter).apply {
            setHasStableIds(true)
        }
        legendView.adapter = adapter
        // With no item animator, the full resubmits done by the update methods redraw at once
        // instead of animating each row.
        legendView.itemAnimator = null
        val legendViewBackground =
            getColor(
                if (!AppProperties.isNightMode()) R.color.map_legend_fill_night_mode else R.color.map_legend_fill_day_mode
            )
        // Collapsed-legend background. toggleLegendView rebuilds the same drawable each time the
        // legend collapses.
        legendViewContainer.background = DrawableUtils.getDrawable(
            0.0,
            null,
            legendViewBackground,
            8.0
        )

        // Both legends start hidden. updateLegendView later decides which one, if either, is
        // shown.
        legendViewContainer.visibility = View.INVISIBLE
        heatMapLegend.background = DrawableUtils.getDrawable(
            0.0,
            null,
            legendViewBackground,
            8.0
        )
        heatMapLegend.visibility = View.INVISIBLE
        mapTooltipRecyclerView.layoutManager = tVerticalManager
        TooltipViewAdapter(reportPresenter).setHasStableIds(true)
        // The tooltip list shares the legend's adapter
        mapTooltipRecyclerView.adapter = adapter
        mapTooltipRecyclerView.itemAnimator = null
        tooltipTotalContainer.background = getDrawable(
            R.drawable.total_container_background
        )
        mapTooltipContainer.background =
            DrawableUtils.getDrawable(
                1.0,
                reportPresenter.tooltipData.entrySelectionColor ,
                null,
                5.0
            )
        tooltipTotalContainer.background = getDrawable(
            R.drawable.total_container_background
        )

        // A single dialog instance is reused for every tap on the drill-data option.
        val myDialogFragment = MyCustomDialogFragment()

            // Each tap removes any fragment already tagged "dialog" inside the same transaction
            // and adds the transaction to the back stack, so pressing back closes the dialog
            // again.
            drillDataOption.setOnClickListener {
                val ft = activity.supportFragmentManager.beginTransaction()

                // Dismisses any existing dialog
                activity.supportFragmentManager.findFragmentByTag("dialog")?.let {
                    ft.remove(it)
                }

                ft.addToBackStack(null)

                // Get the entry from the last selected marker or shape
                val entry = lastSelectedMarker?.getMapEntry() ?:  lastSelectedShape?.getMapEntry()

                // With no selected marker or shape, the transaction is never shown or committed
                // and no dialog appears. Otherwise the presenter receives the entry before the
                // dialog reads it.
                entry?.let {
                    // Set the selected entry info and show the dialog
                    reportPresenter.selectEntryInfo = it.entryInfo
                    myDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, AppProperties.getFullScreenDialogTheme())
                    myDialogFragment.show(ft, "dialog")
                }
            }


        val drillDataText = activity.findViewById<TextView>(R.id.drillDataButtontext)
        drillDataText.setTextColor(AppProperties.getInvertedTextColor())

        val drillDataImageView = activity.findViewById<ImageView>(R.id.drillDataImage)
        drillOptionConatiner.background =
            DrawableUtils.getDrawable(
                null,
                null,
                Color.parseColor(
                    if (AppProperties.isNightMode()) "" else ""
                ),
                16.0
            )
        drillOptionCloseButton.background = null
        drillOptionCloseButton.setImageResource(
            if (AppProperties.isNightMode()) R.drawable.close_small_black else R.drawable.close_small_white
        )
        drillDataImageView.setImageResource(
            if (AppProperties.isNightMode()) R.drawable.drill_down_button_white else R.drawable.drill_down_button_black
        )
        val drillDataTextColor =
            Color.parseColor(
                if (AppProperties.isNightMode()) "" else ""
            )
        drillOptionCloseSeparator.setBackgroundColor(drillDataTextColor)
        // Closing hides only the option container; the current selection and tooltip stay as they
        // are.
        drillOptionCloseButton.setOnClickListener {
            drillOptionConatiner.visibility = View.INVISIBLE
        }
        // The drill toggle and the breadcrumb strip appear only when the chart data reports at
        // least one drill level.
        val drillInfo = reportPresenter.reportProperties?.reportData?.chartData
            ?.getDrillInfoArray()
        if (drillInfo.isNullOrEmpty() == false) {
            val drillChartBackgroundColor = getColor(
                if (AppProperties.isNightMode()) R.color.map_back_button_fill_day_mode else R.color.map_back_button_fill_night_mode
            )
            val drillBackgroundDrawable =
                DrawableUtils.getDrawable(0.0, null, drillChartBackgroundColor, Utils.convertDPtoPX(2.0))

            drillToggleButton.setImageDrawable(getDrawable(if (AppProperties.isNightMode()) R.drawable.drill_toggle_black else R.drawable.drill_toggle_white))
            drillToggleButton.background = drillBackgroundDrawable
            drillToggleButton.visibility = View.VISIBLE
            drillPathContainer.visibility = View.VISIBLE
            drillPathView.adapter = DrillPathViewAdapter(reportPresenter.reportProperties, activity as ReportPresenterToViewProtocol)
            drillPathView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // Scrolls to the last breadcrumb so the current level is in view. With three drill
            // levels the position is 2. This branch runs only for a non-empty array, so the index
            // is never negative.
            drillPathView.scrollToPosition((reportPresenter.reportProperties?.reportData?.chartData?.getDrillInfoArray()?.size ?: 0) - 1)
        } else {
            drillToggleButton.visibility = View.INVISIBLE
            drillPathContainer.visibility = View.INVISIBLE
        }
        heatMapHigh.setTextColor(AppProperties.getInvertedTextColor())
        heatMapLow.setTextColor(AppProperties.getInvertedTextColor())
    }

    private fun addObservers() {
        // An ACTION_UP on the collapsed list expands it. The listener returns true, consuming the
        // touch, while the legend is collapsed, so rows cannot be tapped or scrolled until it
        // opens. Once the legend is expanded it returns false, and the RecyclerView handles the
        // touch itself.
        legendView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP && !legendViewIsVisible) {
                toggleLegendView()
            }
            !legendViewIsVisible
        }
        // The heat legend consumes every touch. Only an ACTION_UP while collapsed opens it.
        heatMapLegend.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP && !legendViewIsVisible) {
                toggleHeatLegendView()
            }
            true
        }
        // The dismiss button acts only while a legend is expanded and routes to the legend type in
        // use.
        dismissLegend.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP && legendViewIsVisible ) {
                dismissLegendView()
            }
            true
        }
        // Null values are ignored. Both update methods post null right away to reset the LiveData,
        // so that echo does nothing. entrySelection chooses between the tooltip for a selected
        // entry and the legend.
        reportPresenter.tooltipUpdate.observe(activity){
            if (it != null) {
                if (reportPresenter.tooltipData.entrySelection) {
                    updateTooltipView()
                } else {
                    updateLegendView()
                }
            }
        }
    }
    /**
     * Builds target constraints from the current layout and animates to them, flipping the list
     * legend between collapsed and expanded. The branch is chosen on legendViewIsVisible as it
     * stands before the toggle.
     */
    private fun toggleLegendView() {
        if (!isTransitionInProgress) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(mapContainer)
            val constraintSet1 = ConstraintSet()
            constraintSet1.clone(legendViewContainer)
            // Only one legend kind is visible at a time, so the heat legend is hidden here.
            heatMapLegend.visibility = View.INVISIBLE
            val legendViewId = legendViewContainer.id
            val parentId: Int = mapContainer.id
            // Keeps the dismiss button's bottom aligned with the legend's bottom in both states.
            constraintSet.clear(dismissLegend.id, ConstraintSet.BOTTOM)
            constraintSet.connect(dismissLegend.id, ConstraintSet.BOTTOM, legendViewId, ConstraintSet.BOTTOM)
            if (legendViewIsVisible) {
            // Collapsing: with the end constraint cleared, the legend becomes a fixed 30 dp strip,
            // and the dismiss button shrinks to zero width.
            constraintSet.clear(legendViewId, ConstraintSet.END)
            constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(30.0).toInt())
                constraintSet.constrainWidth(
                    dismissLegend.id,
                    Utils.convertDPtoPX(0.0).toInt()
                )
            val legendViewBackground =
                getColor(
                    if (!AppProperties.isNightMode()) R.color.map_legend_fill_night_mode else R.color.map_legend_fill_day_mode
                )

            legendViewContainer.background = DrawableUtils.getDrawable(
            0.0,
            null,
                legendViewBackground,
                8.0
            )
        }else{
            // Expanding: the end margin is chosen so that the width left between the edges equals
            // the legend's maxWidth. For example, a 1080 px container, a 600 px maxWidth and a 15
            // px padding give a margin of 465 px. If the container is too narrow and the result
            // falls below the padding, the padding is used instead. Width 0 makes the legend fill
            // the space between its constraints.
            val padding = Utils.convertDPtoPX(5.0).toInt()
            val endConstraint = mapContainer.width - legendViewContainer.maxWidth -padding
            constraintSet.connect(legendViewId,ConstraintSet.END,parentId,
                ConstraintSet.END,if(endConstraint < padding)padding else endConstraint)
            constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(0.0).toInt())
        constraintSet.constrainWidth(dismissLegend.id, Utils.convertDPtoPX(20.0).toInt())
            legendViewContainer.setBackgroundResource(
            if (!AppProperties.isNightMode()) R.drawable.map_legend_view_background_night  else R.drawable.map_legend_view_background
            )
        }

            // Raised before the transition starts so that taps during the animation fall through
            // the guard above.
            isTransitionInProgress = true

            val autoTransition = AutoTransition().apply {
                duration = 300 // Duration of the transition animation in milliseconds
                interpolator =
                    AccelerateDecelerateInterpolator() // Interpolator to control the animation curve
            }

            // Add transition listener to track the completion of the animation
            autoTransition.addListener(object : Transition.TransitionListener {
                // Shows the dismiss button only when expanding. The list is hidden by alpha while
                // its contents are refilled for the target state; legendViewIsVisible has not
                // flipped yet, so the target is its negation.
                override fun onTransitionStart(transition: Transition) {
                    // This method is called when the transition starts
                    dismissLegend.visibility =
                        if (legendViewIsVisible) View.INVISIBLE else View.VISIBLE
                    legendView.alpha = 0.0f
                    updateLegendView(!legendViewIsVisible)
                }

                // The state flips only here, at the end of the animation. This clears the guard
                // and makes the refilled list visible again.
                override fun onTransitionEnd(transition: Transition) {
                    // This method is called when the transition ends
                    legendViewIsVisible = !legendViewIsVisible
                    isTransitionInProgress = false
                    legendView.alpha = 1.0f
                }

                override fun onTransitionCancel(transition: Transition) {
                    // This method is called when the transition is canceled
                }

                override fun onTransitionPause(transition: Transition) {
                    // This method is called when the transition is paused
                }

                override fun onTransitionResume(transition: Transition) {
                    // This method is called when the transition is resumed
                }
            })
            // Begin the transition
            TransitionManager.beginDelayedTransition(mapContainer, autoTransition)

            // Apply the new constraints
            constraintSet.applyTo(mapContainer)
        }
    }
    /**
     * Heat-map version of toggleLegendView. It moves the colour bar's start inset (15 dp
     * collapsed, 10 dp expanded), switches the container between 30 dp and 70 dp wide, and shows
     * the low and high labels only while expanded. It shares the same transition guard and
     * visibility flag.
     */
    private fun toggleHeatLegendView() {
        if (!isTransitionInProgress) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(mapContainer)
            // Hides the list legend, since only one legend kind is on screen at a time.
            legendViewContainer.visibility = View.INVISIBLE
            val legendViewId = heatMapLegend.id
            constraintSet.clear(dismissLegend.id, ConstraintSet.BOTTOM)
            constraintSet.connect(dismissLegend.id, ConstraintSet.BOTTOM, legendViewId, ConstraintSet.BOTTOM)
            // The bar's start constraint is cleared so that each branch can reconnect it with its
            // own inset.
            constraintSet.clear(heatLegendView.id, ConstraintSet.START)
            if (legendViewIsVisible) {
                constraintSet.clear(legendViewId, ConstraintSet.END)
                constraintSet.connect(
                    heatLegendView.id,
                    ConstraintSet.START,
                    legendViewId,
                    ConstraintSet.START,
                    Utils.convertDPtoPX(15.0).toInt()
                )
                constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(30.0).toInt())
                constraintSet.constrainWidth(dismissLegend.id, Utils.convertDPtoPX(0.0).toInt())
                val legendViewBackground =
                    getColor(if (!AppProperties.isNightMode()) R.color.map_legend_fill_night_mode else R.color.map_legend_fill_day_mode)
                heatMapLegend.background = DrawableUtils.getDrawable(
                    0.0,
                    null,
                    legendViewBackground,
                    8.0
                )
                heatMapLow.visibility = View.INVISIBLE
                heatMapHigh.visibility = View.INVISIBLE
            } else {
                constraintSet.connect(
                    heatLegendView.id,
                    ConstraintSet.START,
                    legendViewId,
                    ConstraintSet.START,
                    Utils.convertDPtoPX(10.0).toInt()
                )
                constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(70.0).toInt())
            constraintSet.constrainWidth(dismissLegend.id, Utils.convertDPtoPX(20.0).toInt())

            heatMapLegend.setBackgroundResource(
                if (!AppProperties.isNightMode()) R.drawable.map_legend_view_background_night else R.drawable.map_legend_view_background
            )
                heatMapLow.visibility = View.VISIBLE
                heatMapHigh.visibility = View.VISIBLE
         }
            isTransitionInProgress = true
            val autoTransition = AutoTransition().apply {
                duration = 300 // Duration of the transition animation in milliseconds
                interpolator =
                    AccelerateDecelerateInterpolator() // Interpolator to control the animation curve
            }

            // Add transition listener to track the completion of the animation
            autoTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // This method is called when the transition starts
                    dismissLegend.visibility =
                        if (legendViewIsVisible) View.INVISIBLE else View.VISIBLE
                    // Only the colour bar fades out while the legend resizes; the container and
                    // labels stay drawn.
                    heatLegendView.alpha = 0.0f
                    updateLegendView(!legendViewIsVisible)
                }

                override fun onTransitionEnd(transition: Transition) {
                    // This method is called when the transition ends
                    legendViewIsVisible = !legendViewIsVisible
                    isTransitionInProgress = false
                    heatLegendView.alpha = 1.0f
                }

                override fun onTransitionCancel(transition: Transition) {
                    // This method is called when the transition is canceled
                }

                override fun onTransitionPause(transition: Transition) {
                    // This method is called when the transition is paused
                }

                override fun onTransitionResume(transition: Transition) {
                    // This method is called when the transition is resumed
                }
            })
            // Begin the transition
            TransitionManager.beginDelayedTransition(mapContainer, autoTransition)

            // Apply the new constraints
            constraintSet.applyTo(mapContainer)
        }
    }
    /**
     * Both legend kinds share the dismiss button and the visibility flag, so the chart type
     * decides which toggle closes the open legend.
     */
    private fun dismissLegendView() {
                if(metaChartType == DashboardsChartType.GeoHeatMap){
                    toggleHeatLegendView()
                }else{
                    toggleLegendView()
                }
    }

    /**
     * Fills the tooltip for the selected entry: total row, drill option, border colour and list
     * rows. It runs from the tooltipUpdate observer while an entry is selected.
     */
    private fun updateTooltipView() {
        tooltipTotalLabel.text = ""
        tooltipTotalValue.text = ""
        // Resets the LiveData to null; the observer skips null, so this does not call back into
        // this method.
        reportPresenter.tooltipUpdate.postValue(null)
        val tooltipAdapter = mapTooltipRecyclerView.adapter as? TooltipViewAdapter
        Log.i("Tooltip", "Padding set")
        mapTooltipRecyclerView.setPadding(
            mapTooltipRecyclerView.paddingRight,
            mapTooltipRecyclerView.paddingTop,
            mapTooltipRecyclerView.paddingRight,
            mapTooltipRecyclerView.paddingBottom
        )
        // The total row is hidden only when both the label and the value are empty.
        tooltipTotalContainer.visibility =
            if (reportPresenter.tooltipData.totalLabel == "" && reportPresenter.tooltipData.totalValue == "") View.INVISIBLE else View.VISIBLE
        reportPresenter.reportProperties?.reportData?.chartData?.let { chartData ->
            drillOptionConatiner.visibility = View.INVISIBLE
            if (chartData.isChartDrillable()) {
                // For an x-axis selection, the option needs a dynamic XY drill, or x drill info
                // together with both the XY and X drill flags. For any other selection, a dynamic
                // colour drill or any x or colour drill info is enough.
                if (DrillEventsHandler.xSelection) {

                    if (chartData.isXYDynDrillable() || ( chartData.getXDrillInfo() != null && chartData.isXYDrillable() && chartData.isXDrillable())) {
                        drillOptionConatiner.visibility = View.VISIBLE
                    }
                } else {
                    if (chartData.isClrDynDrillable() || (chartData.getXDrillInfo() != null || chartData.getClrDrillInfo() != null)) {
                        drillOptionConatiner.visibility = View.VISIBLE
                    }
                }
            }
        }
        tooltipTotalLabel.setTextColor(Color.WHITE)
        tooltipTotalValue.setTextColor(Color.WHITE)
        tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
        tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
        mapTooltipContainer.background = DrawableUtils.getDrawable(
            1.0,
            reportPresenter.tooltipData.entrySelectionColor,
            getColor(
                if (AppProperties.isNightMode()) R.color.BlackThemeCellBackgroundColor else R.color.AppThemeCellBackgroundColor
            ),
            3.0
        )
        // verticalManager belongs to the legend list; its scrolling is turned off while an entry
        // is selected.
        verticalManager.scrollable = !reportPresenter.tooltipData.entrySelection
        // Submitting null first makes the list adapter drop its old list, so the new list is drawn
        // in full instead of diffed against what was there.
        tooltipAdapter?.submitList(null)
        tooltipAdapter?.submitList(reportPresenter.tooltipData.tooltipDataDiffEntries)
    }
    /**
     * The default uses the current state. The transition callbacks pass the target state instead,
     * because the flag flips only after the animation.
     */
    private fun updateLegendView(isLegendWillBevisisble: Boolean = legendViewIsVisible) {
        reportPresenter.tooltipUpdate.postValue(null)
        val isHeatMap = reportPresenter.reportProperties?.metaChartType == DashboardsChartType.GeoHeatMap
        // Chooses the heat legend for a geo heat map and the list legend otherwise, and hides the
        // other one.
        val legendViewContainer1 = if(isHeatMap){this.legendViewContainer.visibility = View.INVISIBLE;heatMapLegend}else{this.heatMapLegend.visibility = View.INVISIBLE;this.legendViewContainer}
        // A legend is shown only when nothing is selected and either there is more than one colour
        // index or the map is a heat map. A single-colour scatter therefore gets no legend.
        if (!reportPresenter.tooltipData.entrySelection && (reportPresenter.tooltipData
                .tooltipColorIndices.size > 1 || isHeatMap)
        ) {
            legendViewContainer1.visibility = View.VISIBLE
            if(legendViewContainer1 == this.legendViewContainer) {
                val legendViewAdapter = legendView.adapter as? TooltipViewAdapter
                Log.i("Tooltip", "Padding set")
                legendView.setPadding(
                    legendView.paddingRight,
                    legendView.paddingTop,
                    legendView.paddingRight,
                    legendView.paddingBottom
                )
                verticalManager.scrollable = !reportPresenter.tooltipData.entrySelection
                // Stores the intended legend visibility on the presenter's tooltip data, alongside
                // the refreshed rows.
                reportPresenter.tooltipData.isMapLegendVisible = isLegendWillBevisisble
                legendViewAdapter?.submitList(null)
                legendViewAdapter?.submitList(reportPresenter.tooltipData.tooltipDataDiffEntries)
            }
            // While the no-data message is visible, the legend stays hidden even when the rule
            // above would show it.
            if (activity.findViewById<TextView>(R.id.noDataTextView).visibility == View.VISIBLE) {
                legendViewContainer1.visibility = View.INVISIBLE
            }
        } else {
            legendViewContainer1.visibility = View.INVISIBLE
        }
    }



    /**
     * Opens or closes the breadcrumb strip with a 300 ms constraint animation. Unlike the legends
     * there is no in-progress guard, and the flag flips immediately.
     */
    private fun toggleDrillPathView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mapContainer)
        val constraintSet1 = ConstraintSet()
        constraintSet1.clone(drillPathContainer)
        val parentId: Int = mapContainer.id
        val legendViewId: Int = drillPathContainer.id
        drillPathContainer.background =
            getDrawable(
                if (AppProperties.isNightMode()) R.drawable.map_drill_path_background else R.drawable.map_drill_path_background_night)
        if (drillPathViewIsVisible) {
            drillPathViewIsVisible = false
            // Collapsing: the strip's end is tied to the toggle button's end. With zero
            // (match-constraint) width, the strip shrinks to the button's span.
            constraintSet.clear(legendViewId, ConstraintSet.END)
            constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(0.0).toInt())
            constraintSet.connect(
                legendViewId,
                ConstraintSet.END,
                drillToggleButton.id,
                ConstraintSet.END
            )
            val legendViewBackground =
                getColor(
                    if (AppProperties.isNightMode()) R.color.map_back_button_fill_day_mode else R.color.map_back_button_fill_night_mode
                )
            val toggleButtonImage = DrawableUtils.getDrawable(
                0.0,
                null,
                legendViewBackground,
                2.0
            )
            drillToggleButton.background = toggleButtonImage
        } else {
            drillPathViewIsVisible = true
            // Expanding uses the same rule as the legend: the end margin leaves maxWidth of room,
            // and is never less than the 5 dp padding.
            val padding = Utils.convertDPtoPX(5.0).toInt()
            val endConstraint = mapContainer.width - drillPathContainer.maxWidth -padding
            constraintSet.connect(legendViewId,ConstraintSet.END,parentId, ConstraintSet.END
                ,if( endConstraint < padding) padding else endConstraint)
            constraintSet.constrainWidth(legendViewId, Utils.convertDPtoPX(0.0).toInt())
            val legendViewBackground =
                getColor(if (!AppProperties.isNightMode()) R.color.map_back_button_fill_night_mode else R.color.map_back_button_fill_day_mode)
            val toggleButtonImage = DrawableUtils.getDrawable(
                0.0,
                null,
                legendViewBackground,
                2.0
            )
            drillToggleButton.background = toggleButtonImage
        }
        val autoTransition = AutoTransition().apply {
            duration = 300 // Duration of the transition animation in milliseconds
            interpolator =
                AccelerateDecelerateInterpolator() // Interpolator to control the animation curve
        }

        // Begin the transition
        TransitionManager.beginDelayedTransition(mapContainer, autoTransition)
        constraintSet.applyTo(mapContainer)
    }

    //............................Map Initialization..................................
    private fun initializeMap() {
        // Nothing is drawn when there is no map. The presenter is still told about a null entry at
        // the end.
        if (zmapMap != null) {
        // Clears earlier content so that loading the map again does not stack layers.
        zmapMap?.clearMap()
        val reportProperties = reportPresenter.reportProperties
        reportProperties?.reportData?.let { reportData ->
            if (!addReportMap(zmapMap, reportData, heatLegendView, heatMapLow, heatMapHigh)) {
                activity.findViewById<TextView>(R.id.noDataTextView).visibility = View.VISIBLE
            } else if (reportData.chartType == DashboardsChartType.GeoHeatMap) {
                isLegendViewApplicable = false
                // The heat legend is marked expanded and then toggled. The toggle takes the
                // collapse branch, so the legend animates into its collapsed 30 dp strip with the
                // labels hidden.
                legendViewIsVisible = true
                toggleHeatLegendView()
            }
        }
        // Listeners are attached only when the map exists, after its content is in place.
        addMapListeners()
        }
        // A null entry tells the presenter that nothing is selected yet.
        reportPresenter.updateTooltipData(zmapMap, null)
    }

    companion object {
        /**
         * Puts the report's map on [zmapMap] and fits the camera to it, for the report screen and the dashboard's map card:
         * the markers of a map scatter, the heat layer of a geo heat map (its legend drawn into the views given), the areas
         * of a filled map. Gives false when the report has nothing to place.
         */
        fun addReportMap(zmapMap: ZMap?, reportData: ReportDataModal, heatLegendView: View, heatMapLow: TextView, heatMapHigh: TextView): Boolean {
            when (reportData.chartType) {
                DashboardsChartType.GeoScatter -> {
                    // Groups with no markers are dropped. Each remaining group becomes one
                    // collection, built from the group key, its marker list and the pair's first
                    // value.
                    val marker = MapUtils.prepareGeoData(reportData)
                    val collection = ArrayList<ZMarkerCollection>()
                    marker.forEach {
                        if (it.value.second.isNotEmpty())
                            collection.add(ZMarkerCollection(it.key, it.value.second, it.value.first))
                    }
                    if (collection.isNotEmpty()) {
                        zmapMap?.addMarkerCollections(collection, false)
                        zmapMap?.fitToMarkerCollections(collection, null, false)
                    } else {
                        return false
                    }
                }

                // All groups are flattened into a single layer named "heatmap". markerSelected
                // relies on that prefix for its selection overlay.
                DashboardsChartType.GeoHeatMap -> {
                    val marker = MapUtils.prepareGeoData(reportData)
                    val markerCollection = arrayListOf<ZMarker>()
                    marker.forEach {
                        markerCollection.addAll(it.value.second)
                    }
                    val data = ArrayList<ZMarker>(markerCollection)
                    if (data.isEmpty()) {
                        return false
                    } else {
                        val options = ZMarkersOption(ZMarkersOption.ZMarkerType.HEATMAP)
                        // Heat radius of 35 dp, converted to pixels for the map.
                        options.radius = Utils.convertDPtoPX(35.0).toInt()
                        val colorHeat = LinkedHashMap<Float, Int>()
                        val colorlist = Colors().GreenColorPallete()
                        val stops = reportData.chartData.getColorAxis()?.stops ?: arrayListOf<Double>()
                        // Each colour stop gets an equal share of the gradient range. Four stops
                        // give an ostop of 0.25 and keys 0.25, 0.5, 0.75 and 1.0. The last key is
                        // always set to 1.0 so the gradient reaches the top, and colours cycle
                        // through the green palette by index. With no stops, the colour map stays
                        // empty.
                        val ostop = if (stops.size > 0) (1.0f / stops.size) else 1.0f
                        stops.forEachIndexed { index, value ->
                            val index1 = index + 1
                            colorHeat[if (index < stops.size - 1 ) ostop * index1 else 1.0f] = colorlist[index % colorlist.size]
                        }

                        options.setHeatMapCustomColor(colorHeat)
                        zmapMap?.addMarkers("heatmap", data, options, false)
                        // The camera is fitted to every marker now on the map, which is the heat
                        // layer just added.
                        zmapMap?.fitToMarkers(zmapMap?.getAllMarkers(), null, false)
                        val colorAxis = reportData.chartData.getColorAxis()

                        if (colorAxis != null) {
                            // For a continuous axis, the legend bar is a top-to-bottom gradient of
                            // the same stop colours, reversed so the highest stop sits at the top.
                            // legendLabels index 0 is the high label and index 1 the low one, and
                            // a missing label becomes empty text.
                            if (colorAxis.type == HeatMapType.Continuous) {
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    colorHeat.values.toIntArray().reversedArray()
                                )
                                gradientDrawable.setStroke(Utils.convertDPtoPX(1.0).toInt(), AppProperties.getInvertedTextColor())
                                gradientDrawable.cornerRadius = Utils.convertDpToPixel(5f);
                                heatLegendView.background = gradientDrawable
                                heatMapLow.text = colorAxis.legendLabels.getOrNull(1) ?:""
                                heatMapHigh.text = colorAxis.legendLabels.getOrNull(0) ?: ""
                            } else {
                                // A non-continuous axis hides the gradient bar entirely. When
                                // there is no colour axis at all, the legend views are left
                                // untouched.
                                heatLegendView.visibility = View.GONE
                            }
                        }
                    }
                }

                DashboardsChartType.GeoFilled -> {
                    // The timings are logged relative to this start. Shapes are added without any
                    // camera fit here; the home button fits to shapes later.
                    val time = System.currentTimeMillis()
                    Log.d("MAPTIME", "Started DATA PREPARationD ${System.currentTimeMillis() - time}")
                    val filledData = MapUtils.prepareFilledMap(reportData)
                    if (filledData.isEmpty()) {
                        return false
                    } else {
                        Log.d("MAPTIME", "DATAPREPARED ${System.currentTimeMillis() - time}")
                        zmapMap?.addShapes(filledData, false)
                        Log.d("MAPTIME", "RETURNED FROM RENDERER ${System.currentTimeMillis() - time}")
                    }
                }

                else -> {
                    val marker = MapUtils.prepareGeoData(reportData)
                    val collection = ArrayList<ZMarkerCollection>()
                    marker.forEach {
                        if (it.value.second.isNotEmpty())
                            collection.add(ZMarkerCollection(it.key, it.value.second, it.value.first))
                    }
                    if (collection.isNotEmpty()) {
                        zmapMap?.addMarkerCollections(collection, false)
                        zmapMap?.fitToMarkerCollections(collection, null, false)
                    } else {
                        return false
                    }
                }
            }
            return true
        }
    }

    private fun addMapListeners() {
        // A single touch listener serves all map buttons: press dims the button to 0.8 alpha,
        // release restores it and acts by view id. mapInteractionBlocker uses it too. Its id
        // matches no branch, so for the blocker only the return value matters, and that consumes
        // touches while interaction is blocked.
        val buttonOnTouch = View.OnTouchListener { view, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val button = view as? ImageButton
                    button?.alpha = 0.8f
                }

                MotionEvent.ACTION_UP -> {
                    val button = view as? ImageButton
                    button?.alpha = 1f
                    when (view.id) {
                        R.id.drillToggleButton -> {
                            toggleDrillPathView()
                        }

                        // Home re-fits the camera to all shapes for a filled map, or to all
                        // markers otherwise, with 100 padding and a 500 ms animation.
                        R.id.homeButton -> {
                            when (metaChartType) {
                                DashboardsChartType.GeoFilled -> {
                                    zmapMap?.getAllShapes()?.let { shapes ->
                                        zmapMap?.fitToShapes(shapes, BoundingBoxPadding(100), CustomAnimation(500))
                                    }
                                }

                                else -> {
                                    zmapMap?.getAllMarkers()?.let { markers ->
                                        zmapMap?.fitToMarkers(markers, BoundingBoxPadding(100), CustomAnimation(500))
                                    }
                                }
                            }
                        }

                        R.id.minusButton -> {
                            zmapMap?.let {
                                // Zoom-out stops at 0. A zoom of 0.6 gives -0.4, which becomes 0.
                                val currentZoom = it.getCurrentZoom() - 1
                                it.animateToZoom(if (currentZoom < 0) 0f else currentZoom, CustomAnimation(500))
                            }
                        }

                        R.id.plusButton -> {
                            zmapMap?.let { it.animateToZoom(it.getCurrentZoom() + 1, CustomAnimation(500)) }
                        }
                    }
                }
            }
            !isMapInteractionAllowed
        }

        homeButton.setOnTouchListener(buttonOnTouch)
        plusButton.setOnTouchListener(buttonOnTouch)
        minusButton.setOnTouchListener(buttonOnTouch)
        drillToggleButton.setOnTouchListener(buttonOnTouch)

        mapInteractionBlocker.setOnTouchListener(buttonOnTouch)
        // Map tap listeners are attached once the buttons are wired.
        updateZMapListener()
    }

    /**
     * Moves the marker selection: restores the previous marker, highlights the new one, positions
     * the tooltip and tells the presenter. A null marker means deselect.
     */
    private fun markerSelected(zmaps: ZMap?, marker: ZMarker?) {
        activity.hideFilterView()
        toggleTootlipViewIfNeeded(marker != null)
        // Only ids whose first part parses as an integer are restyled; that number selects the
        // icon. For a heat map, the highlight was a separate overlay marker, which is removed.
        // Otherwise the normal icon is put back.
        lastSelectedMarker?.markerId?.split(*charArrayOf())?.firstOrNull()?.toIntOrNull()?.let {
            if (metaChartType == DashboardsChartType.GeoHeatMap) {
                zmapMap?.removeMarker("heatmap_" + lastSelectedMarker!!.markerId)
            } else {
                lastSelectedMarker?.setIcon(
                    MapUtils.getIcon(it).toBitmap(),
                    ZMarker.ZMarkerIconType.Bitmap
                )
                lastSelectedMarker?.let { zmapMap?.updateMarker(it, false) }
            }
        }
        marker?.markerId?.split(*charArrayOf())?.firstOrNull()?.toIntOrNull()?.let {
            // The marker's screen position comes from the Mapbox projection. If the projection is
            // not that type, the point falls back to (0,0).
            val mP = (zmaps?.getProjection() as? Projection)?.toScreenLocation(LatLng(marker.lat, marker.lon)) ?: PointF(0f,0f)
            updateTooltipViewLayout(zmaps, mP)
            if (metaChartType == DashboardsChartType.GeoHeatMap) {
                // Heat points are not redrawn. A separate marker with the "heatmap_" prefix,
                // weight 0 and the selected icon is added on top instead. The click listener
                // treats a tap on it as a tap on the selection.
                val newMarker = DZMarker("heatmap_" + marker.markerId, marker.lat, marker.lon,marker.getEntryInfo())
                newMarker.setIcon(MapUtils.getSelectedIcon(it).toBitmap(), ZMarker.ZMarkerIconType.Bitmap)
                newMarker.setMarkerWeight(0.0)
                zmapMap?.addMarker(newMarker, false)
            } else {
                marker.setIcon(MapUtils.getSelectedIcon(it).toBitmap(), ZMarker.ZMarkerIconType.Bitmap)
                zmapMap?.updateMarker(marker, false)
            }
        }
        // Stored even when null, so the next call restores nothing.
        lastSelectedMarker = marker
        reportPresenter.updateTooltipData(zmaps,marker?.getMapEntry())
    }

    /**
     * Moves the shape selection and centres the camera on the new shape. The tooltip is placed
     * later, in onCameraIdle.
     */
    private fun shapeSelected(zmaps: ZMap?, shape: ZMapsShape?) {
        // A deselect with nothing selected, or any tap while the centring animation from the
        // previous selection is running, is ignored.
        if (lastSelectedShape == null && shape == null)
            return
        if (fitToBoundInProgress)
            return
        activity.hideFilterView()
        toggleTootlipViewIfNeeded(shape != null)
        val colorPallete = Colors().GreenColorPallete()
        // Both colours come from the palette slot given by the entry id's first part modulo the
        // palette size. The old shape goes back to 178/255 alpha (about 70%) with no stroke. The
        // new shape gets the full colour and a width-2 stroke that contrasts with the theme.
        lastSelectedShape?.getMapEntry()?.id?.split(*charArrayOf())?.firstOrNull()?.toIntOrNull()?.let {
            val color = colorPallete[it % colorPallete.size]
            lastSelectedShape?.setFillColor(ColorUtils.setAlphaComponent(color, 178))
            lastSelectedShape?.setStrokeWidth(0f)
            lastSelectedShape?.setStrokeColor(ColorUtils.setAlphaComponent(color, 178))
            zmaps?.updateShape(lastSelectedShape, false)
        }
        shape?.getMapEntry()?.id?.split(*charArrayOf())?.firstOrNull()?.toIntOrNull()?.let {
            val color = colorPallete[it % colorPallete.size]
            shape.setFillColor(color)
            shape.setStrokeWidth(2f)
            shape.setStrokeColor(
                if (AppProperties.isNightMode()) Color.WHITE else Color.BLACK
            )
        }
        shape?.let { zmaps?.updateShape(it, false) }
        // fitToBoundInProgress is set before the camera animation so that onCameraIdle repositions
        // the tooltip at the shape centre and the move does not deselect.
        shape?.getCenterCoordinate()?.let { latlong ->
            fitToBoundInProgress = true
            zmaps?.animateToCenter(latlong.latitude, latlong.longitude, 2, CustomAnimation(400))
        }
        lastSelectedShape = shape
        reportPresenter.updateTooltipData(zmaps,shape?.getMapEntry())

    }

    /**
     * Places the tooltip container next to a screen point. It stays hidden while the constraints
     * change so it does not flash in its old spot.
     */
    private fun updateTooltipViewLayout(zmaps: ZMap?,markerPoint: PointF) {
        mapTooltipRecyclerView.visibility = View.INVISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(reportViewComponent)
        // Goes above the point when there is at least 100 px to spare, otherwise 50 px below it.
        // With a 300 px container and y = 700, the height is 400 and the top margin is 300. With y
        // = 350, 350 - 400 is under 100, so the margin is 400.
        val height = ( 100 + mapTooltipContainer.height )
        if(markerPoint.y - height >= 100)
            constraintSet.setMargin(R.id.mapTooltipContainer,ConstraintSet.TOP,(markerPoint.y - height).toInt())
        else
            constraintSet.setMargin(R.id.mapTooltipContainer,ConstraintSet.TOP,(markerPoint.y + 50).toInt())

        // Horizontal placement is adjusted only in landscape; in portrait only the top margin
        // changes.
        if (AppDelegate.isLandscape()) {
            val sidepadding = Utils.convertDPtoPX(10.0)
            val xOffset = mapTooltipContainer.maxWidth / 2
            val parentWidth = reportViewComponent.width
            // When the tooltip fits with side padding, centring on the point is tried first. If
            // half of maxWidth would cross the left edge (for example x = 100 with a 600 px
            // maxWidth), the tooltip is pinned to the start; the same check on the right pins it
            // to the end. Otherwise it is tied to both edges.
            if (mapTooltipContainer.maxWidth + 2 * sidepadding < parentWidth) {
                constraintSet.clear(R.id.mapTooltipContainer, ConstraintSet.START)
                constraintSet.clear(R.id.mapTooltipContainer, ConstraintSet.END)
                constraintSet.constrainWidth(R.id.mapTooltipContainer, ConstraintSet.MATCH_CONSTRAINT)
                if (markerPoint.x - xOffset < sidepadding) {
                    constraintSet.constrainWidth(R.id.mapTooltipContainer, mapTooltipContainer.maxWidth)
                    constraintSet.connect(
                        R.id.mapTooltipContainer, ConstraintSet.START,
                        R.id.reportViewComponent, ConstraintSet.START,
                        sidepadding.toInt()
                    )
                } else if (parentWidth - markerPoint.x - xOffset < sidepadding) {
                    constraintSet.constrainWidth(R.id.mapTooltipContainer, mapTooltipContainer.maxWidth)
                    constraintSet.connect(
                        R.id.mapTooltipContainer, ConstraintSet.END,
                        R.id.reportViewComponent, ConstraintSet.END,
                        sidepadding.toInt()
                    )
                } else {
                    constraintSet.connect(
                        R.id.mapTooltipContainer,ConstraintSet.START,R.id.reportViewComponent,ConstraintSet.START, sidepadding.toInt())
                    constraintSet.connect(R.id.mapTooltipContainer,ConstraintSet.END,R.id.reportViewComponent,ConstraintSet.END, sidepadding.toInt())
                }
            }else{
                // A parent too narrow for the tooltip and its padding only gets side margins.
                constraintSet.setMargin(R.id.mapTooltipContainer,ConstraintSet.START, sidepadding.toInt())
                constraintSet.setMargin(R.id.mapTooltipContainer,ConstraintSet.END, sidepadding.toInt())
            }
        }
        constraintSet.applyTo(reportViewComponent)
        mapTooltipRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Fades between the map layer and the tooltip layer only when the selection state actually
     * changes. Repeated selects or deselects do nothing.
     */
    private fun toggleTootlipViewIfNeeded(isSelected: Boolean) {
        if (!isSelected && isTooltipViewVisible) {
            isTooltipViewVisible = false
            // On deselect, mapContainer fades in over 200 ms and the compass comes back. Its image
            // alpha follows the fade on a 0 to 256 integer scale.
            mapContainer.alpha = 0f
            zmapMap?.enableCompass(true)
            val cmp = zmapMap?.getCompassImage()
            cmp?.alpha = 0
            reportViewComponent.alpha = 0f
            reportViewComponent.visibility = View.INVISIBLE
            mapContainer.visibility = View.VISIBLE
            val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
            fadeAnimator.duration = 200
            fadeAnimator.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                mapContainer.alpha = 0 + alpha
                val compass = zmapMap?.getCompassImage()
                compass?.alpha = ((0 + alpha / 1) * 256).toInt()
            }

            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mapContainer.visibility = View.VISIBLE
                    enableMapInteraction()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Interaction is blocked during either fade and restored in onAnimationEnd.
            blockMapInteraction()
            fadeAnimator.start()
        } else if (isSelected && !isTooltipViewVisible) {
            // On select, mapContainer is hidden, the compass is turned off and reportViewComponent
            // fades in over 200 ms.
            isTooltipViewVisible = true
            mapContainer.alpha = 0f
            zmapMap?.enableCompass(false)
            reportViewComponent.alpha = 0f
            mapContainer.visibility = View.INVISIBLE
            reportViewComponent.visibility = View.VISIBLE
            val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
            fadeAnimator.duration = 200
            fadeAnimator.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                reportViewComponent.alpha = 0 + alpha
            }

            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    reportViewComponent.visibility = View.VISIBLE
                    enableMapInteraction()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            blockMapInteraction()
            fadeAnimator.start()
        }
    }

        /**
         * Each ZMapsListener is built with the map and one callback object. Shape or marker taps
         * are handled only when interaction is enabled; map taps and camera events are always
         * handled.
         */
        private fun updateZMapListener() {
            if(isMapInteractionEnabled){
                if(metaChartType == DashboardsChartType.GeoFilled)
                    ZMapsListener(zmapMap,object: ZMapsListener.OnShapeClickListener{
                        override fun onShapeClick(
                            zMaps: ZMap?,
                            zMapsShape: ZMapsShape?,
                            featureJson: JSONObject?
                        ) {
                            // Tapping the already selected shape deselects it.
                            if (zMapsShape != lastSelectedShape) {
                                shapeSelected(zMaps, zMapsShape)
                            } else {
                                shapeSelected(zMaps, null)
                            }
                            Log.i("MapInteraction","shape Click Called")
                        }

                        override fun onShapeLongClick(
                            zMaps: ZMap?,
                            zMapsShape: ZMapsShape?,
                            featureJson: JSONObject?
                        ) {
                        }

                    })
                else
                    ZMapsListener(zmapMap,object: ZMapsListener.OnMarkerClickListener{
                        override fun onMarkerClick(zMaps: ZMap?, zMarker: ZMarker?) {
                            // Tapping the selected marker, or its heat overlay, deselects it. With
                            // last selection "5", the overlay id "heatmap_5" matches. Any other
                            // marker becomes the new selection.
                            if (zMarker != lastSelectedMarker) {
                                if (("heatmap_"+(lastSelectedMarker?.getMarkerId() ?: "")) != zMarker?.markerId) {
                                    markerSelected(zMaps, zMarker)
                                } else {
                                    markerSelected(zMaps, null)
                                }
                            } else {
                                markerSelected(zMaps, null)
                            }
                            Log.i("MapInteraction","Marker Click Called")
                        }
                    })
            }
            ZMapsListener(zmapMap,object : ZMapsListener.OnMapClick{
                // A tap on empty map clears the selection for the chart's kind.
                override fun onMapClick(zmaps: ZMap?, lat: Double, lon: Double) {
                    Log.i("MapInteraction","MapOnclick Called")
                    if(metaChartType == DashboardsChartType.GeoFilled) {
                        shapeSelected(zmapMap, null)
                    }else{
                        markerSelected(zmapMap, null)
                    }
                }
            })
            ZMapsListener(zmapMap,object : ZMapsListener.OnCameraTouch {
                // Set when the camera starts moving for any reason other than shape centring, and
                // acted on when the camera comes to rest.
                var deselectEntry = false

                override fun onCameraIdle() {
                    Log.e("ZMapCamera","onCameraIdle")

                    // After a shape-centring animation, the tooltip is placed at the shape's new
                    // screen centre. The flag is then cleared whether or not a shape remains
                    // selected.
                    if(fitToBoundInProgress) {
                        lastSelectedShape?.getCenterCoordinate()?.let {
                            val point = (zmapMap?.getProjection() as? Projection)?.toScreenLocation(
                                LatLng(it.latitude, it.longitude)
                            ) ?: PointF(0f, 0f)
                            updateTooltipViewLayout(zmapMap, point)
                        }
                    }
                    fitToBoundInProgress = false
                    // A pan or zoom by the user clears the selection once the camera stops.
                    if(deselectEntry){
                            if(metaChartType.isFilledMap())
                                shapeSelected(zmapMap,null)
                            else
                                markerSelected(zmapMap,null)
                            deselectEntry = false

                    }
                }

                override fun onCameraMoveCanceled() {
                    Log.e("ZMapCamera","onCameraMoveCanceled")

                }

                override fun onCameraMove() {
                    Log.e("ZMapCamera","onCameraMove "+zmapMap?.getCurrentZoom())
                }

                override fun onCameraMoveStarted(reason: Int) {
                    // Camera moves caused by shape centring do not schedule a deselect. Any camera
                    // move closes the filter view.
                    if(!fitToBoundInProgress)
                        deselectEntry = true
                    Log.e("ZMapCamera","started")
                    activity.hideFilterView() }
                override fun onFling() {
                    Log.e("ZMapCamera","onFling")}

                override fun onScroll() {

                    // Scrolling drops a marker selection at once instead of waiting for idle.
                    // Shape selections are cleared only in onCameraIdle.
                    if(lastSelectedMarker != null)
                            markerSelected(zmapMap, null)
                    Log.e("ZMapCamera","onScroll")

                }

            })
        }

//............................MAPVIEW GENERAL CALL BACKS BELOW..................................
    fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Keeps the loaded map, limits zoom-out, allows rotation but not tilt, and keeps the compass
     * shown. The content itself is drawn by initializeMap, posted 300 ms later on the main looper
     * rather than run inside this callback.
     */
    override fun onMapLoaded(zmap: ZMap?) {
        zmapMap = zmap
        zmapMap?.setMinZoom(0.5123f)
        zmapMap?.allowRotate(true)
        zmapMap?.allowTilt(false)
        zmapMap?.setCompassAlwaysVisible(true)
        zmapMap?.setCompassPosition(53,0,Utils.convertDPtoPX(160.0).toInt(),Utils.convertDPtoPX(14.0).toInt(),0)
        setupCompass()
        Handler(Looper.getMainLooper()).postDelayed({
            initializeMap()
        }, 300)
    }

    /**
     * Switches the map compass to the themed image and reveals compassButton, which setupView left
     * invisible.
     */
    private fun setupCompass(){
        zmapMap?.let{
            val drawable = getDrawable(
            if(AppProperties.isNightMode()) R.drawable.compos_white else R.drawable.compos_black)
            compassButton.visibility = View.VISIBLE
            it.setCompassImage(drawable)
        }
    }
    /**
     * This and the lifecycle methods below forward the activity's events to the map view. They do
     * nothing while no map exists.
     */
    fun onSaveInstanceState(outState: Bundle) {
        zmapMap?.getZMapview()?.onSaveInstanceState(outState)
    }

    fun onResume() {
        zmapMap?.getZMapview()?.onResume()
    }

    fun onStart() {
        zmapMap?.getZMapview()?.onStart()
    }

    fun onStop() {
        zmapMap?.getZMapview()?.onStop()
    }

    fun onPause() {
        zmapMap?.getZMapview()?.onPause()
    }

    fun onDestroy() {
        zmapMap?.getZMapview()?.onDestroy()
    }

//............................Parent Class Overrides..................................
    override fun initializeReportView(
        reportProperties: ReportProperties,
        state: ReportViewState?,
        savedInstanceState: Bundle?
    ) {
        // metaChartType is set first because setupView's drill dialog and every later listener
        // read it. loadMap(this) leads to onMapLoaded later, while the views are styled and
        // observed right away.
        metaChartType = reportProperties.metaChartType
        val zmapView: ZMapView = activity.findViewById(R.id.mapview)
        zmapMap = ZMap(zmapView, activity, AppDelegate.getZMapsSDK())
        zmapMap?.setZMapsStyle(AppProperties.getMapStyle())
        zmapMap?.loadMap(this)
        setupView()
        addObservers()
        // Initial history is seeded only once; an existing history is kept.
        if (reportPresenter.history == null) {
            reportPresenter.history = History(ReportViewState(reportProperties, ReportViewState.Operation.Initial))
        }
    }

    override fun filterTapped() {
    }

    override fun changeChartType(toChartType: DashboardsChartType) {

    }

    override fun undo() {

    }

    /**
     * Cancel, save and closing the more menu restore interaction; opening the more menu blocks it.
     */
    override fun cancel() {
        enableMapInteraction()
    }

    override fun moreTapped() {
        blockMapInteraction()
    }

    override fun moreClosed() {
        enableMapInteraction()
    }

    override fun save() {
        enableMapInteraction()
    }


    override fun getViewType(): ReportViewType {
        return ReportViewType.MAP
    }

    /**
     * Only the button touch listener reads this flag, through its return value.
     */
    private fun blockMapInteraction(){
    isMapInteractionAllowed = false
}

    private fun enableMapInteraction(){
    isMapInteractionAllowed = true
}

}
