/*
 * Contract for reading the app configuration directly or through a callback, and for updating it
 * with a completion callback.
 */
package com.zoho.dashboards.database

import com.zoho.dashboards.dataModals.AppConfigModal

interface AppConfigDBOperations {
    fun getAppConfig() : AppConfigModal
    fun retriveAppConfigFromDB(completionBlock: (AppConfigModal) -> Unit)
    fun updateAppConfig(completionBlock: () -> Unit)
}
