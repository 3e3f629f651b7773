/*
 * Shows the favourites area as a list of exactly three rows, one each for favourite workspaces,
 * dashboards and reports. Each row is a WorkspacesListFavouritesSectionHolderView that holds a
 * horizontal grid, and that grid is backed by one of three inner WorkspacesListAdapter objects
 * created once with the adapter. On each bind, the holder first looks up its views, then gets the
 * inner adapter, the empty placeholder, a span count sized to the list and a title. The bound
 * holder for each position is kept in a field, so the last holder bound at each position stays
 * reachable.
 */
package com.zoho.dashboards.home.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter

class WorkspacesListFavouritesSectionAdapter(var presenter: WorkspacesListPresenter) : RecyclerView.Adapter<WorkspacesListFavouritesSectionHolderView>() {
    // Adapter objects to show favourite workspaces, dashboards and reports
    val favouriteWorksapcesAdapter = WorkspacesListAdapter(presenter, WorkspacesListViewType.FavouritesWorkspaces)
    val favouriteDashboardsAdapter = WorkspacesListAdapter(presenter, WorkspacesListViewType.Dashboards)
    val favouriteReportsAdapter = WorkspacesListAdapter(presenter, WorkspacesListViewType.Reports)

    /**
     * Null until the matching position is first bound, then replaced by whichever holder is bound
     * at that position; the dashboards and reports fields below follow the same rule.
     */
    var favouritesWorkspacesHolderView:WorkspacesListFavouritesSectionHolderView? = null
    var favouritesDashboardsHolderView:WorkspacesListFavouritesSectionHolderView? = null
    var favouritesReportsHolderView:WorkspacesListFavouritesSectionHolderView? = null

    //  Function to set layout file for the recycle view object
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspacesListFavouritesSectionHolderView {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.workspaces_list_favourites_layout, parent, false)
        return WorkspacesListFavouritesSectionHolderView(view,presenter)
    }

    // Function to set  the data for the recycle view object like datasource,layoutmanger and touch listener
    override fun onBindViewHolder(holder: WorkspacesListFavouritesSectionHolderView, position: Int) {

        // Must run before anything else here, because the holder's view fields stay null until
        // bindCell looks them up, and every ?. call below would silently do nothing.
        holder.bindCell()
        // Upper limit on grid spans; each branch lowers it to fit the list size.
        var noOfColumnRecyclerViews = 3
        var favouritesAdapter : WorkspacesListAdapter?=null
        // Based on position binding the respective favourites adapter and its empty placeholder
        var isFavouritesAvailable = false
        when (position) {
            0 -> {
                favouritesWorkspacesHolderView = holder
                isFavouritesAvailable = favouriteWorksapcesAdapter.currentList.size != 0
                // INVISIBLE rather than GONE, so the placeholder keeps its layout space whether or
                // not favourites exist.
                holder.emptyPlaceHolder?.visibility = if (isFavouritesAvailable) View.INVISIBLE else View.VISIBLE
                // The see-all button is hidden in every one of the three sections.
                holder.seeAllButton?.visibility = View.INVISIBLE
                holder.emptyPlaceHolderImageView?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.workspace_no_favourites)
                holder.emptyPlaceHolderMesaage?.text = holder.itemView.context.getString(R.string.workspaceListView_noFavouriteWorkspaces_text)
                // Clamps the span count to between 1 and 3, for example 0 items gives 1, 2 items
                // gives 2 and 5 items gives 3; the 0 case must map to 1 because GridLayoutManager
                // rejects a span count below 1.
                noOfColumnRecyclerViews = if(favouriteWorksapcesAdapter.currentList.size<noOfColumnRecyclerViews) if(favouriteWorksapcesAdapter.currentList.size == 0) 1 else favouriteWorksapcesAdapter.currentList.size else noOfColumnRecyclerViews
                favouritesAdapter = favouriteWorksapcesAdapter
                // A new layout manager is built on every bind so the span count follows the list
                // size at bind time; with HORIZONTAL orientation the spans are stacked vertically
                // and items flow sideways.
                holder.sectionRecyclerView?.layoutManager = GridLayoutManager(holder.itemView.context,noOfColumnRecyclerViews,RecyclerView.HORIZONTAL,false)
                holder.sectionRecyclerView?.adapter = favouritesAdapter
        }
            1 -> {
                favouritesDashboardsHolderView = holder
                isFavouritesAvailable = favouriteDashboardsAdapter.currentList.size != 0
                holder.emptyPlaceHolder?.visibility = if (isFavouritesAvailable) View.INVISIBLE else View.VISIBLE
                holder.seeAllButton?.visibility = View.INVISIBLE
                holder.emptyPlaceHolderImageView?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.dashboard_no_favourites)
                holder.emptyPlaceHolderMesaage?.text = holder.itemView.context.getString(R.string.workspaceListView_noFavouriteDashboards_text)
                // Same clamp as the workspaces branch, applied to the dashboards list size.
                noOfColumnRecyclerViews = if(favouriteDashboardsAdapter.currentList.size<noOfColumnRecyclerViews) if(favouriteDashboardsAdapter.currentList.size == 0) 1 else favouriteDashboardsAdapter.currentList.size else noOfColumnRecyclerViews
                favouritesAdapter = favouriteDashboardsAdapter
                holder.sectionRecyclerView?.layoutManager = GridLayoutManager(holder.itemView.context,noOfColumnRecyclerViews,RecyclerView.HORIZONTAL,false)
                holder.sectionRecyclerView?.adapter = favouritesAdapter
            }
            2 -> {
                favouritesReportsHolderView = holder
                isFavouritesAvailable = favouriteReportsAdapter.currentList.size != 0
                holder.emptyPlaceHolder?.visibility = if (isFavouritesAvailable) View.INVISIBLE else View.VISIBLE
                holder.seeAllButton?.visibility = View.INVISIBLE
                holder.emptyPlaceHolderImageView?.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.report_no_favourites)
                holder.emptyPlaceHolderMesaage?.text = holder.itemView.context.getString(R.string.workspaceListView_noFavouriteReports_text)
                // Same clamp as the other branches, applied to the reports list size.
                noOfColumnRecyclerViews = if(favouriteReportsAdapter.currentList.size<noOfColumnRecyclerViews) if(favouriteReportsAdapter.currentList.size == 0) 1 else favouriteReportsAdapter.currentList.size else noOfColumnRecyclerViews
                favouritesAdapter = favouriteReportsAdapter
                holder.sectionRecyclerView?.layoutManager = GridLayoutManager(holder.itemView.context,noOfColumnRecyclerViews,RecyclerView.HORIZONTAL,false)
                holder.sectionRecyclerView?.adapter = favouritesAdapter
            }
        }
        holder.bottomBorderView?.setBackgroundColor(AppProperties.homeBottomBorderColor)
        // Runs on every bind, and RecyclerView keeps each listener added, so a holder that is
        // bound again gets another CustomFavouritesScrollTouchListener.
        holder.sectionRecyclerView?.addOnItemTouchListener(CustomFavouritesScrollTouchListener(holder.sectionRecyclerView))

        // Based on postion setting section header string from value file
        when (position) {
            0 -> holder.sectionTitle?.text =holder.itemView.context.getString(R.string.workspaceListView_favouritesWorkspace_title)
            1 -> holder.sectionTitle?.text =holder.itemView.context.getString(R.string.workspaceListView_favouritesDashboard_title)
            2 -> holder.sectionTitle?.text =holder.itemView.context.getString(R.string.WorkspaceListView_favouritesReports_title)
        }

    }

    /**
     * Positions 0 to 2 are the only ones handled by the two when blocks, so a larger count would
     * bind rows with no inner adapter, placeholder or title.
     */
    override fun getItemCount(): Int{
        return 3 // Three favourite sections for workspaces, dashboards and reports
    }
}
