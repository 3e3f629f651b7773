/*
 * Lists view kinds for list items, including two loading placeholders.
 */
package com.zoho.dashboards.home.views

enum class ViewType{
    LoadingView, LoadingCardView, FavouriteView, WorkspaceView, DashboardCardView;
}
