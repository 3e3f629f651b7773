/*
 * Adapts a list of TipsData into TipstCard rows inflated from the tipscard layout, and hands each
 * holder the shared SettingPresenter. Each holder is initialized once when it is created and then
 * bound for every position it shows.
 */
package com.zoho.dashboards.settingView.tipsView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class TipsAdapter(var presenter: SettingPresenter, var tipsDatas: ArrayList<TipsData>) : RecyclerView.Adapter<TipstCard>() {

    override fun getItemCount(): Int {
        return tipsDatas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipstCard {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tipscard, parent, false)
        val tipscard = TipstCard(view, presenter)
        tipscard.initialize()
        return tipscard
    }

    override fun onBindViewHolder(holder: TipstCard, position: Int) {
        // A position past the end of the list leaves the holder unbound, so it keeps whatever it
        // showed before it was recycled.
        if (tipsDatas != null && tipsDatas.size > position) {
            val tipData = tipsDatas[position]
            return holder.bindView(tipData, position)
        }
    }
}
