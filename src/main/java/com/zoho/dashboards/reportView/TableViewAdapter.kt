/*
 * Binds each table row to its own horizontal RecyclerView and keeps the visible rows scrolled
 * together. Each inner list is tagged with its row position. The touch listener records the tag of
 * the row the user touches, and the scroll listener reacts only to that row: it adds dx to the
 * shared scrollOffset and replays the same dx on every other attached row. A row that attaches
 * later is positioned from scrollOffset. Each bind also checks whether to request the next block
 * of rows, and when that block arrives every row is rebound.
 */
package com.zoho.dashboards.reportView

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.NetworkHelperFunctions
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.CellProperty
import com.zoho.dashboards.dataModals.ReportProperties

class TableViewAdapter(
    var report: ReportProperties,
    var parentRecyclerView: RecyclerView,
    private val dashboardHolder: View? = null,
    val tableViewResizeDelegate: TableViewResizeProtoCol?,
    val tableViewScrollDelegate: TableViewScrollProtocol?,
    val expandMode: Boolean,
) :
    RecyclerView.Adapter<TableCellHolder>() {

    /**
     * Running sum of dx from the touched row, in pixels, used to align newly attached rows and
     * reported to the scroll delegate.
     */
    var scrollOffset: Int = 0;
    var lastTouchedRecyclerView: RecyclerView? = null
    private val defaultHeight = Utils.convertDPtoPX(40.toDouble()).toInt()

    /**
     * Position tag of the row the user last touched, or -1 if the touched list had no Int tag.
     */
    var mTouchedRvTag: Int = -1;

    /**
     * Allows only one page request at a time, and is cleared in the request callback.
     */
    private var isRequestInProgress = false

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            mTouchedRvTag = rv.tag as? Int ?: -1
            // Switching to a different row stops the previous row's fling, so two rows never drive
            // scrollOffset at once.
            if (lastTouchedRecyclerView != rv) {
                lastTouchedRecyclerView?.stopScroll()
                lastTouchedRecyclerView = rv
            }
            // Returning false lets the touch reach the inner list so it scrolls normally.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    // Keeps every visible row scrolled in step with the row the user is dragging
    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.tag != mTouchedRvTag) return;
            scrollOffset += dx;
            // If a column is selected, the resize handle shifts by the same dx so it stays over
            // that column.
            if (tableViewResizeDelegate?.columnIndex != -1) {
                tableViewResizeDelegate?.moveResizeView(dx, 0);
            }
            tableViewScrollDelegate?.horizontalScroll(scrollOffset)
            // Only attached child rows are visited, and rows attached later are aligned in
            // onViewAttachedToWindow.
            parentRecyclerView.forEachIndexed { _, view ->
                if (view.findViewById<RecyclerView>(R.id.rowRecyclerView).tag != recyclerView.tag) {
                    val rv = view.findViewById<RecyclerView>(R.id.rowRecyclerView);
                    scroll(rv, dx, dy);
                }
            };
        }

        private fun scroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Detaching the listener keeps the forwarded scrollBy from firing onScrolled on this
            // row and echoing dx again.
            recyclerView.removeOnScrollListener(this);
            recyclerView.scrollBy(dx, dy);
            recyclerView.addOnScrollListener(this);
        }
    }

    override fun getItemCount(): Int {
        return report.reportData?.tableData?.rowDatas?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableCellHolder {
        return TableCellHolder(LayoutInflater.from(parent.context).inflate(R.layout.table_row, parent, false))
    }

    override fun onViewRecycled(holder: TableCellHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnItemTouchListener(touchListener)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnScrollListener(scrollListener)
    }

    override fun onViewAttachedToWindow(holder: TableCellHolder) {
        super.onViewAttachedToWindow(holder)
        // Removing the listeners before adding them stops a reattached view from registering them
        // twice.
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnItemTouchListener(touchListener)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnScrollListener(scrollListener)
        (holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, -scrollOffset);
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).addOnItemTouchListener(touchListener)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).addOnScrollListener(scrollListener)
    }

    override fun onViewDetachedFromWindow(holder: TableCellHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnItemTouchListener(touchListener)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).removeOnScrollListener(scrollListener)
    }

    override fun onBindViewHolder(holder: TableCellHolder, position: Int) {
        // Each bind installs a new layout manager built with the current expandMode.
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).layoutManager = TableRowLayoutManager(holder.itemView.context, expandMode)

        var list = ArrayList<CellProperty>()
        report.reportData?.tableData?.rowDatas?.getOrNull(position)?.let {
            list = it
        }

        val isEven = position % 2 == 0

        val height = report.reportData?.tableData?.rowHeight?.get(position)

        // Uses 40 dp when no stored height exists for the row.
        holder.itemView.layoutParams.height = height ?: defaultHeight

        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).adapter = TableViewRowAdapter(report, list, isEven, position, dashboardHolder, tableViewResizeDelegate, holder.itemView)
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).invalidate();
        // This tag is the key that both listeners compare against mTouchedRvTag.
        holder.itemView.findViewById<RecyclerView>(R.id.rowRecyclerView).tag = position;
        invalidateData(position)
    }

    // Requests the next rows once fewer than 50 loaded rows remain below the bound position
    private fun invalidateData(position: Int) {
        // For example, with 120 rows loaded, binding position 80 leaves 40, which is under 50, so
        // more rows are requested if any are still missing.
        if ((report.reportData?.tableData?.rowDatas?.size ?: 0) - position < 50 && !isRequestInProgress) {
            val rDataSize = report.reportData?.tableData?.totalRows ?: 0
            val endRow = report.reportData?.tableData?.endRow ?: 0
            if (rDataSize - endRow > 0) {
                isRequestInProgress = true
                // The next block starts right after endRow, so with endRow 100 and totalRows 300
                // the request begins at row 101.
                NetworkHelperFunctions().getTableData(report, null, FilterUtils.getFilterJson(), endRow + 1) {
                    isRequestInProgress = false
                    // Every row is rebound because the loaded row list has grown.
                    notifyDataSetChanged()
                }
            }
        }
    }

}
