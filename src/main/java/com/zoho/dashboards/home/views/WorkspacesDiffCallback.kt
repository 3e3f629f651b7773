package com.zoho.dashboards.home.views

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the workspace lists match by type and id; a matched row rebinds when ListDataModal.compare
 * finds a changed field.
 */
class WorkspacesDiffCallback : DiffUtil.ItemCallback<ListDataModal>() {
    override fun areItemsTheSame(oldItem: ListDataModal, newItem: ListDataModal): Boolean {
        // An equal id with a different type counts as a different row.
        return oldItem.type == newItem.type && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ListDataModal, newItem: ListDataModal): Boolean {
        return oldItem.compare(newItem)
    }
}
