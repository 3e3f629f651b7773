/*
 * Feeds a searchable list of drill columns to a RecyclerView and picks one of two row layouts for
 * each column. A column that has operations and whose expanded flag is set gets the time layout.
 * That layout holds two horizontal lists, each backed by a TimeListAdapter that shares this
 * adapter's delegate; every other column gets the plain row. Tapping a row either flips the
 * column's expanded flag and rebinds the whole list, which swaps the layout through
 * getItemViewType, or, for a column without operations, reports the selection straight to the
 * delegate. The expanded state is stored on the DrillColumnInfo objects, so it survives rebinding.
 */
package com.zoho.dashboards.reportView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardsList.views.CustomViewHolder
import com.zoho.dashboards.dataModals.DrillColumnInfo

/**
 * The delegate may be null, in which case empty-state reports and selections are simply dropped
 * through the safe calls.
 */
class SearchDrillColumnAdapter(private val delegate: TimeListDelegate?) :
    RecyclerView.Adapter<CustomViewHolder>() {

    /**
     * Position-indexed backing list; the adapter keeps no copy of it, so changes made to it show
     * only after the adapter is notified.
     */
    var drillColumnInfos = ArrayList<DrillColumnInfo>()

    /**
     * View type 1 inflates the time layout with its two option lists; any other value, including
     * the 0 used for plain rows, inflates the plain search row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.drill_dialog_search_recycler_time_item, parent, false)
            CustomViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.drill_dialog_search_recycler_item, parent, false)
            CustomViewHolder(view)
        }
    }

    /**
     * Returns 1 only for a column that has operations and is currently expanded; a position past
     * the end of the list falls back to 0 instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        if(drillColumnInfos.getOrNull(position) == null)
            return 0
        return if(drillColumnInfos[position].operations != null && drillColumnInfos[position].expanded) {
            1
        } else {
            0
        }
    }

    /**
     * Each time RecyclerView asks for the count, the delegate is told whether the list is empty,
     * e.g. 0 items reports true and 3 reports false, so the empty-state view follows the data with
     * no separate call.
     */
    override fun getItemCount(): Int {
        drillColumnInfos.size.let {
            delegate?.errorView(it == 0)
            return it
        }
    }

    /**
     * Binding branches on the same test as getItemViewType, so the holder passed in already has
     * the matching layout; an out-of-range position binds nothing.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        drillColumnInfos.getOrNull(position)?.let { drillColumnInfo ->

            if (drillColumnInfo.operations != null && drillColumnInfo.expanded) {
                // The expanded indicator uses the white drawable in night mode and the black one
                // otherwise.
                val imgId = if(AppProperties.isNightMode())
                    R.drawable.drill_group_expanded_white
                else
                    R.drawable.drill_group_expanded_black

                holder.itemView.findViewById<ImageView>(R.id.searchTimeListIndicator)
                    .setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context,
                        imgId)
                )
                holder.itemView.findViewById<TextView>(R.id.searchTimeColumnTitle).text = drillColumnInfo.displayName
                holder.itemView.findViewById<TextView>(R.id.searchTimeTableTitle).text = holder.itemView.findViewById<TextView>(R.id.searchTimeTableTitle)
                    .context.getString(R.string.drillDialog_search_table_name, drillColumnInfo.tableTitle)

                holder.itemView.findViewById<View>(R.id.searchTimeListBackground).setBackgroundColor(AppProperties.getDrillDownDialogTimeBackgroundColor())
                // The first list is built with true and the second with false, both over the same
                // column and delegate; each bind creates fresh adapters, so nothing from a
                // recycled row's previous column carries over.
                holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListActualValueRecycler).adapter =
                    TimeListAdapter(drillColumnInfo, true, delegate)
                holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListActualValueRecycler).layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)

                holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListSeasonalValueRecycler).adapter =
                    TimeListAdapter(drillColumnInfo, false, delegate)
                holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListSeasonalValueRecycler).layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)

                // Restore the layout's original constraints first, since a recycled view may still
                // carry a previous column's squeezed sections.
                val timeListContainer = holder.itemView.findViewById<ConstraintLayout>(R.id.searchTimeListContainer)
                // The untouched constraints are cloned once per view, on its first bind while it
                // still holds the inflated layout, and cached in the container's tag under the
                // container's own id; later binds reuse that copy rather than cloning a layout
                // that may already be squeezed.
                val baseConstraintSet = timeListContainer.getTag(R.id.searchTimeListContainer) as? ConstraintSet
                    ?: ConstraintSet().also { it.clone(timeListContainer); timeListContainer.setTag(R.id.searchTimeListContainer, it) }
                baseConstraintSet.applyTo(timeListContainer)

                // Collapse the actual-value section when there are no absolute drill options
                if(drillColumnInfo.operations?.absDrill?.isEmpty() == true) {
                    // The squeeze starts from the just-restored base: MATCH_CONSTRAINT with a
                    // 0.001 percent height shrinks the actual-value title and list to almost
                    // nothing, their top margin is dropped, and the seasonal title gets a 10 dp
                    // top margin instead. A null absDrill list does not count as empty here.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(holder.itemView.findViewById<ConstraintLayout>(R.id.searchTimeListContainer))
                    constraintSet.constrainHeight(holder.itemView.findViewById<TextView>(R.id.searchTimeListActualValueTitle).id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.constrainPercentHeight(holder.itemView.findViewById<TextView>(R.id.searchTimeListActualValueTitle).id, .001f)
                    constraintSet.setMargin(holder.itemView.findViewById<TextView>(R.id.searchTimeListActualValueTitle).id, ConstraintSet.TOP, 0)
                    constraintSet.constrainHeight(holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListActualValueRecycler).id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.constrainPercentHeight(holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListActualValueRecycler).id, .001f)
                    constraintSet.setMargin(holder.itemView.findViewById<TextView>(R.id.searchTimeListSeasonalValueTitle).id, ConstraintSet.TOP, Utils.convertDPtoPX(10.0).toInt())
                    constraintSet.applyTo(holder.itemView.findViewById(R.id.searchTimeListContainer))
                }
                // Collapse the seasonal-value section when there are no relative drill options
                if(drillColumnInfo.operations?.relDrill?.isEmpty() == true) {
                    // Same squeeze for the seasonal title and list; it clones the container after
                    // any actual-value squeeze, so when both option lists are empty both sections
                    // collapse together.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(holder.itemView.findViewById<ConstraintLayout>(R.id.searchTimeListContainer))
                    constraintSet.constrainHeight(holder.itemView.findViewById<TextView>(R.id.searchTimeListSeasonalValueTitle).id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.constrainPercentHeight(holder.itemView.findViewById<TextView>(R.id.searchTimeListSeasonalValueTitle).id, .001f)
                    constraintSet.setMargin(holder.itemView.findViewById<TextView>(R.id.searchTimeListSeasonalValueTitle).id, ConstraintSet.TOP, 0)
                    constraintSet.constrainHeight(holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListSeasonalValueRecycler).id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.constrainPercentHeight(holder.itemView.findViewById<RecyclerView>(R.id.searchTimeListSeasonalValueRecycler).id, .001f)
                    constraintSet.applyTo(holder.itemView.findViewById(R.id.searchTimeListContainer))
                }

                // Tapping the expanded container flips the flag back; notifyDataSetChanged rebinds
                // every row, and this one then reports view type 0 and gets the plain layout.
                holder.itemView.findViewById<ConstraintLayout>(R.id.searchTimeRecyclerItemContainer).setOnClickListener {
                    drillColumnInfo.expanded = !drillColumnInfo.expanded
                    notifyDataSetChanged()
                }
            } else {
                // Plain rows show the collapsed indicator only for expandable columns; other rows
                // clear it, so a recycled view does not keep an arrow.
                if(drillColumnInfo.operations != null) {
                    val imgId = if(AppProperties.isNightMode())
                        R.drawable.drill_group_unexpanded_white
                    else
                        R.drawable.drill_group_unexpanded_black

                    holder.itemView.findViewById<ImageView>(R.id.searchListIndicator)
                        .setImageDrawable(
                            ContextCompat.getDrawable(holder.itemView.context,
                            imgId)
                        )
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.searchListIndicator).setImageDrawable(null)

                }

                holder.itemView.findViewById<TextView>(R.id.columnTitle).text = drillColumnInfo.displayName
                holder.itemView.findViewById<TextView>(R.id.tableTitle).text = holder.itemView.findViewById<TextView>(R.id.tableTitle)
                    .context.getString(R.string.drillDialog_search_table_name, drillColumnInfo.tableTitle)

                holder.itemView.findViewById<View>(R.id.searchItemSeperator).setBackgroundColor(AppProperties.getDrillDownDialogGroupBorderColor())
                // Expandable columns toggle into the time layout; columns without operations are
                // selected at once, with null passed as the second argument to the delegate.
                holder.itemView.setOnClickListener {
                    if(drillColumnInfo.operations != null) {
                        drillColumnInfo.expanded = !drillColumnInfo.expanded
                        notifyDataSetChanged()
                    } else {
                        delegate?.timeListSelected(drillColumnInfo, null)
                    }
                }
            }
            // Redraws the row after its contents and constraints have changed.
            holder.itemView.invalidate()
        }
    }

}
