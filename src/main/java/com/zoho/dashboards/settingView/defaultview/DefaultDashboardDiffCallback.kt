package com.zoho.dashboards.settingView.defaultview

import androidx.recyclerview.widget.DiffUtil
import com.zoho.dashboards.database.WorkspaceEntity

/**
 * Workspace rows of the default-workspace lists match by id and rebind when any field changed.
 */
class DefaultDashboardDiffCallback : DiffUtil.ItemCallback<WorkspaceEntity>() {
    override fun areItemsTheSame(oldItem: WorkspaceEntity, newItem: WorkspaceEntity): Boolean {
        // A matched id with changed fields rebinds in place instead of being removed and inserted.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WorkspaceEntity, newItem: WorkspaceEntity): Boolean {
        return oldItem == newItem
    }
}
