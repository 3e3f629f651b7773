/*
 * Holds the views of one favourites row and wires its see-all button. The adapter calls bindCell
 * on every bind, and until then every view field is null. bindCell fills the fields by id from the
 * inflated favourites layout, so the adapter can set the grid, placeholder and title afterwards.
 */
package com.zoho.dashboards.home.views

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.dashboardsList.views.DashboardListActivity
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter

// WorkspacesListFavouritesSectionHolderView holds entire cell object data
// position on view hierarchy
class WorkspacesListFavouritesSectionHolderView(view:View,var presenter: WorkspacesListPresenter): RecyclerView.ViewHolder(view){

    /**
     * findViewById returns null if the id is absent from the inflated layout, which is why these
     * fields are nullable and used with ?.
     */
    var sectionTitle:TextView?=null
    var sectionRecyclerView:RecyclerView?=null
    var emptyPlaceHolderImageView : ImageView?=null
    var emptyPlaceHolderMesaage : TextView?=null
    var emptyPlaceHolder: ConstraintLayout?=null
    var seeAllButton : Button?=null
    var bottomBorderView:View?=null

    fun bindCell(){
        sectionTitle = itemView.findViewById(R.id.favouritesSectionTitle)
        sectionRecyclerView = itemView.findViewById(R.id.favouritesRecylcerView)
        seeAllButton = itemView.findViewById(R.id.seeAllButton)
        bottomBorderView = itemView.findViewById(R.id.bottomBorderView)
        emptyPlaceHolder = itemView.findViewById(R.id.emptyPlaceHolder)
        emptyPlaceHolderImageView = itemView.findViewById(R.id.emptyPlaceHolderImageView)
        emptyPlaceHolderMesaage = itemView.findViewById(R.id.emptyPlaceHolderMesaage)
        // setOnClickListener replaces any earlier listener, so repeated bindCell calls leave
        // exactly one.
        seeAllButton?.setOnClickListener {
            // The intent carries no extras, so the opened screen gets nothing about which section
            // was tapped.
            var intent = Intent(this.itemView.context, DashboardListActivity::class.java)
            this.itemView.context.startActivity(intent)
        }
    }
}
