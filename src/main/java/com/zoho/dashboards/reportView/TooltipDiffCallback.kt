/*
 * Tells DiffUtil how to compare TooltipDataDiffModel entries. Identity comes from isSame and equal
 * contents from isSameContent. Contents are only compared for pairs already reported as the same
 * item.
 */
package com.zoho.dashboards.reportView

import androidx.recyclerview.widget.DiffUtil

import com.zoho.dashboards.reportView.presenter.TooltipDataDiffModel

class TooltipDiffCallback  : DiffUtil.ItemCallback<TooltipDataDiffModel>() {

    override fun areItemsTheSame(
        oldItem: TooltipDataDiffModel,
        newItem: TooltipDataDiffModel
    ): Boolean {
        return oldItem.isSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: TooltipDataDiffModel,
        newItem: TooltipDataDiffModel
    ): Boolean {
        return oldItem.isSameContent(newItem)
    }

}
