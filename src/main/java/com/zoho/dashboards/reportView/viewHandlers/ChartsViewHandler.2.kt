package com.zoho.dashboards.reportView.viewHandlers;

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.customViews.ScrollBar
import com.zoho.dashboards.reportView.CombinationSelectionAdapter
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.DrillPathViewAdapter
import com.zoho.dashboards.reportView.MyCustomDialogFragment
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.TooltipViewAdapter
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportPresenterToViewProtocol
import com.zoho.dashboards.reportView.presenter.ReportViewPresenter

import kotlin.math.abs

/**
 * Binds the report screen's chart, tooltip, drill and scroll views to the report presenter.
 * setupViews must be called before any lateinit view is used.
 */
class ChartsViewHandler(val activity: ReportViewActivity, val reportPresenter: ReportPresenter) : SingleChart.PreRenderCallBack,
    View.OnClickListener, ReportViewActivityToReportViewHandler {
    private lateinit var chartContainerConstraintLayout: ConstraintLayout
    private lateinit var combinationTypeSelection: RecyclerView
    private lateinit var container: ChartContainer
    private lateinit var drillDataOption: ConstraintLayout
    private lateinit var drillOptionClose: ImageButton
    private lateinit var drillOptionsCloseSeparator: View
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private lateinit var drillPathRecyclerView: RecyclerView
    private lateinit var heatMapSlider: RangeSlider
    private lateinit var nextButton: Button
    private lateinit var noDataTextView: TextView
    private lateinit var prevButton: Button
    private lateinit var reportRootView: CustomConstraintLayout
    lateinit var scrollBarContainer: ConstraintLayout
    lateinit var scrollBarSeek: ScrollBar
    lateinit var scrollButton: Button
    private lateinit var scrollChartContainer: ChartContainer
    lateinit var scrollViewContainer: ConstraintLayout
    private lateinit var statusImageView: ImageView
    private lateinit var statusImageViewAnimation: AnimationDrawable
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var tooltipContainerMarker: LinearLayout
    private lateinit var tooltipRecyclerView: RecyclerView
    private lateinit var tooltipTotalContainer: ConstraintLayout
    private lateinit var tooltipTotalLabel: TextView
    private lateinit var tooltipTotalValue: TextView
    private lateinit var tooltipTouchHandler: View
    private var presenter: ReportViewPresenter? = null
    private val verticalManager = CustomManager(activity)

    // Wires up the views found in the report layout, the tooltip touch handling, the loading
    // animation and the drill path and combination selection controls.
    fun setupViews() {

        // The presenter must be created before the combination adapter further down, which
        // receives it.
        presenter = ReportViewPresenter(reportPresenter,
            activity as ReportPresenterToViewProtocol
        )

        // Fullscreen is applied only in landscape. Portrait keeps the existing system UI flags.
        if (AppDelegate.isLandscape) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // These lookups need the activity's content view to be set already. Each lateinit field is
        // only usable after setupViews has run.
        reportRootView = activity.findViewById(R.id.reportRootView)
        container = activity.findViewById(R.id.chartContainer)
        scrollChartContainer = activity.findViewById(R.id.scrollChartContainer)
        tooltipContainer = activity.findViewById(R.id.tooltipContainer)
        tooltipRecyclerView = activity.findViewById(R.id.tooltipRecyclerView)
        tooltipTotalContainer = activity.findViewById(R.id.tooltipTotalContainer)
        tooltipTouchHandler = activity.findViewById(R.id.tooltipTouchHandler)
        tooltipTotalLabel = activity.findViewById(R.id.tooltipTotalLabel)
        tooltipTotalValue = activity.findViewById(R.id.tooltipTotalValue)
        tooltipContainerMarker = activity.findViewById(R.id.tooltipContainerMarker)
        drillPathRecyclerView = activity.findViewById(R.id.drillPathView)
        combinationTypeSelection = activity.findViewById(R.id.combinationTypeSelection)
        statusImageView = activity.findViewById(R.id.reportImageView)
        noDataTextView = activity.findViewById(com.zoho.aplusdashboards.R.id.noDataTextView)
        chartContainerConstraintLayout = activity.findViewById(R.id.chartContainerConstraintLayout)
        nextButton = activity.findViewById(R.id.nextButton)
        prevButton = activity.findViewById(R.id.previousButton)
        // The paging buttons start hidden, and nothing in this setup makes them visible.
        nextButton.visibility = View.INVISIBLE
        prevButton.visibility = View.INVISIBLE


        val drillOptionsIcon = activity.findViewById<ImageView>(R.id.drillDataImage)
        drillOptionsConatiner  = activity.findViewById(R.id.drillOptionContainer)
        drillDataOption = activity.findViewById(R.id.drillData)
        drillOptionClose = activity.findViewById(R.id.drillOptionCloseButton)
        drillOptionsCloseSeparator = activity.findViewById(R.id.drillOptionCloseSeparator)
        heatMapSlider = activity.findViewById(R.id.heatMapSlider)

        scrollButton = activity.findViewById(R.id.scrollButton)
        scrollBarContainer = activity.findViewById(R.id.scrollBarContainer)
        scrollViewContainer = activity.findViewById(R.id.scrollViewContainer)
        scrollBarSeek = activity.findViewById(R.id.scrollBarSeek)

        //Tooltip RecyclerView setup
        Log.i("Tooltip", "Initialised Layout Manager and Adapter")

        tooltipRecyclerView.layoutManager = verticalManager
        val tooltipAdapter = TooltipViewAdapter(reportPresenter)
        // Stable ids let the RecyclerView match tooltip rows across updates instead of rebinding
        // them all. Clearing itemAnimator stops change animations between tooltip refreshes.
        tooltipAdapter.setHasStableIds(true)
        tooltipRecyclerView.adapter = tooltipAdapter
        tooltipRecyclerView.itemAnimator = null

        // The closure captures downY, so it survives between touch events. Each ACTION_DOWN
        // overwrites it, which means a gesture always measures from its own down point.
        var downY = 0f
        val MIN_DISTANCE = 100 // minimum vertical distance for a movement to be considered a swipe

        tooltipTouchHandler.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                    // Without consuming ACTION_DOWN, this view would not receive the matching
                    // ACTION_UP, and no swipe could be detected.
                    return@setOnTouchListener true // consume the down event to receive future move events
                }
                MotionEvent.ACTION_UP -> {
                    val upY: Float = event.y
                    // A positive delta means the finger moved up. For example, down at 400 and up
                    // at 250 gives 150, which is over 100, so it counts as a bottom-to-top swipe.
                    // Up at 470 gives -70, which is too short and falls through.
                    val deltaY: Float = downY - upY
                    if (abs(deltaY) > MIN_DISTANCE) {
                        // A swipe is ignored while the chart reports an animation or interaction
                        // in progress, and returning false leaves the gesture unhandled, so a
                        // swipe is never queued to run later.
                        if ((reportPresenter.chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress == true) return@setOnTouchListener false
                        if (deltaY < 0) {
                            onTopToBottomSwipe()
                            return@setOnTouchListener true // consume the event to indicate it was handled
                        } else if (deltaY > 0) {
                            onBottomToTopSwipe()
                            return@setOnTouchListener true // consume the event to indicate it was handled
                        }
                    }
                }
            }
            // ACTION_MOVE, short swipes and blocked swipes all end here as unconsumed.
            return@setOnTouchListener false // pass on to other listeners if needed
        }

        statusImageView.setBackgroundResource(R.drawable.report_loading_animation)
        (statusImageView.background as? AnimationDrawable)?.let {
            statusImageViewAnimation = it
        }
        val dialogFragment = MyCustomDialogFragment()

        drillDataOption.setOnClickListener {
            // The option container is made visible before the dialog is shown. It is hidden again
            // only by the close button.
            drillOptionsConatiner.visibility = View.VISIBLE
            dialogFragment.show(activity.supportFragmentManager, dialogFragment.tag)
        }

        val drillDataText = activity.findViewById<TextView>(R.id.drillDataButtontext)
        drillDataText.setTextColor(AppProperties.invertedTextColor)

        // The container and close icon switch between light and dark variants, so they contrast
        // with the current night mode setting.
        drillOptionsConatiner.background = DrawableUtils.getDrawable(null, null, Color.parseColor(if(AppProperties.isNightMode) "#FFFFFF" else "#5F5F5F"), 16.0)
        drillOptionClose.background = null
        drillOptionClose.setImageResource(if(AppProperties.isNightMode) R.drawable.close_small_black else R.drawable.close_small_white)
        drillOptionsIcon.setImageResource(if(AppProperties.isNightMode) R.drawable.drill_down_button_white else R.drawable.drill_down_button_black)
        val dividerColor = if (AppProperties.isNightMode) "#DDDDDD" else "#787878"
        drillOptionsCloseSeparator.setBackgroundColor(Color.parseColor(dividerColor))

        drillOptionClose.setOnClickListener {
            drillOptionsConatiner.visibility = View.GONE
        }
        drillPathRecyclerView.run {
            adapter = DrillPathViewAdapter(reportPresenter.reportProperties, activity as ReportPresenterToViewProtocol)
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // This scrolls to the last drill level, so the deepest path entry is visible. With 3
            // drill entries it scrolls to position 2; a null or empty array gives -1.
            scrollToPosition((reportPresenter.reportProperties?.reportData?.chartData?.drillInfoArray?.size ?: 0) - 1)
        }

        // When reportProperties is null, the combination selector gets no background, layout
        // manager or adapter.
        reportPresenter.reportProperties?.let { reportProperties ->
            // Styling happens while settings the adapters
            combinationTypeSelection.run{
                background = DrawableUtils.getDrawable(1.0, Color.parseColor("#7F7F7F"), null, 15.0)
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // The adapter is left null when there is no chart view, so the selector shows no
                // items.
                adapter = reportPresenter.chartView?.let { chartView ->
                    CombinationSelectionAdapter(
                        reportProperties,
                        chartView,
                        presenter
                    )
                }
            }
        }
    }

}
