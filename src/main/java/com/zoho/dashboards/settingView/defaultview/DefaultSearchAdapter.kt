/*
 * Lists workspaces for one page of the default-dashboard picker, with the page chosen by type.
 * ListAdapter diffs each submitted list with DefaultDashboardDiffCallback. Each created row is a
 * DefaultDashboardCard, wired once through initialize and refilled by bindCell. validateErrorView
 * finds this page's view through the holder that the owning pager stored for the same type, and
 * toggles its empty-results message.
 */
package com.zoho.dashboards.settingView.defaultview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.zoho.dashboards.R
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class DefaultSearchAdapter(
    val type: Celltype,
    var presenter: SettingPresenter,
    var tabLayoutAdapter: DefaultDashboardScrollAAdapter
) : ListAdapter<WorkspaceEntity, DefaultDashboardCard>(DefaultDashboardDiffCallback()) {

    init {
        // Starts with an empty list, so currentList has size 0 until data is submitted.
        submitList(emptyList())

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DefaultDashboardCard {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.default_dashboard_cell, parent, false)
        return DefaultDashboardCard(view,presenter).apply {
            initialize()
        }
    }


    override fun onBindViewHolder(holder: DefaultDashboardCard, position: Int) {
        val index = getItem(position)
        var index1 = index!!
        // Passes this adapter's type and the row position into the card.
        holder.bindCell(index1,type , position)
    }



    /**
     * count is the number of items shown, and the pager passes currentList.size.
     */
    fun validateErrorView(count: Int){
        var parentView:View? = null
        // set default states
        var errorStatementView: ConstraintLayout? = null
        // Types other than the three search types find no page, so nothing changes.
        when(this.type){
            Celltype.SearchAll-> parentView = tabLayoutAdapter.favouritesCustomViewHolder?.itemView
            Celltype.SearchMyDashboards-> parentView = tabLayoutAdapter.myDashboardsCustomViewHolder?.itemView
            Celltype.SearchShared-> parentView = tabLayoutAdapter.sharedCustomViewHolder?.itemView
            else -> {}
        }
        errorStatementView = parentView?.findViewById(R.id.errorContainer)
        // Hidden first, so that a non-empty list clears a message left over from an earlier empty
        // result.
        errorStatementView?.visibility = View.INVISIBLE

        // show the empty-results state when there are no items
        if (count==0 && parentView!=null) {
            parentView.findViewById<TextView>(R.id.errorTitle).textSize = 21F
            errorStatementView = parentView.findViewById(R.id.errorContainer)
            errorStatementView?.visibility = View.VISIBLE
            parentView.findViewById<ImageView>(R.id.errorImage)?.setImageResource(R.drawable.search_no_results)
            parentView.findViewById<TextView>(R.id.errorTitle)?.text = parentView.context.getString(R.string.settingsView_defaultDashboard_noResults_message)
        }
    }
}
