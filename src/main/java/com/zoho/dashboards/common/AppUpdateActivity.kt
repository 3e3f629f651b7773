/*
 * Adds an in-app update alert on top of BaseActivity's theming and action bar setup. onCreate
 * builds the alert from the saved state, styles it from the app's colours, registers a logging
 * callback and then asks it to check and show. Each later lifecycle callback is forwarded to the
 * same alert after the superclass method has run.
 */
package com.zoho.dashboards.common

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.zoho.dashboards.R
import com.zoho.zanalytics.inappupdates.AppUpdateAlert
import com.zoho.zanalytics.inappupdates.AppUpdateAlertUI

open class AppUpdateActivity : BaseActivity() {

    private var appUpdateAlert: AppUpdateAlert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so BaseActivity's theme and action bar are already
        // applied. The incoming bundle is handed over, which pairs with
        // doOnActivitySavedInstanceState below writing to the outgoing bundle.
        appUpdateAlert = AppUpdateAlert(this, savedInstanceState)

        val alertUI = AppUpdateAlertUI().apply {
            setThemeColor(getColor(R.color.SignInThemeColor))
            setBackgroundColor(AppProperties.getDashboardBackgroundColor())
            setPrimaryTextColor(AppProperties.getTextColor())
            setSecondaryTextColor(AppProperties.getTextColor())
            setVersionAlertIconDrawableResource(R.drawable.zohodashboards_icon)
        }
        // The UI is attached before checkAndShowVersionAlert, so any alert shown by that call uses
        // these colours.
        appUpdateAlert?.setAlertUI(alertUI)
        appUpdateAlert?.registerCallbacks { events -> Log.d("Apptics", events.name) }

        appUpdateAlert?.checkAndShowVersionAlert()
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateAlert?.doOnActivityDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appUpdateAlert?.doOnActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appUpdateAlert?.doOnActivitySavedInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        appUpdateAlert?.doOnActivityResume()
    }


}
