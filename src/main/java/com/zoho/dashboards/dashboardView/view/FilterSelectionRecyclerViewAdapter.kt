/*
 * Shows the values of one Filter in a RecyclerView, lets the user tick or untick them, and loads
 * further pages of values as the user scrolls near the end. The adapter reads and changes the
 * shared `filter` object directly: its full and search value lists, `selectedBaseList` and
 * `unSelectedList`. The presenter supplies `searchMode`, `searchQuery` and the
 * `isDataRequestInProgress` flag that blocks overlapping loads. Outside search mode, and only for
 * non-timeline filters, row 0 is an extra "All" row (multi-select) or "None" row (single-select),
 * so value rows are shifted down by one. Every click changes selection state on the filter and
 * then redraws the whole list.
 */
package com.zoho.dashboards.dashboardView.view

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.FilterDataModal

class FilterSelectionRecyclerViewAdapter(val presenter: FilterPresenterProtocol?):RecyclerView.Adapter<DashboardQuickFilterHolderView>() {
    /**
     * A plain var with no setter, so assigning a new Filter does not refresh the list by itself;
     * click handlers change this object in place.
     */
    var filter = Filter()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardQuickFilterHolderView {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_selection_item_view, parent, false)
        return DashboardQuickFilterHolderView(view, viewType)
    }

    override fun getItemCount(): Int {
        // With 5 loaded values, outside search mode and not a timeline, this returns 6 (5 plus the
        // header row); in search mode it returns 5. An empty list gives 0, with no header row. A
        // null presenter also gets no header, because null == false is false.
        var size = if(presenter?.searchMode == true) filter.searchBaseListValues.size else filter.baseListValues.size
        if(size>0) {
            if(presenter?.searchMode == false && !filter.isTimeLineFilter){
                size = size + 1
            }
        }
        return  size
    }

    override fun onBindViewHolder(holder: DashboardQuickFilterHolderView, position: Int) {
        // This condition matches the one in getItemCount, so the header row exists exactly when
        // the count was raised by one.
        if(position == 0 && presenter?.searchMode == false && !filter.isTimeLineFilter){ // None or ALL
            if(filter.isMultiSelection) {
                holder.itemView.findViewById<TextView>(R.id.filterValue).text = AppDelegate.getInstance()?.getString(R.string.filterSelectionView_all_text)
                // The "All" row shows three states: fully on only when every value is selected and
                // nothing has been unselected, partial when some values are selected, and off
                // otherwise.
                if (filter.isAllSelected && filter.unSelectedList.isEmpty()) {
                    holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_multiple_on)
                } else if(!filter.selectedBaseList.isEmpty()){
                    holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_multple_partial)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_multiple_off)
                }

                holder.itemView.setOnClickListener {
                    // Tapping "All" clears the selection if anything is selected; otherwise it
                    // selects every value loaded so far.
                    if(!filter.selectedBaseList.isEmpty()) {
                        filter.isAllSelected = false
                        clearButtonTapped()
                    }  else {
                        filter.unSelectedList = arrayListOf()
                        filter.selectedBaseList = arrayListOf()
                        // Each loaded value is marked selected, and `isOthersSelected` is raised
                        // if the reserved Others reference value is among them.
                        for (modal in filter.baseListValues) {
                                modal.isSelected = true
                                if(modal.referenceValue == "\$\$\$Others\$\$\$"){
                                    filter.isOthersSelected = true
                                }
                        }
                        filter.selectedBaseList = arrayListOf()
                        // The selected list becomes a new list holding every loaded value, not the
                        // same list object as `baseListValues`.
                        filter.selectedBaseList.addAll(filter.baseListValues)
                        filter.isAllSelected = true
                        notifyDataSetChanged()
                    }
                }

            } else {
                holder.itemView.findViewById<TextView>(R.id.filterValue).text =  AppDelegate.getInstance()?.getString(R.string.filterView_none_text)
                if(filter.selectedBaseList.isEmpty()){
                    holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_single_on)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_single_off)
                }
                holder.itemView.setOnClickListener {
                    // In single-select mode, "None" only acts when something is selected; tapping
                    // it again while already empty does nothing.
                    if(!filter.selectedBaseList.isEmpty()) {
                        clearButtonTapped()
                    }
                }

            }
            val size = if(presenter?.searchMode == true) filter.searchBaseListValues.size else filter.baseListValues.size
            holder.itemView.findViewById<View>(R.id.separator).setBackgroundColor(AppProperties.filterSelectionSeparatorColor)
            return
        }

        // Turns the adapter position into an index into the value list: outside search mode, with
        // the header row present, position 3 maps to index 2.
        val valueIndex = if(presenter?.searchMode == true || filter.isTimeLineFilter) position else position -1
        val filerValue = if(presenter?.searchMode == true) filter.searchBaseListValues.getOrNull(valueIndex) else filter.baseListValues.getOrNull(valueIndex)
        // An index outside the list leaves the row's text as it was.
        if (filerValue != null) {
            holder.itemView.findViewById<TextView>(R.id.filterValue).text = filerValue.displayValue
        }
        holder.itemView.setOnClickListener {
            onItemSelected(valueIndex )
        }
        updateView(holder, valueIndex)
        // A Handler built with no arguments is tied to the looper of the thread binding the row,
        // so the loaders' callbacks below run notifyDataSetChanged on that thread, whatever thread
        // they are called on.
        val handler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                notifyDataSetChanged()
            }
        }

        // Load the next page once the list end is near
        if(presenter?.searchMode == true && (filter.searchBaseListValues.size - 10 < valueIndex) && filter.NEXT != -1){
            // The shared flag is set before the request and cleared in its callback, so rows bound
            // while a load is running do not send duplicate requests.
            if (!presenter.isDataRequestInProgress){
                presenter.isDataRequestInProgress = true
                FilterUtils().retrieveFilterDataForSearch(presenter.searchQuery ?: "", filter) {
                    presenter.isDataRequestInProgress = false
                    handler.obtainMessage(1).sendToTarget()
                }
            }

        } else if(presenter?.searchMode != true && (filter.baseListValues.size - 10 < valueIndex) && filter.NEXT != -1){
            // Comparing with false also skips loading when there is no presenter.
            if (presenter?.isDataRequestInProgress == false){
                presenter.isDataRequestInProgress = true
                FilterUtils().retrieveFilterData(filter) { _, _ ->
                    presenter.isDataRequestInProgress = false
                    handler.obtainMessage(1).sendToTarget()
                }
            }

        }
        val size = if(presenter?.searchMode == true) filter.searchBaseListValues.size else filter.baseListValues.size
        holder.itemView.findViewById<View>(R.id.separator).setBackgroundColor(AppProperties.filterSelectionSeparatorColor)

    }

    /**
     * Unselects every loaded value and puts all of them into `unSelectedList`. For a timeline
     * filter it also clears the chosen range; for a multi-select filter it drops the "All" state.
     */
    private fun clearButtonTapped() {
        filter.selectedBaseList = arrayListOf()
        filter.unSelectedList = arrayListOf()
        for (tempfilter in filter.baseListValues) {
            tempfilter.isSelected = false
            if(tempfilter.referenceValue == "\$\$\$Others\$\$\$"){
                filter.isOthersSelected = false
            }
            filter.unSelectedList.add(tempfilter)
        }
        if(filter.isTimeLineFilter){
            filter.currentStartRange = null
            filter.currentEndRange = null
        }  else{
            if(filter.isMultiSelection) {
                filter.isAllSelected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * `position` here is an index into the value list, not the adapter position. An index outside
     * the list returns early and leaves the row's icon and text as they were.
     */
    private fun updateView(holder: DashboardQuickFilterHolderView, position: Int) {
        val filerValue = if(presenter?.searchMode == true) filter.searchBaseListValues.getOrNull(position) ?: return else filter.baseListValues.getOrNull(position) ?: return
        if (filter.isMultiSelection) {
            holder.itemView.findViewById<TextView>(R.id.filterValue).text = filerValue.displayValue
            if (filerValue.isSelected) {
                holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_multiple_on)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_multiple_off)
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.filterValue).text = filerValue.displayValue
            if (filerValue.isSelected) {
                holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_single_on)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.filterSelectionStatusImage).setImageResource(R.drawable.selection_single_off)
            }
        }
    }

    private fun onItemSelected(position: Int) {
        // In search mode the tapped value comes from the search list, so the loop below copies its
        // new state onto the matching entries of the full list, matched by reference value.
        var valueObject : FilterDataModal? = if(presenter?.searchMode == true) filter.searchBaseListValues.getOrNull(position) else filter.baseListValues.getOrNull(position)

        if(valueObject != null) {
            valueObject.isSelected = !valueObject.isSelected
            if (valueObject.referenceValue == "\$\$\$Others\$\$\$") {
                filter.isOthersSelected = valueObject.isSelected
            }
            for (tempfilter in filter.baseListValues) {
                if (tempfilter.referenceValue == valueObject.referenceValue) {
                    tempfilter.isSelected = valueObject.isSelected
                }
            }
            // Unselecting removes the first selected entry with the same reference value; only
            // multi-select filters record it in `unSelectedList`.
            if (!valueObject.isSelected) {
                val removeIndex = filter.selectedBaseList.indexOfFirst { valueObject.referenceValue == it.referenceValue }
                if (removeIndex != -1) {
                    filter.selectedBaseList.removeAt(removeIndex)
                }

                if (filter.isMultiSelection) {  //add to unselected list
                    filter.unSelectedList.add(valueObject)
                }
            } else {

                if (filter.isMultiSelection) {  //add value to selected list
                    filter.selectedBaseList.add(valueObject)

                    val removeIndex = filter.unSelectedList.indexOfFirst { valueObject.referenceValue == it.referenceValue }
                    if (removeIndex != -1) {
                        filter.unSelectedList.removeAt(removeIndex)
                    }
                } else {
                    // In single-select mode the previous choice is cleared, both as an object and
                    // as matching entries in the full list. It is then replaced with a new list
                    // holding only the tapped value.
                    val previous = filter.selectedBaseList.firstOrNull()
                    previous?.isSelected = false
                    filter.baseListValues.filter { it.referenceValue == previous?.referenceValue && it.referenceValue != valueObject.referenceValue }.forEach { it.isSelected = false }
                    // This reads the old first entry before the replacement below, so
                    // `isOthersSelected` is cleared when Others was the previous choice.
                    if (filter.selectedBaseList.firstOrNull()?.referenceValue == "\$\$\$Others\$\$\$") {
                        filter.isOthersSelected = false
                    }
                    filter.selectedBaseList = arrayListOf(valueObject)
                }
            }
            // Any change to the selection drops the current start and end range.
            filter.currentStartRange = null
            filter.currentEndRange = null
        }

        if (filter.isTimeLineFilter) {
            filter.currentStartRange = null
            filter.currentEndRange = null
        } else {
            if(filter.isMultiSelection) {
                // "All" is set only when every page has been loaded (NEXT is -1) and the counts
                // match: with 12 values all ticked, this sets it. Unselecting never clears it
                // here.
                if (filter.selectedBaseList.size == filter.baseListValues.size  && filter.NEXT == -1) {
                    filter.isAllSelected = true
                }
            }
        }

        // The whole list is redrawn because the "All" header row and several value rows may all
        // have changed.
        notifyDataSetChanged()
    }
}
