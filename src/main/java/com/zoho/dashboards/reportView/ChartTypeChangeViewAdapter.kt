/*
 * Supplies ChartCard tiles from one SelectedchartData: one tile per entry of selectedChart. Each
 * tile takes its icon at the same position from selectedWhiteImage in night mode, or from
 * selectedBlackImage otherwise. The image lists must therefore be at least as long as
 * selectedChart. Each card gets the presenter and the same SelectedchartData, so a tap updates
 * state the adapter reads.
 */
package com.zoho.dashboards.reportView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartTypeChangeViewAdapter(var presenter : ReportPresenter, var allowedchart : SelectedchartData) : RecyclerView.Adapter<ChartCard>(){

     override fun getItemCount(): Int{ // number of items to show
        return allowedchart.selectedChart.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartCard {// to create view holder to use in the class
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.chartchangecard, parent, false)
        val cardHolder = ChartCard(cardView, presenter)
        cardHolder.initialize()
        return cardHolder
    }

    override fun onBindViewHolder(holder: ChartCard, position: Int) {// details to be set to the view (class in creator) holder

        var isSelectedCard = false
        // Example: selectedChart [Bar, Line, Pie] with chartType Line marks only position 1 as
        // selected.
        if(allowedchart.chartType == allowedchart.selectedChart[position]){
            isSelectedCard = true
        }

        if (AppProperties.isNightMode) {
                holder.bindView(allowedchart.selectedWhiteImage[position],isSelectedCard, allowedchart,allowedchart.selectedChart[position])
        } else {
                holder.bindView(allowedchart.selectedBlackImage[position],isSelectedCard, allowedchart,allowedchart.selectedChart[position])
        }
    }


}
