/*
 * Holds one tile of the chart-type list. bindView shows the tile's icon and an underline bar when
 * the tile is the current type. Tapping an unselected tile writes its type into the shared
 * SelectedchartData and posts it to the presenter's chartTypeChange. Every bind installs a new
 * click listener, so a recycled holder acts for its latest position.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.databinding.ChartchangecardBinding

class ChartCard (view: View, var presenter: ReportPresenter) : RecyclerView.ViewHolder(view) {
    private var celltype = DashboardsChartType.None // chart type
    private val binding = ChartchangecardBinding.bind(view)

    fun initialize(){
    }

    // bind the view and set values
    fun bindView(chartimage: Int, isSelected: Boolean, chartobj: SelectedchartData,celltype:DashboardsChartType){
        // Gives accessibility services the chart type's name, since the tile shows only an image.
        itemView.contentDescription = celltype.toString()

        binding.chartCard.setOnClickListener{//when item is clicked
            // Tapping the type already in use does nothing, so no redundant change is posted.
            if (isSelected) {
                return@setOnClickListener
            }
            chartobj.chartType = celltype
            // postValue hands the type to observers later on the main thread; if several are
            // posted before delivery, only the last arrives.
            presenter.chartTypeChange.postValue(celltype)
        }
        binding.chartimage.setImageResource(chartimage)
        if (AppProperties.isNightMode) {
            AppDelegate.instance?.run {
                itemView.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent))
            }
        } else {
            AppDelegate.instance?.run {
                itemView.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent))
            }
        }
        if(isSelected){ // when card is selected
            binding.undercard.visibility = View.VISIBLE
            // The bar contrasts with the theme: white in night mode, black otherwise.
            if(AppProperties.isNightMode){
                binding.undercard.setBackgroundColor(Color.WHITE)
            } else{
                binding.undercard.setBackgroundColor(Color.BLACK)
            }
        } else{
            binding.undercard.visibility = View.GONE
        }
    }

}
