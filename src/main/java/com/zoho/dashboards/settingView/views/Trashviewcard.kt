/*
 * Holds one trash row. init sets the divider color for night mode, bindCell stores the entry and
 * its position, and bindView fills in the name, type icon and deleted time. bindView also sets
 * listeners based on the adapter's selection mode. In normal mode a long press enters selection
 * mode with this entry checked. In selection mode a click toggles the entry's id, and each change
 * rebinds every row so the check marks follow selectedIDs.
 */
package com.zoho.dashboards.settingView.views

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.Formatters.TimeAgo
import com.zoho.dashboards.dataModals.TrashDashboardData
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class Trashviewcard(view: View, presenter: SettingPresenter) : RecyclerView.ViewHolder(view) {

    private var cellPosition = 0
    var presenter = presenter
    private var dashboard = TrashDashboardData()

    /**
     * Only the divider view's color depends on night mode.
     */
    fun init() {

        val buttonView = itemView
        if (AppProperties.isNightMode()) {
            buttonView.findViewById<View>(R.id.view5).setBackgroundColor(Color.parseColor("#202020"))
        } else {
            buttonView.findViewById<View>(R.id.view5).setBackgroundColor(Color.parseColor("#ebefef"))
        }
    }

    fun bindView(dashboard: TrashDashboardData, adpater: TrashAdapter) {


        val buttonView = itemView
        (buttonView.findViewById<View>(R.id.dashboardName) as TextView).text = dashboard.name
        var image: Drawable? = null
        when (dashboard.viewType) {
            ListDataType.Dashboard -> image = ContextCompat.getDrawable(itemView.context, R.drawable.dashboard_icon)
            ListDataType.Report -> image = ContextCompat.getDrawable(itemView.context, R.drawable.report_icon)
            else -> image = ContextCompat.getDrawable(itemView.context, R.drawable.workspace_icon)
        }
        (buttonView.findViewById<View>(R.id.typeImageView) as ImageView).setImageDrawable(image)
        // A value that parses as a Long is shown through TimeAgo.toDuration; otherwise the text is
        // shown with "Deleted " removed, so "Deleted 2 days ago" reads "2 days ago".
        if (dashboard.deletedTime.toLongOrNull() == null) {
            (buttonView.findViewById<View>(R.id.time) as TextView).text = dashboard.deletedTime.replace("Deleted ", "")

        } else {
            (buttonView.findViewById<View>(R.id.time) as TextView).text = TimeAgo.toDuration(dashboard.deletedTime.toLong())
        }


        // Selection mode: the check marks show whether this entry's id is in selectedIDs.
        if (adpater.isLonPressed) {

            if (adpater.selectedIDs.contains(dashboard.id)) {
                (buttonView.findViewById<View>(R.id.checkOff) as ImageView).visibility = View.INVISIBLE
                (buttonView.findViewById<View>(R.id.checkOn) as ImageView).visibility = View.VISIBLE
            } else {
                (buttonView.findViewById<View>(R.id.checkOff) as ImageView).visibility = View.VISIBLE
                (buttonView.findViewById<View>(R.id.checkOn) as ImageView).visibility = View.INVISIBLE
            }
            // A long-click listener set in normal mode is cleared here, so it does not stay on the row
            // during multi-select.
            itemView.setOnLongClickListener(null)
            // Each click toggles this entry's id, and the full rebind refreshes the marks on every
            // row.
            itemView.setOnClickListener { view ->
                if (adpater.selectedIDs.contains(dashboard.id)) {

                    adpater.selectedIDs.remove(dashboard.id)


                } else {
                    adpater.selectedIDs.add(dashboard.id)

                }
                adpater.notifyDataSetChanged()
            }
        } else {
            // Binding any row in normal mode empties selectedIDs, so no selection survives leaving
            // selection mode.
            adpater.selectedIDs.clear()
            (buttonView.findViewById<View>(R.id.checkOff) as ImageView).visibility = View.INVISIBLE
            (buttonView.findViewById<View>(R.id.checkOn) as ImageView).visibility = View.INVISIBLE
            // A long press switches the adapter into selection mode with the pressed entry
            // checked.
            itemView.setOnLongClickListener { v ->

                adpater.isLonPressed = true
                adpater.selectedIDs.add(dashboard.id)


                // Rebinds the row at selectedposition when it holds a position.
                if (adpater.selectedposition >= 0) {
                    Log.d("CREATION", "longpress true")
                    adpater.recoverSwipeItem()
                }
                adpater.notifyDataSetChanged()

                // Tells the activity that selection mode is now on.
                adpater.trashactivity.updateToolbar(adpater.isLonPressed)
                // Returning true consumes the long press, so no click follows it.
                true
            }

        }


    }


    /**
     * Stores the position and entry for this holder; bindView uses its own argument instead.
     */
    fun bindCell(dashboard: TrashDashboardData, position: Int) {
        cellPosition = position
        this.dashboard = dashboard
    }





}
