/*
 * Shows key points as rows of a title and a value, one row per title. It inflates a row layout for
 * each holder and binds the text by position.
 */
package com.zoho.dashboards.settingView.aboutView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R

class AboutViewKeyPointsAdapter(
                                private val keyPointsTitle: List<String>,
                                private val keyPointsValue: List<String>)
    : RecyclerView.Adapter<AboutViewKeyPointsAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.about_view_key_points_layout,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        // getOrNull leaves text blank instead of throwing when the lists differ in length. For
        // example, three titles and two values give an empty third value.
        viewHolder.titleLabel.text = keyPointsTitle.getOrNull(index) ?: ""
        viewHolder.valueLabel.text = keyPointsValue.getOrNull(index) ?: ""
    }

    override fun getItemCount(): Int {
        // The count comes from the titles alone, so any extra values are never shown.
        return keyPointsTitle.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleLabel: TextView
        val valueLabel: TextView

        init {
            titleLabel = itemView.findViewById(R.id.keyPointstitle)
            valueLabel = itemView.findViewById(R.id.keyPointsValue)
        }
    }
}
