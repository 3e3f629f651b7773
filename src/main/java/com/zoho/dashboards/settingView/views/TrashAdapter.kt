/*
 * Binds the activity's trash entries to trashcard rows, and holds the multi-select state that each
 * row holder reads and changes. getItemCount reads trashActivity.trashDataList directly, so that
 * list has to change before the adapter is notified.
 */
package com.zoho.dashboards.settingView.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.TrashDashboardData
import com.zoho.dashboards.settingView.presenter.SettingPresenter

import java.util.ArrayList

class TrashAdapter (trashActivity: TrashActivity, presenter: SettingPresenter): RecyclerView.Adapter<Trashviewcard>(){
    override fun getItemCount(): Int {
        return trashActivity.trashDataList.size
    }

    /**
     * True while rows are in multi-select mode; Swipehelper disables swiping while it is set.
     */
    var isLonPressed = false
    var trashActivity = trashActivity
    var presenter = presenter
    var trashactivity = trashActivity
    /**
     * Ids of the checked entries, added and removed by the row click listeners.
     */
    var selectedIDs: ArrayList<Long> = arrayListOf()
    var selectedposition = -1


    /**
     * Rebinds the row at selectedposition; a long press calls it only when that value is zero or
     * more.
     */
    @Synchronized
    fun recoverSwipeItem() {
        notifyItemChanged(selectedposition)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Trashviewcard {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.trashcard, parent, false) as View
        return Trashviewcard(v, presenter)
    }

    override fun onBindViewHolder(holder: Trashviewcard, position: Int) {
         val trashDataList = trashActivity.trashDataList
        // A position past the end of the list leaves the holder as it was.
        if ((trashDataList.size > position)) {
            val trashDashboardData = trashDataList[position]
            // init, then bindCell, then bindView, so colors are set before content and listeners.
            holder.init()
            holder.bindCell(trashDashboardData, position)
            holder.bindView(trashDashboardData, this)
        }
    }




}
