/*
 * When invoked, finishes the activity and then runs its back-press handling.
 */
package com.zoho.dashboards.dashboardView.view

class SetObserversBackAction(val activity  : DashboardActivity) : () -> Unit {
    override fun invoke() {

        activity.finish()
        activity.onBackPressed()
    }
}
