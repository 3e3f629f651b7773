package com.zoho.dashboards.dashboardView.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The dashboard's filters in a dialog (the filter button of the landscape action bar): the same
 * filter list as the quick filter strip, one row per filter, each opening its filter dialog.
 */
class FilterFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Outside a DashboardActivity no view is made.
        val activity = activity as? DashboardActivity ?: return null
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // The activity's fragment manager is used, not this dialog's child manager, so the
            // filter dialogs it opens belong to the activity.
            adapter = QuickFilterViewAdapter(activity, activity.supportFragmentManager, activity.presenter)
        }
    }
}
