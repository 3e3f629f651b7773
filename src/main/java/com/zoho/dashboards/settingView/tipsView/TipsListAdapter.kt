/*
 * Supplies a fixed array of nineteen chart label strings to TipslistCard rows inflated from
 * tipslistcard, and gives each row the shared presenter. Each holder is initialized once when it
 * is created and then bound to the label at its position.
 */
package com.zoho.dashboards.settingView.tipsView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class TipsListAdapter(var presenter: SettingPresenter) : RecyclerView.Adapter<TipslistCard>() {

    /**
     * The array order is the on-screen order. Each string is matched against the branches in
     * TipslistCard.bindView, and an unmatched one falls to the table case, as "TableView" does.
     */
    private val tipsLabels = arrayOf("Area","Bar","Bubble","Combo","Donut","Funnel","Grouped", "HeatMap", "HalfDonut","HBar","HGrouped","HStacked","Line","PackedBubble","Pie","Scatter","Stacked","TableView","Web")

    override fun getItemCount(): Int {
        return tipsLabels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipslistCard {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tipslistcard, parent, false)
        val tipscard = TipslistCard(view, presenter)
        tipscard.initialize()
        return tipscard
    }

    override fun onBindViewHolder(holder: TipslistCard, position: Int) {
        // A position past the end of the array leaves the holder unbound.
        if(tipsLabels.size > position) {
            val tips = tipsLabels[position]
            return holder.bindView(tips, position)
        }
    }
}
