/*
 * Lists the build variants, each base variant paired with an MDM twin. The predicates group each
 * base with its twin, and isDashboardOrAnalyticsPlus joins two of those groups.
 */
package com.zoho.dashboards.common

enum class BuildType {
    Dashboards,
    DashboardsMDM,
    Analytics,
    AnalyticsMDM,
    AnalyticsPlus,
    AnalyticsPlusMDM;

    fun isDashboard(): Boolean {
        return this == Dashboards || this == DashboardsMDM
    }

    fun isAnalytics(): Boolean {
        return this == Analytics || this == AnalyticsMDM
    }

    fun isAnalyticsPlus(): Boolean {
        return this == AnalyticsPlus || this == AnalyticsPlusMDM
    }

    fun isDashboardOrAnalyticsPlus(): Boolean {
        return isDashboard() || isAnalyticsPlus()
    }
}
