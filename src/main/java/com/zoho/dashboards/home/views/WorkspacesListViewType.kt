package com.zoho.dashboards.home.views

/**
 * This enum provides the type of workspaces list.  */
enum class WorkspacesListViewType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    AllWorkspaces,
    FavouritesWorkspaces,
    OwnedWorkspaces,
    SharedWorkspaces,
    Dashboards,
    Reports
}
