/*
 * Backs an ExpandableListView of drill options: each DynamicDrillInfo is a group titled by its
 * tableTitle, and its drillInfos, cast to DrillColumnInfo, are the children. Header clicks
 * collapse the previously expanded group before expanding the tapped one, tracked through
 * previousExpandedIndex. A child with operations toggles its own expanded flag and calls
 * notifyDataSetChanged, so getChildView rebuilds it either as a plain row or as a time-list row
 * holding two horizontal RecyclerViews fed by TimeListAdapter. A child without operations passes
 * itself to delegate.timeListSelected when tapped.
 */
package com.zoho.dashboards.reportView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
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
import com.zoho.dashboards.dataModals.DrillColumnInfo
import com.zoho.dashboards.dataModals.DynamicDrillInfo
import com.zoho.dashboards.dataModals.TimeDrillInfos

@SuppressLint("InflateParams")
class CustomExpandableListAdapter(
    var context: Context?,
    private var dynamicDrillInfos: ArrayList<DynamicDrillInfo>,
    val delegate: TimeListDelegate?,
    val expandableListView: ExpandableListView
) : BaseExpandableListAdapter() {
    /**
     * Position of the group last expanded by a header click, or null after that group is collapsed
     * by its own header; only header clicks update it.
     */
    var previousExpandedIndex: Int? = null

    override fun getGroup(groupPosition: Int): Any {
        return dynamicDrillInfos[groupPosition].tableTitle
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Every child must be a DrillColumnInfo; any other element type throws ClassCastException
        // here and in getChildView.
        return (dynamicDrillInfos[groupPosition].drillInfos[childPosition] as DrillColumnInfo).displayName
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val headerTitle = getGroup(groupPosition).toString()
        // Inflated with no parent, so the layout's root layout attributes are not applied; this
        // view is used only when convertView is null.
        val inflatedView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.list_group, null)
        val view = convertView ?: inflatedView

        val textView = view.findViewById<TextView>(R.id.listTitle)
        textView.text = headerTitle
        textView.setTypeface(null, Typeface.NORMAL)
        val imageView = view.findViewById<ImageView>(R.id.groupIndicator)
        // Night mode picks the white arrow variants and day mode the black ones, for both states.
        val isNightMode = AppProperties.isNightMode()
        val indicator: Int =  if (isExpanded) { /*Up arrow for an expanded group, down arrow otherwise*/
            if (isNightMode) {
                R.drawable.drill_list_up_white
            } else {
                R.drawable.drill_list_up_black
            }
        } else {
            if (isNightMode) {
                R.drawable.drill_list_down_white
            } else {
                R.drawable.drill_list_down_black
            }
        }
        imageView.setImageResource(indicator)

        view.setBackgroundColor(AppProperties.getDrillDownDialogGroupBackgroundColor())
        val seperator = view.findViewById<View>(R.id.groupSeperator)
        seperator.setBackgroundColor(AppProperties.getDrillDownDialogGroupBorderColor())

        // The listener captures isExpanded from this bind, so the branch taken depends on the
        // state the header was last drawn with.
        view.setOnClickListener {

            if (isExpanded) { // To collapse the expanded group
                previousExpandedIndex = null
                expandableListView.collapseGroup(groupPosition)
            } else { // To expand the selected group by collapsing the opened one.
                // For example, if group 2 was opened by a click and group 4 is tapped, group 2 is
                // collapsed, 4 is recorded, and group 4 expands with animation.
                if (previousExpandedIndex != null) expandableListView.collapseGroup(previousExpandedIndex!!)
                previousExpandedIndex = groupPosition
                expandableListView.expandGroup(groupPosition, true)
            }
        }

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        val childText = getChild(groupPosition, childPosition).toString()
        var view: View

        // A new row is inflated on every call and convertView is not reused, because the layout
        // depends on the child's state.
        view = LayoutInflater.from(parent?.context).inflate(R.layout.list_item, null)

        val drillInfo = dynamicDrillInfos[groupPosition].drillInfos[childPosition] as DrillColumnInfo

        // Only a child that has operations and is expanded gets the time-list layout; every other
        // child keeps the plain list_item.
        if (drillInfo.operations != null && drillInfo.expanded) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.list_recycler_item, null)
        }

        if (drillInfo.operations != null  && drillInfo.expanded) {

            val res: Int = if (AppProperties.isNightMode()) {
                R.drawable.drill_group_expanded_white
            } else {
                R.drawable.drill_group_expanded_black
            }
            val imageView: ImageView = view.findViewById<View>(R.id.timeListIndicator) as ImageView
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, res))

            view.findViewById<View>(R.id.childBackground)
                    .setBackgroundColor(AppProperties.getDrillDownDialogTimeBackgroundColor())

            val textView =
                    view.findViewById<View>(R.id.timeListTitle) as TextView

            textView.text = childText
            /*Initializing recyclerview*/
            val seasonalValueRecycler =
                    view.findViewById<View>(R.id.timeListSeasonalValueRecycler) as RecyclerView

            // Both recyclers scroll horizontally and get their own adapter over the same
            // drillInfo.
            seasonalValueRecycler.layoutManager = LinearLayoutManager(
                    seasonalValueRecycler.context,
                    RecyclerView.HORIZONTAL,
                    false)

            // The boolean argument is false for the seasonal-value recycler and true for the
            // actual-value recycler.
            seasonalValueRecycler.adapter =
                    TimeListAdapter(drillInfo, false, delegate)

            val actualValueRecycler =
                    view.findViewById<View>(R.id.timeListActualValueRecycler) as RecyclerView

            actualValueRecycler.layoutManager = LinearLayoutManager(
                    actualValueRecycler.context,
                    RecyclerView.HORIZONTAL,
                    false)

            actualValueRecycler.adapter =
                    TimeListAdapter(drillInfo, true, delegate)

            // Runs only when absDrill is present and empty; a null absDrill makes the comparison
            // false, and the actual-value section stays visible.
            if (drillInfo.operations?.absDrill?.isEmpty() == true) {

                ConstraintSet().apply {

                    val rootView = view.findViewById<View>(R.id.timeListContainer) as ConstraintLayout

                    /*Collapsing actualValueTitle so the seasonal section moves to the top of the constraint layout*/
                    clone(rootView)
                    // Height 0 means match-constraint, so the percent height that follows sets the
                    // size: in a 200px container, 0.001 gives 0.2px, so the view is effectively
                    // hidden.
                    constrainHeight(view.findViewById<TextView>(R.id.timeListActualValueTitle).id, 0)
                    constrainPercentHeight(view.findViewById<TextView>(R.id.timeListActualValueTitle).id, 0.001F)
                    setMargin(view.findViewById<TextView>(R.id.timeListActualValueTitle).id, ConstraintSet.TOP, 0)

                    /*Collapsing actualValueRecycler and adding a top margin to seasonalValueTitle*/
                    constrainHeight(view.findViewById<RecyclerView>(R.id.timeListActualValueRecycler).id, 0)
                    constrainPercentHeight(view.findViewById<RecyclerView>(R.id.timeListActualValueRecycler).id, 0.001F)
                    // The 10dp top margin keeps the seasonal title from touching the row title
                    // once the actual-value section above it has collapsed.
                    setMargin(view.findViewById<TextView>(R.id.timeListSeasonalValueTitle).id, ConstraintSet.TOP, Utils.convertDPtoPX(10.0).toInt())

                    // clone copies the container's current constraints before the edits, and
                    // applyTo writes the edited set back; without the clone, applyTo would apply
                    // an otherwise empty set.
                    applyTo(rootView)
                }
            }

            // The same collapse applies to the seasonal section when relDrill is present and
            // empty. If both lists are empty, both sections collapse and only the title row
            // remains.
            if (drillInfo.operations?.relDrill?.isEmpty() == true) {

                ConstraintSet().apply {
                    val rootView = view.findViewById<View>(R.id.timeListContainer) as ConstraintLayout

                    /*Collapsing seasonalValueTitle*/
                    clone(rootView)
                    constrainHeight(view.findViewById<TextView>(R.id.timeListSeasonalValueTitle).id, 0)
                    constrainPercentHeight(view.findViewById<TextView>(R.id.timeListSeasonalValueTitle).id, 0.001F)
                    setMargin(view.findViewById<TextView>(R.id.timeListSeasonalValueTitle).id, ConstraintSet.TOP, 0)

                    /*Collapsing seasonalValueRecycler*/
                    constrainHeight(view.findViewById<RecyclerView>(R.id.timeListSeasonalValueRecycler).id, 0)
                    constrainPercentHeight(view.findViewById<RecyclerView>(R.id.timeListSeasonalValueRecycler).id, 0.001F)

                    applyTo(rootView)
                }
            }


            /*OnClick of the title*/
            view.findViewById<TextView>(R.id.timeListTitle)
                    .setOnClickListener {
                        // Tapping the title flips the flag back, and the rebuild returns this
                        // child to the plain list_item layout.
                        drillInfo.expanded = !drillInfo.expanded
                        notifyDataSetChanged()
                    }
        } else {

            /*Resource of base image*/
            if (drillInfo.operations != null) {
                // The collapsed indicator appears only on children that can expand, meaning those
                // with operations.
                val res: Int = if (AppProperties.isNightMode()) {
                    R.drawable.drill_group_unexpanded_white
                } else {
                    R.drawable.drill_group_unexpanded_black
                }
                val imageView: ImageView = view.findViewById<View>(R.id.listIndicator) as ImageView
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, res))
            } else {
                // Leaf children show no indicator, and a click on them selects the child.
                view.findViewById<ImageView>(R.id.listIndicator).setImageDrawable(null) // Setting image resource as null
            }

            /*Updating title value*/
            val textView =
                    view.findViewById<View>(R.id.listItemTitle) as TextView

            textView.text = childText

            /*Updating item background color*/
            val seperatorView = view.findViewById<View>(R.id.childSeperator)
            seperatorView.setBackgroundColor(AppProperties.getDrillDownDialogChildBorderColor())

            /*OnClick worlflow*/
            view.setOnClickListener {

                // Children with operations toggle between the plain and time-list layouts. Leaf
                // children report themselves to the delegate with a null second argument.
                if (drillInfo.operations != null) { // expand the title view to select list

                    drillInfo.expanded = !drillInfo.expanded
                    notifyDataSetChanged()

                } else { // Invoke interface to return selected catefory
                    delegate?.timeListSelected(drillInfo,null)
                }
            }
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return dynamicDrillInfos[groupPosition].drillInfos.size
    }

    override fun getGroupCount(): Int {
        return dynamicDrillInfos.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
