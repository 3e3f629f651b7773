/*
 * Holds the header and content views of one page in the home screen's workspaces list, and
 * restyles them for the chosen list type. onBindViewHolder must run first. It looks up each child
 * view by id, hides the list-type selector and flattens the shadow card. Until then every view
 * field is null, and the safe calls in updateListSelectorMenu do nothing. updateListSelectorMenu
 * shows the selector, resets all three buttons to the unselected look, then highlights the ones
 * that match the list type, choosing labels and the error title size from isFavouritesView. Last,
 * it picks the layout-toggle and sort icons from the list-view and night-mode settings.
 */
package com.zoho.dashboards.home.views

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.home.presenter.ListType

class WorkspacesListHolder (view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Read only by updateListSelectorMenu, so set it before that call. When true, three buttons
     * are shown with the favourites workspace, dashboard and report labels instead of two, and
     * listGrid is hidden.
     */
    var isFavouritesView : Boolean = false
    /**
     * Only decides whether listGrid is hidden; the buttons still follow the non-favourites branch.
     */
    var isWorkspaceView : Boolean = false

    var listTypeSelectorMenu: ConstraintLayout? = null
    var allListType: TextView? = null
    var ownedListType: TextView? = null
    var sharedListType: TextView?= null
    var shadowView:CardView? = null
    var listGrid: ImageView? = null
    var sortIcon: ImageView? =null
    var listSwipeContainer : SwipeRefreshLayout? = null
    var listRecyclerView : RecyclerView? = null
    var errorContainer : ConstraintLayout?= null
    var errorImage : ImageView? = null
    var errorText : TextView?=null
    var errorMessage : TextView?=null
    var refreshButton : Button?=null

    /**
     * The error views are looked up with ids from com.zoho.aplusdashboards.R, the rest with this
     * module's R. An id not found in itemView leaves its field null, and later safe calls skip
     * that view without error.
     */
    fun onBindViewHolder(){
        listTypeSelectorMenu = itemView.findViewById(R.id.listTypeSelectorMenu)
        allListType = itemView.findViewById(R.id.allListButton)
        ownedListType = itemView.findViewById(R.id.ownedListButton)
        sharedListType= itemView.findViewById(R.id.sharedListButton)
        listGrid = itemView.findViewById(R.id.listGrid)
        sortIcon = itemView.findViewById(R.id.sortIcon)
        shadowView = itemView.findViewById(R.id.workspacesListShadowView)
        listSwipeContainer = itemView.findViewById(R.id.workspaceTabContentSwipeRefreshLayout)
        listRecyclerView = itemView.findViewById(R.id.workspaceTabContentRecyclerView)
        errorContainer = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorContainer)
        errorImage = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorImage)
        errorText = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorTitle)
        errorMessage = itemView.findViewById(com.zoho.aplusdashboards.R.id.errorMessage)
        refreshButton = itemView.findViewById(com.zoho.aplusdashboards.R.id.refreshButton)
        // The selector stays hidden until updateListSelectorMenu makes it visible.
        listTypeSelectorMenu?.visibility=View.GONE
        shadowView?.elevation=0f
    }

    fun updateListSelectorMenu(currentListType: ListType){
        listTypeSelectorMenu?.visibility=View.VISIBLE
        // Each selected background passes the grey colour twice, and its unselected twin passes
        // null in place of the second colour. The 1.0 and 11.0 are the same in all six calls.
        val allListTypeBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),Color.parseColor("#6D6D6D"), 11.0)

        val allListUnselectedBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),null, 11.0)

        val ownedListTypeBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),Color.parseColor("#6D6D6D"), 11.0)

        val ownedListUnselectedBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),null, 11.0)

        val sharedListTypeBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),Color.parseColor("#6D6D6D"), 11.0)

        val sharedListUnselectedBg = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"),null, 11.0)

        // Every button is reset to grey text and the unselected outline first, so the branches
        // below only have to mark the selection. A button highlighted by an earlier call goes back
        // to plain.
        allListType?.setTextColor(AppProperties.textColor)
        ownedListType?.setTextColor(AppProperties.textColor)
        sharedListType?.setTextColor(AppProperties.textColor)

        allListType?.background=allListUnselectedBg
        ownedListType?.background=ownedListUnselectedBg
        sharedListType?.background=sharedListUnselectedBg

        shadowView?.visibility=View.VISIBLE

        if(isFavouritesView){
            errorText?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            allListType?.text= itemView.context.getString(R.string.workspaceListView_favouritesWorkspace_title)
            ownedListType?.text=itemView.context.getString(R.string.workspaceListView_favouritesDashboard_title)
            sharedListType?.text= itemView.context.getString(R.string.WorkspaceListView_favouritesReports_title)
            allListType?.visibility=View.VISIBLE
            when (currentListType) {
                ListType.All -> {
                    allListType?.setTextColor(Color.WHITE)
                    // Inside this branch the condition is always true, so the selected drawable is
                    // always used; the Owned and else branches work the same way.
                    allListType?.background = if(currentListType == ListType.All) allListTypeBg else allListUnselectedBg
                }
                ListType.Owned -> {
                    ownedListType?.setTextColor(Color.WHITE)
                    ownedListType?.background = if(currentListType == ListType.Owned) ownedListTypeBg else ownedListUnselectedBg
                }
                else -> {
                    // Any other list type, Shared included, highlights the third button.
                    sharedListType?.setTextColor(Color.WHITE)
                    sharedListType?.background = if(currentListType == ListType.Shared) sharedListTypeBg else sharedListUnselectedBg
                }
            }

        }
        else{
            errorText?.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f)
            ownedListType?.text=itemView.context.getString(R.string.workspaceListView_myWorkspacesSection_title)
            sharedListType?.text= itemView.context.getString(R.string.workspaceListView_sharedSection_title)
            // Only two buttons show here, and All is shown by highlighting both. For example,
            // ListType.All gives white text on filled backgrounds for owned and shared, while
            // Owned fills only the first.
            allListType?.visibility=View.GONE
            when (currentListType) {
                ListType.All -> {
                    ownedListType?.setTextColor(Color.WHITE)
                    ownedListType?.background = ownedListTypeBg

                    sharedListType?.setTextColor(Color.WHITE)
                    sharedListType?.background = sharedListTypeBg
                }
                ListType.Owned -> {
                    ownedListType?.setTextColor(Color.WHITE)
                    ownedListType?.background = ownedListTypeBg
                }
                else -> {
                    sharedListType?.setTextColor(Color.WHITE)
                    sharedListType?.background = sharedListTypeBg
                }
            }
        }

        // Comparing with true makes a null value count as list view off. In night mode the icons
        // without the _black suffix are used.
        val listGridBg = if(AppProperties.listViewEnabled.value == true) {
            if(AppProperties.isNightMode()) R.drawable.home_card else  R.drawable.home_card_black
        }
        else{
            if(AppProperties.isNightMode()) R.drawable.home_list else R.drawable.home_list_black
        }

        listGrid?.setImageResource(listGridBg)
        sortIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.sort_w else  R.drawable.sort_b)

        // Hidden on favourites and workspace pages and shown on any other, so a reused holder
        // always gets its visibility set again.
        if(isFavouritesView || isWorkspaceView)
            listGrid?.visibility=View.GONE
        else
            listGrid?.visibility=View.VISIBLE

    }


}
