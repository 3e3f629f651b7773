/*
 * Shows each entry of the shared FilterUtils.filters list as a quick-filter chip in a RecyclerView
 * and opens an editor when a chip is tapped. Ordinary filters show their title and criteria. On
 * tap, the adapter hands the filter, its copy from FilterUtils.copyFilters and any matching
 * pre-applied filter to the presenter, then shows a full-screen dialog fragment chosen by filter
 * type. Custom filters titled "Reset" ask for confirmation before calling presenter.resetFilter.
 * The adapter keeps no list of its own and reads global FilterUtils state on every call, relying
 * on filters and copyFilters being aligned by index.
 */
package com.zoho.dashboards.dashboardView.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.FilterType

class QuickFilterViewAdapter(val view: BaseActivity,private val fragmentManager: FragmentManager?,
                             val presenter: FilterPresenterProtocol)
    : RecyclerView.Adapter<DashboardQuickFilterHolderView>() {
    private var dialogFragment: DialogFragment? = null
    /**
     * When false, taps on every chip are ignored; both click listeners read it at tap time, so
     * toggling it needs no rebind.
     */
    var isTapEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardQuickFilterHolderView {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.dasboard_filter_recycler_item,parent, false)
        return DashboardQuickFilterHolderView(view, viewType)
    }

    override fun getItemCount(): Int {
        val filterCount = FilterUtils.filters?.size ?: 0
        // When there are filters and preAppliedFilters is null, the last entry is left out. For
        // example, 5 filters with a null preAppliedFilters give 4 rows, but 5 filters with any
        // preAppliedFilters list, even an empty one, give 5. A null or empty filters list gives 0.
        return if (filterCount > 0 && FilterUtils.preAppliedFilters == null) filterCount - 1 else filterCount
      }

    override fun getItemViewType(position: Int): Int {
        val filter = FilterUtils.filters?.getOrNull(position)
        // Type 1 marks the custom "Reset" entry and 0 marks everything else, including a position
        // past the end of the list. The type is only passed on to the holder, since both types
        // inflate the same layout.
        return if (filter != null && filter.customFilter && filter.title == "Reset") 1 else 0
    }
    override fun onBindViewHolder(holder: DashboardQuickFilterHolderView, position: Int) {

        val context = holder.itemView.context
        val color = if(AppProperties.isNightMode) {
            ContextCompat.getColor(context, R.color. BlackThemeBackgroundColor)
        }else{
            ContextCompat.getColor(context, R.color.colorPrimary )
        }
        val background = holder.itemView.background
        // Only a GradientDrawable background is recoloured; any other background is left as it is.
        if (background is GradientDrawable) {
            val drawable: GradientDrawable = background
            drawable.setColor(color)
        }


        // A position with no filter skips all the binding below, so a recycled view keeps its old
        // text and listener.
        val filter = FilterUtils.filters?.getOrNull(position)

        if (filter != null) {

            holder.itemView.findViewById<TextView>(R.id.filterTitle).text = filter.title

            if(!filter.customFilter){

            holder.itemView.findViewById<TextView>(R.id.filterCriteria).text = filter.getFilterCriteria()
            holder.itemView.setOnClickListener {
            if(!isTapEnabled) return@setOnClickListener
                // The bind-time position is reused in showDialog as the index into
                // FilterUtils.copyFilters.
                showDialog(position, filter)
            }}else{

                if(filter.title == "Reset"){
                    holder.itemView.findViewById<TextView>(R.id.filterTitle).setTextColor(Color.parseColor("#FF1F1B"))
                }
                // Custom filters show no criteria, so the padding step below drops their side
                // padding.
                holder.itemView.findViewById<TextView>(R.id.filterCriteria).text = ""
                holder.itemView.setOnClickListener {

                 if(!isTapEnabled) return@setOnClickListener
                    val action1 = AlertDiaolgActions()
                    action1.title = AppDelegate.instance?.getString(R.string.filterView_okButton_text)?:"OK"
                    // OK resets through the presenter and then rebinds every row, so all chips
                    // show the state after the reset.
                    action1.action = {
                        presenter.resetFilter()
                        notifyDataSetChanged()
                    }
                    val action2 = AlertDiaolgActions()
                    action2.destructive = true
                    action2.title = AppDelegate.instance?.getString(R.string.filterView_cancelButton_text)?:"Cancel"
                    action2.action = {

                    }
                    DialogUtils.showAlertView(it.context, null, holder.itemView.context.getString(R.string.filterView_multipleFiltersReset_message), true, arrayListOf(action1, action2))
                }

            }

            // Empty criteria get zero padding; otherwise 10 dp converted to pixels is applied to
            // the left and right.
            if(holder.itemView.findViewById<TextView>(R.id.filterCriteria).text == ""){
                holder.itemView.findViewById<TextView>(R.id.filterCriteria).setPadding(0,0,0,0)
            }else{
                holder.itemView.findViewById<TextView>(R.id.filterCriteria).setPadding(Utils.convertDPtoPX(10.0).toInt(),0,Utils.convertDPtoPX(10.0).toInt(),0)
            }

        }


    }


    private fun showDialog(position: Int, filter: Filter) {
        // With no copy at this position the method returns before touching the presenter. A
        // pre-applied filter must match on title, ft and filterType; if none matches, the index is
        // -1 and getOrNull yields null.
        val filterCopy = FilterUtils.copyFilters?.getOrNull(position) ?: return
        val preAppliedfilter = FilterUtils.preAppliedFilters?.let { preAppliedFilters ->
            val index = preAppliedFilters.indexOfFirst { it.title == filterCopy.title && it.ft == filterCopy.ft && it.filterType == filterCopy.filterType }
            preAppliedFilters.getOrNull(index)
            }

        // These presenter fields are set even when the dialog is then skipped because one is
        // already showing.
        presenter.filter = filter
        presenter.copyFilter = filterCopy
        presenter.preAppliedfilter = preAppliedfilter

        val ft = fragmentManager?.beginTransaction()
        var prev = fragmentManager?.findFragmentByTag("filterDialog")
        // An existing "filterDialog" fragment blocks a second dialog, so repeated taps cannot
        // stack editors.
        if (prev != null) return
        ft?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        ft?.addToBackStack(null)
        // DateRange and Slider each get their own handler; every other filter type opens the
        // selection dialog.
        dialogFragment = when(filter.filterType){
            FilterType.DateRange -> {
                DateRangeDialogHandler()
            }
            FilterType.Slider ->{
                SliderDialogHandler()
            }
            else -> {
               SelectionDialogHandler()
            }
        }
        dialogFragment?.setStyle(DialogFragment.STYLE_NORMAL, AppProperties.fullScreenDialogTheme)
        // The dialog is shown only when a fragment manager exists, under the same tag that the
        // check above looks up.
        dialogFragment?.let { fragmentManager?.let { it1 -> it.show(it1,"filterDialog") } }
    }

}
