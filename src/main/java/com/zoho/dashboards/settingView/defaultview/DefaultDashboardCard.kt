/*
 * Holds one workspace row of the default-dashboard picker. initialize wires the card's click
 * handler and background color once per created holder, and bindCell refills the row each time the
 * holder is reused. A click does not act at once: it schedules a request to the presenter to make
 * the bound workspace the default, and a later click within the delay cancels the earlier request.
 * On every bind, the ring icons compare the workspace id with AppProperties.defaultWorkspace.
 */
package com.zoho.dashboards.settingView.defaultview

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import java.util.Timer
import java.util.TimerTask

class DefaultDashboardCard(view:View,var presenter: SettingPresenter): RecyclerView.ViewHolder(view) {
    var workspace: WorkspaceEntity = WorkspaceEntity()
    private var cellType = Celltype.MyDashboards
    /**
     * The pending delayed click, replaced on each click so that rapid taps produce one request.
     */
    private var updateListGridModeTimer: Timer? = null
    private var cellPosition=0

    fun initialize() {

        itemView.findViewById<CardView>(R.id.defaultdashboardcard).setOnClickListener {

            // Cancelling the previous timer drops its task, so two taps 200 ms apart send only the
            // second one, 650 ms after it.
            updateListGridModeTimer?.cancel()
            updateListGridModeTimer = Timer()

            updateListGridModeTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Reads workspace when the task fires, so it uses whatever bindCell last set,
                    // and runs on the Timer's own thread.
                    presenter.performDefaultWorkspaceOperation(DashboardOperation.Default, arrayListOf(workspace))
                }
            }, 650) // delay in milliseconds

        }
        if (AppProperties.isNightMode()) {
            itemView.findViewById<View>(R.id.view4).setBackgroundColor(Color.parseColor("#202020"))
        } else {
            itemView.findViewById<View>(R.id.view4).setBackgroundColor(Color.parseColor("#ebefef"))
        }

    }

    fun bindCell(workspace: WorkspaceEntity, cellType: Celltype, position: Int) {
        this.cellType = cellType
        this.cellPosition = position

        this.workspace = workspace
        // Exactly one of the two ring icons is visible, marking whether this row is the current
        // default.
        if (AppProperties.defaultWorkspace.value == workspace.id) {
            itemView.findViewById<ImageView>(R.id.ringon).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.rinfoff).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.ringon).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.rinfoff).visibility = View.VISIBLE
        }

        // 0 is View.VISIBLE, so the icon is hidden only for id -1.
        itemView.findViewById<ImageView>(R.id.typeIcon).visibility = if(workspace.id == -1L) View.INVISIBLE else 0
        itemView.findViewById<TextView>(R.id.dashboardnamelabel).text = workspace?.name
    }
}
