/*
 * Actions that can be applied to a dashboard, with None meaning no action.
 */
package com.zoho.dashboards.common

enum class DashboardOperation {
    Favorite,
    NotFavorite,
    Default,
    Delete,
    Export,
    Access,
    None
}
