/*
 * Drives a three-page pager of workspace lists, one page each for the SearchAll,
 * SearchMyDashboards and SearchShared adapters it creates and owns. Each page inflates a layout
 * that holds an inner RecyclerView. Binding a page by position attaches the matching inner adapter
 * and stores the page's holder, which that inner adapter later reads to find its empty-results
 * view. After an operation on a workspace, updateView tells the inner adapters what changed: a
 * removal or change at one position in the list the cell came from, plus a full refresh of the
 * other lists so they redraw too.
 */
package com.zoho.dashboards.settingView.defaultview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class DefaultDashboardScrollAAdapter(
    var presenter: SettingPresenter,
    var context: Context
) : RecyclerView.Adapter<DefaultCustomViewHolder>() {
    /**
     * Set in onBindViewHolder by page position. It stays null until that page is bound, and while
     * null, validateErrorView for that page does nothing.
     */
    var favouritesCustomViewHolder: DefaultCustomViewHolder? = null
    var myDashboardsCustomViewHolder: DefaultCustomViewHolder? = null
    var sharedCustomViewHolder: DefaultCustomViewHolder? = null
    /**
     * Passing this lets each inner adapter reach the holder fields above.
     */
    var favouritesAdapter: DefaultSearchAdapter = DefaultSearchAdapter(
        Celltype.SearchAll,
        this.presenter,
        this
    )
    var myDashboardsAdapter: DefaultSearchAdapter = DefaultSearchAdapter(
        Celltype.SearchMyDashboards,
        this.presenter,
        this
    )
    var sharedAdapter: DefaultSearchAdapter = DefaultSearchAdapter(
        Celltype.SearchShared,
        this.presenter,
        this
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultCustomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.defaultdashboard_fragement, parent, false)


        // Disable change animations for the item animator
        (view.findViewById<RecyclerView>(R.id.recylcerView).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        return DefaultCustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: DefaultCustomViewHolder, position: Int) {
        // Set on every bind, which gives the inner list a fresh vertical LinearLayoutManager.
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).layoutManager =
            LinearLayoutManager(context)
        holder.itemView.findViewById<RecyclerView>(R.id.recylcerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides the soft keyboard once the user starts dragging a list, for example
                    // after typing a search query.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        // Hide the keyboard
                        val keyboard =
                            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        keyboard?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
                    }
                }
            })

        // Position fixes the page: 0 is favourites (SearchAll), 1 is my dashboards and 2 is
        // shared. No other position is bound because getItemCount returns 3.
        when (position) {
            0 -> {
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter =
                    favouritesAdapter
                favouritesCustomViewHolder = holder
                // Rechecks the empty state only now that the holder field is set, because before
                // this, validateErrorView could not find the page.
                favouritesAdapter.validateErrorView(favouritesAdapter.currentList.size)
            }

            1 -> {
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter =
                    myDashboardsAdapter
                myDashboardsCustomViewHolder = holder
                myDashboardsAdapter.validateErrorView(myDashboardsAdapter.currentList.size)
            }

            2 -> {
                holder.itemView.findViewById<RecyclerView>(R.id.recylcerView).adapter = sharedAdapter
                sharedCustomViewHolder = holder
                sharedAdapter.validateErrorView(sharedAdapter.currentList.size)
            }
        }
    }

    /**
     * position is the index in the list that cellType names, so only that list gets a per-item
     * notification.
     */
    fun updateView(cellType: Celltype, operationType: DashboardOperation, position: Int) {
        when (operationType) {
            DashboardOperation.Delete -> {
                when (cellType) {
                    Celltype.Shared, Celltype.SearchShared -> {
                        // For example, deleting shared item 4 animates its removal there and fully
                        // redraws the other two lists.
                        sharedAdapter.notifyItemRemoved(position)
                        favouritesAdapter.notifyDataSetChanged()
                        myDashboardsAdapter.notifyDataSetChanged()
                    }
                    Celltype.MyDashboards, Celltype.SearchMyDashboards -> {
                        myDashboardsAdapter.notifyItemRemoved(position)
                        favouritesAdapter.notifyDataSetChanged()
                        sharedAdapter.notifyDataSetChanged()
                    }
                    Celltype.Favorite, Celltype.SearchAll -> {
                        favouritesAdapter.notifyItemRemoved(position)
                        myDashboardsAdapter.notifyDataSetChanged()
                        sharedAdapter.notifyDataSetChanged()
                    }
                    else -> {}
                }
            }
            // Changing the default changes which ring icon each row shows, so every list rebinds.
            DashboardOperation.Default -> {
                sharedAdapter.notifyDataSetChanged()
                myDashboardsAdapter.notifyDataSetChanged()
                favouritesAdapter.notifyDataSetChanged()
            }
            // Only the source row is notified in the shared or my dashboards list, while
            // favouritesAdapter is fully refreshed for any cellType.
            DashboardOperation.Favorite,DashboardOperation.NotFavorite-> {
                when (cellType) {
                    Celltype.Shared, Celltype.SearchShared -> {
                        sharedAdapter.notifyItemChanged(position)
                    }
                    Celltype.MyDashboards, Celltype.SearchMyDashboards -> {
                        myDashboardsAdapter.notifyItemChanged(position)
                    }
                    else -> {}
                }
                favouritesAdapter.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    /**
     * Fixed at three pages, matching the three branches in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
