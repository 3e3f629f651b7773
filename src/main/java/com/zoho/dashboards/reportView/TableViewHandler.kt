/*
 * Runs an interactive table report: it binds the activity's views, fills a vertical list of rows
 * through a TableViewAdapter that calls back into this handler, and shows a horizontal
 * quick-filter strip. When a column or row is picked, addWithResizeView or addHeightResizeView
 * lays out an outline overlay (resizeView) and a drag handle with a ConstraintSet, sometimes after
 * a short delay that lets a scroll bring the target into view. The nested touch listeners write
 * the dragged size into the shared columnWidth and rowHeight maps of the presenter's table data,
 * rebind the adapter, and then ask this handler to place the overlay again. Scroll callbacks keep
 * the overlay lined up and drive a custom horizontal scrollbar that fades out after a pause.
 * initializeReportView must run before any other method, because it assigns every lateinit view.
 */
package com.zoho.dashboards.reportView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dashboardView.view.QuickFilterViewAdapter
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.viewHandlers.ReportViewActivityToReportViewHandler
import com.zoho.dashboards.reportView.viewHandlers.ReportViewType
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the report-view handler contract together with the resize and scroll protocols, so
 * the adapter and the touch listeners can call back into one object.
 */
class TableViewHandler (val activity: ReportViewActivity, var reportPresenter: ReportPresenter) : ReportViewActivityToReportViewHandler, TableViewResizeProtoCol, TableViewScrollProtocol {

    /**
     * Outline over the column or row being resized; its start and top margins hold the target's
     * position relative to tableRecyclerView.
     */
    private lateinit var resizeView:ConstraintLayout
    /**
     * Drag handle for column width, attached to the overlay's end edge, or to its start edge for
     * the last column.
     */
    private lateinit var tableWidthResizeHolder:ConstraintLayout
    private lateinit var tableWidthResizeHolderRect:View
    private lateinit var tableWidthResizeHolderCorner:View
    /**
     * Drag handle for row height, placed below the overlay, or above it when the index equals
     * totalRows.
     */
    private lateinit var tableHeightResizeHolder:ConstraintLayout
    private lateinit var tableHeightResizeHolderRect:View
    private lateinit var tableHeightResizeHolderCorner:View
    private lateinit var tableRecyclerView:RecyclerView
    private lateinit var tableContainerView:ConstraintLayout
    private lateinit var tableFilterView:RecyclerView
    /**
     * Fallback width in pixels for any column with no entry in columnWidth.
     */
    private val defaultWidth = Utils.convertDPtoPX(110.0).toInt()
    /**
     * Fallback height in pixels for any row with no entry in rowHeight.
     */
    private val defaultHeight = Utils.convertDPtoPX(40.0).toInt()
    /**
     * Set to true by scrollToColumn or scrollToRow when they get a real index, and cleared when
     * they get -1; while it is true, moveResizeView ignores scroll deltas in some cases.
     */
    private var flag = false
    /**
     * Scrollbar thumb; horizontalScroll sets its percent width and start margin.
     */
    lateinit var horizontalScrollBar:View
    /**
     * Sum of all column widths in pixels; 0 means not yet computed, so horizontalScroll computes
     * it on first use.
     */
    private var horizontalScrollContentSize = 0
    /**
     * Set when the width handle is shown and cleared by addHeightResizeView and removeResizeView.
     */
    private var widthResize = false
    /**
     * Set when the height handle is shown and cleared by addWithResizeView and removeResizeView.
     */
    private var heightResize = false
    /**
     * Holds the pending fade-out task; horizontalScroll replaces it on each call, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private var scrollBarTimer = Timer()

    fun onCreate() {
        /* no use */
    }

    fun onStart() {
        /*no use */
    }

    fun onResume() {
        /*no use */
    }

    fun onPause() {
        /*no use */
    }

    fun onStop() {
        /*no use */
    }

    override fun filterTapped() {
        /*no use */
    }

    override fun moreTapped() {
        /*no use */
    }

    override fun undo() {
        /*no use */
    }

    override fun save() {
        /*no use */
    }

    override fun cancel() {
        /*no use */
    }

    override fun changeChartType(toChartType: DashboardsChartType) {
        /*no use */
    }

    fun onSaveInstanceState(outState: Bundle) {
        /*no use */
    }

    override fun getViewType(): ReportViewType {
        return ReportViewType.TABLE
    }

    /**
     * Column outlined for width resizing, or -1 for none; WidthChangeListener reads it to pick the
     * columnWidth entry. addHeightResizeView resets it, so at most one of columnIndex and rowIndex
     * is set at a time.
     */
    override var columnIndex:Int = -1
    /**
     * Row outlined for height resizing, or -1 for none; the scroll listener moves the overlay with
     * vertical scrolls only while this is set.
     */
    override var rowIndex:Int = -1
    /**
     * Stays null when the presenter has no reportProperties at initialization.
     */
    var tableAdapter:TableViewAdapter? = null

    /**
     * Clears the custom column widths and row heights kept in the presenter's table data, so any
     * later read falls back to the default sizes.
     */
    fun onDestroy() {
        reportPresenter.reportProperties?.reportData?.tableData?.rowHeight?.clear()
        reportPresenter.reportProperties?.reportData?.tableData?.columnWidth?.clear()
    }

    /**
     * Only forces the adapter to rebind every row.
     */
    private fun setObservers() {
        tableAdapter?.notifyDataSetChanged()
    }

    /**
     * Assigns every lateinit view, so it must run before the other methods. The adapter is built
     * from the presenter's reportProperties; the parameter is used only to seed the undo history.
     */
    override fun initializeReportView(reportProperties: ReportProperties, state: ReportViewState?, savedInstanceState: Bundle?) {
        tableFilterView = activity.findViewById(R.id.tableFilterView)
        tableContainerView = activity.findViewById(R.id.tableContainerView)
        tableRecyclerView = activity.findViewById(R.id.tableRecyclerView)
        tableWidthResizeHolder = activity.findViewById(R.id.tableWidthResizeHolder)
        tableWidthResizeHolderRect = activity.findViewById(R.id.widthResizeBackgroundRect)
        tableWidthResizeHolderCorner = activity.findViewById(R.id.widthResizeBackgroundCorners)
        tableHeightResizeHolder = activity.findViewById(R.id.tableHeightResizeHolder)
        tableHeightResizeHolderRect = activity.findViewById(R.id.heightResizeBackgroundRect)
        tableHeightResizeHolderCorner = activity.findViewById(R.id.heightResizeBackgroundCorners)
        horizontalScrollBar = activity.findViewById(R.id.horizontalScrollBar)
        tableWidthResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
        tableWidthResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
        tableHeightResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
        tableHeightResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
        horizontalScrollBar.background = DrawableUtils.getDrawable(null, null, AppProperties.tableScrollColor, 3.0)
        resizeView = activity.findViewById(R.id.tableResizerView)
        resizeView.background = DrawableUtils.getDrawable(2.0, AppProperties.filterSliderHighLightColor, null, null)
        // Rows stack vertically. The scroll and resize code expects each row to be a
        // ConstraintLayout whose first child is a horizontal RecyclerView of cells, and it skips
        // rows that do not match.
        tableRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        tableAdapter = reportPresenter.reportProperties?.let {
            // Passes this handler as both delegates, so the adapter can call the resize and scroll
            // protocol methods below.
            TableViewAdapter(it, tableRecyclerView, tableViewResizeDelegate = this, tableViewScrollDelegate = this, expandMode = true)
        }
        tableRecyclerView.adapter = tableAdapter
        tableRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a row overlay follows vertical scrolling: moveResizeView subtracts dy, so
                // scrolling down by 30 px moves the overlay up by 30 px.
                if (rowIndex != -1) {
                    moveResizeView(0,dy)
                }
            }
        })
        tableFilterView.setBackgroundColor(AppProperties.filterViewBackgroundColor)
        tableFilterView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Requires the activity to be a BaseActivity and the presenter to implement
        // FilterPresenterProtocol; otherwise the cast throws.
        tableFilterView.adapter = QuickFilterViewAdapter(activity as BaseActivity, activity.supportFragmentManager, reportPresenter as FilterPresenterProtocol)
        setObservers()
        // Seeds the undo history with an Initial state only when the presenter has none, so an
        // existing history is kept.
        if (reportPresenter.history == null) {
            val state = ReportViewState(reportProperties, ReportViewState.Operation.Initial)
            reportPresenter.history = History(state)
        }
    }

    /**
     * With a real index, scrolls the cell list of the bottom-most laid-out row to that column and
     * first stores that list's tag in the adapter's mTouchedRvTag, or -1 if the tag is not an Int.
     * With -1 it only clears flag.
     */
    override fun scrollToColumn(index: Int) {
        flag = index != -1
        if (flag) {
            tableRecyclerView.getChildAt(tableRecyclerView.childCount - 1)?.let {
                (tableRecyclerView.adapter as? TableViewAdapter)?.let { adapter ->
                    ((it as? ConstraintLayout)?.getChildAt(0) as? RecyclerView)?.let { child ->
                        adapter.mTouchedRvTag = child.tag as? Int ?: -1
                    }
                }
                ((it as? ConstraintLayout)?.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Scrolls the row list to the given row; -1 only clears flag.
     */
    override fun scrollToRow(index: Int) {
        flag = index != -1
        if (flag)
            tableRecyclerView.smoothScrollToPosition(index)
    }

    /**
     * Re-reads the overlay position from the laid-out views, for use after a data refresh. For a
     * column, it sets marginStart to the x of that cell in the first row whose cell count matches
     * columnCount. For a row, it sets topMargin to that row's y. If the target view is not
     * attached, the margin keeps its old value.
     */
    override fun updateResizeView() {
        val params:ConstraintLayout.LayoutParams = resizeView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (columnIndex != -1) {
            loop@ for (view in tableRecyclerView.children) {
                when(view) {
                    is ConstraintLayout -> {
                        val child = view.getChildAt(0) as? RecyclerView ?: continue@loop
                        // Skips rows whose cell count differs from columnCount, so the x is read
                        // from a full data row.
                        if (child.adapter?.itemCount == reportPresenter.reportProperties?.reportData?.tableData?.columnCount) {
                            (child.children.firstOrNull { child.getChildAdapterPosition(it) == columnIndex } ?: break@loop).let {
                                params.marginStart = it.x.toInt()
                            }
                            break@loop
                        }
                    }
                }
            }
        }
        if (rowIndex != -1) {
            for (child in tableRecyclerView.children) {
                if (tableRecyclerView.getChildAdapterPosition(child) == rowIndex) {
                    params.topMargin = child.y.toInt()
                    break
                }
            }
        }
        resizeView.layoutParams = params
        // A negative margin means the target has slid past the table's top or left edge, so the
        // overlay is hidden.
        if (params.marginStart < 0 || params.topMargin < 0) {
            removeResizeView()
        }
    }

    /**
     * Moves the overlay against the scroll delta: a marginStart of 200 with x = 50 becomes 150.
     * While flag is set, the move is skipped if no column is selected or if the overlay's right
     * edge sits exactly at the table's width.
     */
    override fun moveResizeView(x: Int, y: Int) {
        val params:ConstraintLayout.LayoutParams = resizeView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (flag) {
            if (columnIndex == -1 || (params.marginStart + params.width) == tableRecyclerView.width) {
                return
            }
        }
        params.marginStart -= x
        params.topMargin -= y
        resizeView.layoutParams = params
        if (params.marginStart < 0 || params.topMargin < 0) {
            removeResizeView()
        }
    }

    /**
     * x is the column's left offset inside the table. A negative x means the column is partly cut
     * off on the left, so the bottom row's cell list is scrolled by x, and the layout waits 100 ms
     * to let that scroll settle. The overlay is then sized to the column width and to the smaller
     * of the content height and the visible table height.
     */
    override fun addWithResizeView(x:Float, index:Int) {
        widthResize = true
        heightResize = false
        var l: Long = 0
        if (x < 0) {
            l = 100
            tableRecyclerView.getChildAt(tableRecyclerView.childCount - 1)?.let {
                (tableRecyclerView.adapter as? TableViewAdapter)?.let { adapter ->
                    ((it as? ConstraintLayout)?.getChildAt(0) as? RecyclerView)?.let { child ->
                        adapter.mTouchedRvTag = child.tag as? Int ?: -1
                    }
                }
                ((it as? ConstraintLayout)?.getChildAt(0) as? RecyclerView)?.run {
                    this.scrollBy(x.toInt(), 0)
                }
            }
        }
        tableContainerView.postDelayed({
            resizeView.visibility = View.VISIBLE
            tableWidthResizeHolder.visibility = View.VISIBLE
            tableHeightResizeHolder.visibility = View.INVISIBLE
            // A column with no stored width uses defaultWidth.
            val width = (reportPresenter.reportProperties?.reportData?.tableData?.columnWidth?.get(index) ?: defaultWidth)
            // For example, 5 rows of 40 px give 200 when the table is 600 px tall, while 50 rows
            // are capped at 600.
            var height = tableRecyclerView.computeVerticalScrollRange()
            if (height > tableRecyclerView.height)
                height = tableRecyclerView.height
            // Setting a listener marks the holder clickable; the touch listener calls performClick
            // on it when the drag ends.
            tableWidthResizeHolder.setOnClickListener { }
            columnIndex = index
            rowIndex = -1
            // Binds a new listener to the current properties each time; if there are no
            // properties, it passes null, which removes the touch listener.
            tableWidthResizeHolder.setOnTouchListener(reportPresenter.reportProperties?.let { WidthChangeListener(it, tableRecyclerView, resizeView, this) })
            val set = ConstraintSet()
            set.clone(tableContainerView)
            // A negative x is clamped to 0, since the scroll above moved the column to the left
            // edge.
            set.setMargin(resizeView.id, ConstraintSet.START, x.coerceAtLeast(0f).toInt())
            set.setMargin(resizeView.id, ConstraintSet.TOP, 0)
            set.constrainWidth(resizeView.id, width)
            set.constrainHeight(resizeView.id, height)
            set.connect(resizeView.id, ConstraintSet.TOP, tableRecyclerView.id, ConstraintSet.TOP)
            set.connect(resizeView.id, ConstraintSet.BOTTOM, tableRecyclerView.id, ConstraintSet.BOTTOM)
            set.connect(resizeView.id, ConstraintSet.START, tableRecyclerView.id, ConstraintSet.START)
            set.clear(resizeView.id, ConstraintSet.END)
            // For every column except the last, the handle hangs off the overlay's end edge. For
            // the last column it hangs off the start edge instead, and the 3.0 radius moves from
            // the corner piece to the rect. If columnCount is null, the handle goes on the end
            // edge.
            if (reportPresenter.reportProperties?.reportData?.tableData?.columnCount?.minus(1) != index) {
                tableWidthResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
                tableWidthResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.TOP, resizeView.id, ConstraintSet.TOP)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.BOTTOM, resizeView.id, ConstraintSet.BOTTOM)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.START, resizeView.id, ConstraintSet.END)
                set.clear(tableWidthResizeHolder.id, ConstraintSet.END)
            } else {
                tableWidthResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
                tableWidthResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.TOP, resizeView.id, ConstraintSet.TOP)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.BOTTOM, resizeView.id, ConstraintSet.BOTTOM)
                set.connect(tableWidthResizeHolder.id, ConstraintSet.END, resizeView.id, ConstraintSet.START)
                set.clear(tableWidthResizeHolder.id, ConstraintSet.START)
            }
            set.applyTo(tableContainerView)
        }, l)
    }

    /**
     * Mirrors addWithResizeView for rows. A negative y scrolls the rows by y and waits 300 ms. The
     * overlay width is the sum of the widths of the columns in that row's data, capped at the
     * table width; for example, three columns with no stored widths total 330 dp in pixels. A row
     * missing from rowDatas gives a width of 0.
     */
    override fun addHeightResizeView(y:Float, index: Int) {
        widthResize = false
        heightResize = true
        var l: Long = 0
        if (y < 0) {
            l = 300
            tableRecyclerView.scrollBy(0, y.toInt())
        }
        tableContainerView.postDelayed({
            var totalWidth = 0
            val size = reportPresenter.reportProperties?.reportData?.tableData?.rowDatas?.getOrNull(index)?.size ?: 0
            for (i in 0 until size) {
                totalWidth += (reportPresenter.reportProperties?.reportData?.tableData?.columnWidth?.get(i) ?: defaultWidth)
            }
            if (totalWidth > tableRecyclerView.width)
                totalWidth = tableRecyclerView.width
            // A row with no stored height uses defaultHeight.
            val height = (reportPresenter.reportProperties?.reportData?.tableData?.rowHeight?.get(index) ?: defaultHeight)
            resizeView.visibility = View.VISIBLE
            tableWidthResizeHolder.visibility = View.INVISIBLE
            tableHeightResizeHolder.visibility = View.VISIBLE
            tableWidthResizeHolder.setOnClickListener { }
            columnIndex = -1
            rowIndex = index
            tableHeightResizeHolder.setOnTouchListener(reportPresenter.reportProperties?.let { HeightChangeListener(it, tableRecyclerView, resizeView, this) })
            val set = ConstraintSet()
            set.clone(tableContainerView)
            set.setMargin(resizeView.id, ConstraintSet.START, 0)
            set.setMargin(resizeView.id, ConstraintSet.TOP, y.coerceAtLeast(0f).toInt())
            set.constrainWidth(resizeView.id, totalWidth)
            set.constrainHeight(resizeView.id, height)
            set.connect(resizeView.id, ConstraintSet.TOP, tableRecyclerView.id, ConstraintSet.TOP)
            set.connect(resizeView.id, ConstraintSet.START, tableRecyclerView.id, ConstraintSet.START)
            set.clear(resizeView.id, ConstraintSet.BOTTOM)
            set.clear(resizeView.id, ConstraintSet.END)
            // When the index equals totalRows, the handle sits above the overlay instead of below
            // it; a null totalRows keeps it below.
            if (reportPresenter.reportProperties?.reportData?.tableData?.totalRows != index) {
                tableHeightResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
                tableHeightResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.TOP, resizeView.id, ConstraintSet.BOTTOM)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.END, resizeView.id, ConstraintSet.END)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.START, resizeView.id, ConstraintSet.START)
                set.clear(tableHeightResizeHolder.id, ConstraintSet.BOTTOM)
            } else {
                tableHeightResizeHolderRect.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, 3.0)
                tableHeightResizeHolderCorner.background = DrawableUtils.getDrawable(null, null, AppProperties.filterSliderHighLightColor, null)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.BOTTOM, resizeView.id, ConstraintSet.TOP)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.END, resizeView.id, ConstraintSet.END)
                set.connect(tableHeightResizeHolder.id, ConstraintSet.START, resizeView.id, ConstraintSet.START)
                set.clear(tableHeightResizeHolder.id, ConstraintSet.TOP)
            }
            set.applyTo(tableContainerView)
        }, l)
    }

    /**
     * Called by updateResizeView and moveResizeView when the overlay drifts past the top or left
     * edge. It leaves columnIndex and rowIndex as they are, so the last selection is still known.
     */
    override fun removeResizeView() {
        // Remove the resize view from the table view by setting its visibility to INVISIBLE
        resizeView.visibility = View.INVISIBLE
        // Hide the horizontal resize handle
        tableWidthResizeHolder.visibility = View.INVISIBLE
        // Hide the vertical resize handle
        tableHeightResizeHolder.visibility = View.INVISIBLE
        // Reset the resize flags
        widthResize = false
        heightResize = false
    }

    /**
     * Adds up the width of every column, using defaultWidth for columns with no stored width; for
     * example, 4 columns with one set to 200 px give 200 plus 3 default widths. With no table data
     * it returns and leaves 0, so horizontalScroll tries again on its next call.
     */
    override fun computeHorizontalScrollContentSize() {
        horizontalScrollContentSize = 0
        for (i in 0 until (reportPresenter.reportProperties?.reportData?.tableData?.columnCount ?: return)) {
            horizontalScrollContentSize += reportPresenter.reportProperties?.reportData?.tableData?.columnWidth?.get(i) ?: defaultWidth
        }
    }

    /**
     * offset is the horizontal scroll position of the cell content. The thumb width is the
     * fraction of the content that the table shows, and its margin scales offset the same way: a
     * 600 px table over 1200 px of content gets a 50% thumb, and an offset of 300 puts the thumb
     * 150 px from the start. An offset of 0 returns before the bar is shown.
     */
    override fun horizontalScroll(offset: Int) {
        if (offset == 0) return
        if (horizontalScrollBar.visibility == View.INVISIBLE) {
            // Fades the bar in, but the view becomes VISIBLE only once the alpha animation ends.
            horizontalScrollBar.animate().alpha(1f).setDuration(100).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    horizontalScrollBar.visibility = View.VISIBLE
                }
            })
        }
        // WidthChangeListener recomputes this after each drag, so the lazy compute here covers
        // only the first scroll.
        if (horizontalScrollContentSize == 0) {
            computeHorizontalScrollContentSize()
        }
        // Cancels the pending fade-out, so the bar stays up while scrolling continues.
        scrollBarTimer.cancel()
        // The ratio is above 1 when the content is narrower than the table.
        val constraint = (tableRecyclerView.width.toFloat())/horizontalScrollContentSize
        val offsetPix = offset.toDouble()/horizontalScrollContentSize
        val set = ConstraintSet()
        set.clone(tableContainerView)
        set.constrainPercentWidth(horizontalScrollBar.id, constraint)
        set.setMargin(horizontalScrollBar.id, ConstraintSet.START, (offsetPix*tableRecyclerView.width).toInt())
        set.applyTo(tableContainerView)
        scrollBarTimer = Timer()
        // Hide the scroll bar once scrolling has been idle for a while
        scrollBarTimer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the view animation is posted
                // to the UI thread.
                activity.runOnUiThread {
                    horizontalScrollBar.animate().alpha(0f).setDuration(100).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            horizontalScrollBar.visibility = View.INVISIBLE
                        }
                    })
                }
            }
        }, 650)
    }

    /**
     * Turns drags on the width handle into column-width changes. Each move event applies the
     * change in raw X since the previous event to columnWidth[columnIndex] and resizes the overlay
     * directly. Lifting the finger refreshes the adapter and the content size, then re-aligns the
     * overlay after a delay.
     */
    class WidthChangeListener(val reportProperties: ReportProperties, private val tableRecyclerView:RecyclerView, private val resizeView:ConstraintLayout, private val tableViewResizeDelegate: TableViewResizeProtoCol? = null): View.OnTouchListener {

        private val defaultWidth = Utils.convertDPtoPX(110.0).toInt()
        /**
         * Floor for any dragged column width.
         */
        private val minWidth = Utils.convertDPtoPX(50.0).toInt()
        /**
         * Raw X of the previous event, replaced after each move so that deltas add up step by
         * step.
         */
        private var initialX = 0F

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    v?.let {
                        initialX = event.rawX
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Uses raw screen coordinates, which stay fixed while the handle itself moves
                    // along with the overlay.
                    widthResize(event.rawX-initialX)
                    v?.let {
                        initialX = event.rawX
                    }
                }
                MotionEvent.ACTION_UP -> {
                    v?.performClick()
                    updateView()
                    // When the last column was resized, scrolls to it after 200 ms so its new edge
                    // comes into view.
                    if ((reportProperties.reportData?.tableData?.columnCount?.minus(1) == tableViewResizeDelegate?.columnIndex)) {
                        Handler().postDelayed( {
                            tableViewResizeDelegate?.scrollToColumn(tableViewResizeDelegate.columnIndex)
                        }, 200)
                    }
                    // Waits 400 ms so the rebound rows are laid out before updateResizeView reads
                    // their positions; scrollToColumn(-1) then clears flag.
                    Handler().postDelayed( {
                        tableViewResizeDelegate?.updateResizeView()
                        tableViewResizeDelegate?.scrollToColumn(-1)
                    }, 400)
                }
                else->
                    return false
            }

            return true
        }

        /**
         * A width of 300 dragged by +20 becomes 320. For the last column the handle is on the
         * left, so the delta is subtracted: dragging by -20 also gives 320. Results below minWidth
         * are stored as minWidth.
         */
        private fun widthResize(value:Float) {
            val toChange = tableViewResizeDelegate?.columnIndex ?: return
            val columnWidth = reportProperties.reportData?.tableData?.columnWidth ?: return
            var width = (columnWidth[toChange] ?: defaultWidth) + value

            if (reportProperties.reportData?.tableData?.columnCount?.minus(1) == toChange) {
                width = (columnWidth[toChange] ?: defaultWidth) - value
            }

            if (width < minWidth) {
                columnWidth[toChange] = minWidth
            } else {
                columnWidth[toChange] = width.toInt()
            }

            // After storing the width, resizes the overlay to match the stored value, which may
            // have been clamped.
            val params = resizeView.layoutParams as? ConstraintLayout.LayoutParams ?: return
            columnWidth[toChange]?.let {
                if (reportProperties.reportData?.tableData?.columnCount?.minus(1) == toChange) {
                    // For the last column, the overlay's start moves back by the growth so its
                    // right edge stays put: growing from 300 to 320 lowers marginStart by 20.
                    params.marginStart -= (it - params.width)
                }
                params.width = it
            }
            resizeView.layoutParams = params
        }

        /**
         * Recomputes the total width before rebinding, so the scrollbar thumb reflects the new
         * column size.
         */
        private fun updateView() {
            tableViewResizeDelegate?.computeHorizontalScrollContentSize()
            tableRecyclerView.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Height counterpart of WidthChangeListener, driven by raw Y. Its floor is defaultHeight, so a
     * row never gets shorter than the default. When the row at rowDatas.size - 1 was resized, it
     * scrolls to that row after 200 ms.
     */
    class HeightChangeListener(val reportProperties: ReportProperties, private val tableRecyclerView:RecyclerView, private val resizeView:ConstraintLayout, private val tableViewResizeDelegate: TableViewResizeProtoCol? = null): View.OnTouchListener {

        private val defaultHeight = Utils.convertDPtoPX(40.0).toInt()
        private var initialY = 0F

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    v?.let {
                        initialY = event.rawY
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    heightResize(event.rawY-initialY)
                    v?.let {
                        initialY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    v?.performClick()
                    updateView()
                    if ((reportProperties.reportData?.tableData?.rowDatas?.size?.minus(1) == tableViewResizeDelegate?.rowIndex)) {
                        Handler().postDelayed( {
                            tableViewResizeDelegate?.scrollToRow(tableViewResizeDelegate.rowIndex)
                        }, 200)
                    }
                    Handler().postDelayed( {
                        tableViewResizeDelegate?.updateResizeView()
                        tableViewResizeDelegate?.scrollToRow(-1)
                    }, 400)
                }
                else -> return false
            }

            return true
        }

        private fun heightResize(value:Float) {
            val toChange = tableViewResizeDelegate?.rowIndex ?: return
            val rowHeight = reportProperties.reportData?.tableData?.rowHeight ?: return
            // A stored height is changed in reverse when the index equals totalRows. With no
            // stored height, it starts from defaultHeight and is reversed when the index equals
            // totalRows - 1.
            val currentHeight = rowHeight[toChange]
            var height: Float
            if (currentHeight != null) {
                height = currentHeight + value
                if (reportProperties.reportData?.tableData?.totalRows == toChange) {
                    height = currentHeight - value
                }
            } else {
                height = defaultHeight + value
                if (reportProperties.reportData?.tableData?.totalRows?.minus(1) == toChange) {
                    height = defaultHeight - value
                }
            }

            // A height of 45 dragged by -10 gives 35, which is stored as defaultHeight.
            if (height < defaultHeight) {
                rowHeight[toChange] = defaultHeight
            } else {
                rowHeight[toChange] = height.toInt()
            }

            val params = resizeView.layoutParams as? ConstraintLayout.LayoutParams ?: return
            rowHeight[toChange]?.let {
                // When the index equals totalRows, the overlay's top moves up by the growth so its
                // bottom edge stays fixed.
                if (reportProperties.reportData?.tableData?.totalRows==toChange) {
                    params.topMargin -= (it - params.height)
                }
                params.height = it
            }
            resizeView.layoutParams = params
        }

        /**
         * Row height does not affect the horizontal content size, so only a rebind is needed here.
         */
        private fun updateView() {
            tableRecyclerView.adapter?.notifyDataSetChanged()
        }

    }

}
