/*
 * Binds one table or pivot cell: it sets the text, aligns it as requested, and colours the text
 * and background by the cell's view type. The default text colours are read once from the inflated
 * layout and reapplied on every bind, so a recycled holder never keeps a header's white text.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.CellProperty
import com.zoho.dashboards.dataModals.CellViewType
import com.zoho.dashboards.dataModals.Textalignment

class TableCellHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Read at construction, before any bind changes the colour; null when the layout has no
     * textView.
     */
    private val defaultTextColors = itemView.findViewById<AppCompatTextView>(R.id.textView)?.textColors

    fun getLabel(cellObject: CellProperty, tAlignment: Textalignment, isEven: Boolean) {


        itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.textView).text =
            cellObject.displayName
        // Center centres both ways; Right aligns to the end; any other alignment, left included,
        // aligns to the start, each vertically centred.
        when (tAlignment) {
            Textalignment.Center -> {
                itemView.findViewById<AppCompatTextView>(R.id.textView).gravity = Gravity.CENTER
            }
            Textalignment.Right -> {
                itemView.findViewById<AppCompatTextView>(R.id.textView).gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            else -> {
                itemView.findViewById<AppCompatTextView>(R.id.textView).gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }

        // Header cells get white text only in light mode; otherwise the text colour is the layout's
        // original colour, restored here for recycled views.
        itemView.findViewById<AppCompatTextView>(R.id.textView).setTextColor(defaultTextColors)
        // Every branch sets a background, so a recycled view always loses its previous cell's
        // colour. PH and CH, and also SL and SR, take the header colour; GC, DL, SH and GS take
        // the column colour; DR, TR and TRP take the cell colour; all other types alternate even
        // and odd row colours.
        if (cellObject.cellViewt == CellViewType.PH || cellObject.cellViewt == CellViewType.CH) {
            // In night mode headers keep the layout's default text colour.
            if (!AppProperties.isNightMode())
                itemView.findViewById<AppCompatTextView>(R.id.textView)
                    .setTextColor(Color.WHITE)
            itemView.setBackgroundColor(AppProperties.getPivotHeaderColor())
        } else if(cellObject.cellViewt == CellViewType.GC || cellObject.cellViewt == CellViewType.DL)
            itemView.setBackgroundColor(AppProperties.getPivotColumnColor())
        else if (cellObject.cellViewt == CellViewType.SL || cellObject.cellViewt == CellViewType.SR)
            itemView.setBackgroundColor(AppProperties.getPivotHeaderColor())
        else if (cellObject.cellViewt == CellViewType.SH){
            itemView.setBackgroundColor(AppProperties.getPivotColumnColor())
        } else if (cellObject.cellViewt == CellViewType.GS) {
            itemView.setBackgroundColor(AppProperties.getPivotColumnColor())
        } else if(cellObject.cellViewt == CellViewType.DR || cellObject.cellViewt == CellViewType.TR || cellObject.cellViewt == CellViewType.TRP)
            itemView.setBackgroundColor(AppProperties.getPivotCellColor())
        else {
            if (isEven)
                itemView.setBackgroundColor(AppProperties.getTableEvenRowColor())
            else
                itemView.setBackgroundColor(AppProperties.getTableOddRowColor())
        }

    }
}
