/*
 * Binds one table row to a RecyclerView, with one item for each cell in rowData. Each cell gets
 * its size from the table's column widths and this row's height, and it also gets text alignment
 * and borders. A cell with a non-empty subSetIndeces spans those columns, so both the width lookup
 * and the column counting add up the spans of the cells to its left. When there is no
 * dashboardHolder, each cell records where a touch went down. A long press then asks
 * tableViewResizeDelegate for a column-resize handle in the first row, or a row-resize handle in
 * any other row. A plain click removes any handle and forwards the click to dashboardHolder.
 */
package com.zoho.dashboards.reportView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.CellBorderType
import com.zoho.dashboards.dataModals.CellProperty
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.Textalignment

/**
 * row is this row's index in the table; it chooses header alignment, the row height, whether top
 * borders show and which kind of resize a long press requests.
 */
internal class TableViewRowAdapter(

    var report: ReportProperties,
    private var rowData: ArrayList<CellProperty>,
    private val isEven: Boolean,
    private val row: Int,
    private val dashboardHolder: View? = null,
    private val tableViewResizeDelegate: TableViewResizeProtoCol? = null,
    private val rowRecyclerView: View) :
    RecyclerView.Adapter<TableCellHolder>() {

    /**
     * The touch listener writes these on ACTION_DOWN and the long-click listener reads them, in
     * the pressed cell's own coordinates; all cells of the row share them.
     */
    private var lastTouchDownX = 0f
    private var lastTouchDownY = 0f

    /**
     * Fallback sizes in pixels, used when columnWidth or rowHeight has no entry for an index.
     */
    private val defaultWidth: Int = Utils.convertDPtoPX(110.0).toInt()
    private val defaultHeight: Int = Utils.convertDPtoPX(40.0).toInt()

    override fun getItemCount(): Int {
        return rowData.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableCellHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.table_cell_view, parent, false)
        // Only the colour is set at creation; visibility is decided on each bind by onViewRecycled
        // and configureBorders.
        view.findViewById<View>(R.id.leftBorder).setBackgroundColor(AppProperties.tableCellBorderColor)
        view.findViewById<View>(R.id.topBorder).setBackgroundColor(
            AppProperties.tableCellBorderColor)
        view.findViewById<View>(R.id.rightBorder).setBackgroundColor(
            AppProperties.tableCellBorderColor)
        view.findViewById<View>(R.id.bottomBorder).setBackgroundColor(
            AppProperties.tableCellBorderColor)
        return TableCellHolder(view)
    }

    /**
     * This function for  view holder remove
     */
    override fun onViewRecycled(holder: TableCellHolder) {
        super.onViewRecycled(holder)
        // configureBorders only ever makes borders visible, so a recycled holder must start with
        // all four hidden, or the previous cell's borders would stay on screen.
        holder.itemView.findViewById<AppCompatTextView>(R.id.textView).text = ""
        holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.INVISIBLE
        holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.INVISIBLE
        holder.itemView.findViewById<View>(R.id.rightBorder).visibility = View.INVISIBLE
        holder.itemView.findViewById<View>(R.id.bottomBorder).visibility = View.INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: TableCellHolder, position: Int) {
        val tableData = report.reportData?.tableData
        // Rows with an index below tableHeaderCount are header rows and are always centred; body
        // cells use the alignment stored at their position, or centre when none is stored.
        val gravity = if ((tableData?.tableHeaderCount ?: 0) > row) {
            Textalignment.Center
        } else {
            report.reportData?.tableData?.columnAlign?.getOrNull(position)?: Textalignment.Center
        }
        val cell = rowData.getOrNull(position)
        cell?.let { cellObject ->
            tableData?.let { mtableData ->
                val width = if (cellObject.subSetIndeces.size > 0) {
                    cellObject.subSetIndeces.sumOf { mtableData.columnWidth[it] ?: defaultWidth }
                } else {
                    // Otherwise the cell's column is found by adding the columns taken by the
                    // cells before it, each counting its span or 1: spans [2, none] before
                    // position 2 give column 3.
                    val column = (0 until position).sumOf { index ->
                        rowData.getOrNull(index)?.subSetIndeces?.size?.takeIf { it > 0 } ?: 1
                    }
                    mtableData.columnWidth[column] ?: defaultWidth
                }
                holder.itemView.layoutParams.width = width

                holder.itemView.layoutParams.height =
                    mtableData.rowHeight[row] ?: defaultHeight
            }
            // Integer division caps the text at the lines that fit, e.g. a 120 px height with a 50
            // px line height allows 2 lines.
            val maxLines = holder.itemView.layoutParams.height / holder.itemView.findViewById<AppCompatTextView>(R.id.textView).lineHeight
            holder.itemView.findViewById<AppCompatTextView>(R.id.textView).maxLines=maxLines
            holder.getLabel(cellObject, gravity, isEven)
            configureBorders(holder, cellObject, position)
            holder.itemView.invalidate()
        }
        // Resize gestures are set up only when no dashboardHolder was given.
        if (dashboardHolder == null) {
            holder.itemView.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastTouchDownX = motionEvent.x
                    lastTouchDownY = motionEvent.y
                }
                // Returning false leaves the touch unconsumed, so the view's own long-click and
                // click handling still run.
                false
            }
            holder.itemView.isLongClickable = true
            holder.itemView.setOnLongClickListener { view: View? ->
                if (row == 0) {
                    val rowCell = rowData.getOrNull(position)
                    if (rowCell != null && view != null) {
                        // indexOfCell becomes the first table column of the pressed cell, found by
                        // adding up the spans of the cells before it as in the width calculation.
                        var indexOfCell = 0
                        if (position > 0) {
                            for (index in 0 until position) {
                                val eachCellindexDetails = rowData.getOrNull(index)
                                val eachCellindexDetailsSize = eachCellindexDetails?.subSetIndeces?.size

                                if (eachCellindexDetailsSize == 0) {
                                    indexOfCell += 1
                                } else {
                                    indexOfCell += rowData.getOrNull(index)?.subSetIndeces?.size ?: 1
                                }
                            }
                        }

                        // currentX starts at the cell's left edge and is moved to the left edge of
                        // the column that was pressed inside a spanning cell.
                        var currentX = view.x
                        if (rowCell.subSetIndeces.size > 0) {
                            // The first guess assumes equal column widths; the loop below replaces
                            // it with the first running width past the touch point, and it stays
                            // only when the touch lies beyond all of them.
                            var numberOfColumns =
                                (lastTouchDownX / (view.width / rowCell.subSetIndeces.size)).toInt()
                            val columnWidths = ArrayList<Int>()
                            var widthSum = 0
                            for (index in indexOfCell until indexOfCell + rowCell.subSetIndeces.size) {
                                report.reportData?.tableData?.let {
                                    widthSum += it.columnWidth[index] ?: defaultWidth
                                    columnWidths.add(widthSum)
                                }
                            }

                            // Example: widths 100, 150 and 120 give running sums 100, 250 and 370.
                            // A touch at x 180 is first below 250, so index 1 is chosen, xOfCell
                            // is indexOfCell + 1, and currentX moves right by 100.
                            for ((index, eachColumnWidth) in columnWidths.withIndex()) {
                                if (lastTouchDownX < eachColumnWidth) {
                                    numberOfColumns = index
                                    break
                                }
                            }
                            val xOfCell = indexOfCell + numberOfColumns
                            if (indexOfCell < xOfCell) {
                                for (index in indexOfCell until xOfCell) {
                                    report.reportData?.tableData?.let {
                                        currentX += (it.columnWidth[index] ?: defaultWidth).toFloat()
                                    }
                                }
                            }
                            indexOfCell = xOfCell
                        }

                        // The delegate receives the x of the chosen column's left edge and that
                        // column's table index.
                        tableViewResizeDelegate?.addWithResizeView(currentX, indexOfCell)
                    }
                } else {
                    if (view != null) {
                        tableViewResizeDelegate?.addHeightResizeView(rowRecyclerView.y, row)
                    }
                }
                // Returning true marks the long press as handled, so no click follows it.
                true
            }
        }

        // Any click dismisses a shown resize handle; when dashboardHolder is set, the click is
        // also passed on to it.
        holder.itemView.setOnClickListener {
            dashboardHolder?.callOnClick()
            tableViewResizeDelegate?.removeResizeView()
        }
    }

    /**
     * This function for to configure table borders
     */
    private fun configureBorders(holder: TableCellHolder, cellObject: CellProperty, position: Int) {
        // Each branch shows its own right and/or bottom edge. The top edge is added only in the
        // first row and the left edge only for the cell at position 0. Border types not handled
        // here leave all four borders hidden.
        val borderType = cellObject.borderType
        if (borderType == CellBorderType.A) {
            holder.itemView.findViewById<View>(R.id.rightBorder).visibility = View.VISIBLE
            if (row == 0) {
                holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.VISIBLE
            }
            if (position == 0)
                holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.VISIBLE
        } else if (borderType == CellBorderType.E) {
            holder.itemView.findViewById<View>(R.id.bottomBorder).visibility = View.VISIBLE
            if (row == 0) {
                holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.VISIBLE
            }
            if (position == 0)
                holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.VISIBLE
        } else if (borderType == CellBorderType.C) {
            holder.itemView.findViewById<View>(R.id.rightBorder).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.bottomBorder).visibility = View.VISIBLE

            if (row == 0) {
                holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.VISIBLE
            }
            if (position == 0)
                holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.VISIBLE
        } else if (borderType == CellBorderType.D) {
            holder.itemView.findViewById<View>(R.id.bottomBorder).visibility = View.VISIBLE
            if (row == 0) {
                holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.VISIBLE
            }
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.VISIBLE
            }
        } else if (borderType == CellBorderType.F) {
            holder.itemView.findViewById<View>(R.id.rightBorder).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.bottomBorder).visibility = View.VISIBLE

            if (row == 0) {
                holder.itemView.findViewById<View>(R.id.topBorder).visibility = View.VISIBLE
            }
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.leftBorder).visibility = View.VISIBLE
            }
        }
    }
}
