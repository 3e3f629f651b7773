/*
 * Names the three kinds of item that a ListDataModal wraps.
 */
package com.zoho.dashboards.home.views

enum class ListDataType{
    Workspaces, Dashboard, Report
}
