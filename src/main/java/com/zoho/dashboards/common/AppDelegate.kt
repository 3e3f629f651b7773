/*
 * Runs the app's startup sequence and keeps a reference to whichever activity is currently in
 * front. onCreate sets up analytics, shake feedback, the maps SDK, the database and the sign-in
 * helpers, then derives the target type and device type from sign-in state and screen width. The
 * object registers itself as its own lifecycle listener, so the activity callbacks below keep
 * currentActivity up to date. The companion exposes the single instance, the maps SDK and an
 * orientation check to the rest of the app, with @JvmName accessor twins for getter-style callers.
 */
package com.zoho.dashboards.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceManager
import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.DeviceType
import com.zoho.maps.zmaps_sdk.ZMapsSDK
import com.zoho.zanalytics.ShakeForFeedback
import com.zoho.zanalytics.ZAnalytics

class AppDelegate : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Holds the activity most recently created, started or resumed; it becomes null after that
     * same activity pauses, stops or is destroyed, until another one comes up.
     */
    var currentActivity: Activity? = null
        private set
    // The callers read it in accessor form as well.
    @JvmName("getCurrentActivityCall") fun getCurrentActivity() = currentActivity

    override fun onCreate() {
        super.onCreate()

        Log.i("Application", "--------------------------------------- Application Started Successfully -------------------------------------")

        registerActivityLifecycleCallbacks(this)

        val context = this
        ZAnalytics.init(context)
        ShakeForFeedback.init(context)
        ShakeForFeedback.setShakeCount(3)
        ShakeForFeedback.setShakeThreshold(1.5f)
        // Starts from the default; it is switched to OnPremise further down only when an
        // on-premise user is already signed in.
        AppProperties.targetType = AppProperties.defaultTargetType

        // Has to run before the isAnalyticsPlus check below, which reads the build type detected
        // here.
        AppProperties.detectBuildType()

        // Until this assignment, instance returns null and isLandscape reports false.
        appInstance = this

        zMapsSDK = ZMapsSDK()
        zMapsSDK.setApiKey(this.applicationContext, getString(R.string.zmaps_api_key))

        DashboardDataManager.initializeDataBase(applicationContext)

        if(SessionHelperFunctions.isTrusted) {
            CustomTrustManager.allowAllSSL(SessionHelperFunctions.onPermiseHost)
        }

        // ZSSOKit is set up only when isAnalyticsPlus() is false, while initializeZohoAuth below
        // runs for every build type.
        if(!AppProperties.buildType.isAnalyticsPlus()) {
            SessionHelperFunctions.initializeZSSOKit()
        }

        SessionHelperFunctions.initializeZohoAuth()

        Log.i("Application", "--------------------------------------- Application Dependencies Initialized Successfully -------------------------------------")

        if(SessionHelperFunctions.isUserSignedIn()) {

            Log.i("Application", "--------------------------------------- User Signed In -------------------------------------")

            DashboardDataManager.initializeAppConfig()

            if(SessionHelperFunctions.isOnPremiseUserSignedIn()) {
                AppProperties.targetType = TargetType.OnPremise
            }
        }

        // Buckets by smallest width. For example, 400dp gives SmartPhones and 600dp gives Tablets.
        // At 900dp neither branch runs, so deviceType keeps its earlier value before
        // setPossibleWidthsHeights uses it.
        if (resources.configuration.smallestScreenWidthDp < 450) {
            AppProperties.deviceType = DeviceType.SmartPhones
        } else if (resources.configuration.smallestScreenWidthDp <= 800) {
            AppProperties.deviceType = DeviceType.Tablets
        }
        AppProperties.setPossibleWidthsHeights()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        val utils = Utils()

        utils.showMessage(getString(R.string.application_lowMemeoryMessage))

        Log.e("Application Warning ", "Low Memory warning")

        // These calls only ask the runtime to finalize and collect; the runtime may ignore them.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    companion object {
        lateinit var zMapsSDK: ZMapsSDK
        val isLandscape: Boolean
            get() {
                // With no instance yet, the safe-call chain yields null and the result is false.
                val orientation: Int? = instance?.resources?.configuration?.orientation
                return orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE
            }
        val instance: AppDelegate?
            get() = appInstance

        @SuppressLint("StaticFieldLeak")
        private var appInstance: AppDelegate? = null

        // The callers read these in accessor form as well as in property form.
        @JvmName("isLandscapeCall") fun isLandscape() = isLandscape
        @JvmName("getInstanceCall") fun getInstance() = instance
        @JvmName("getZMapsSDKCall") fun getZMapsSDK() = zMapsSDK
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.e("Application Warning ", "Trim Memory requested " + level)
    }

    /**
     * Returns the app-wide default preferences file rather than a named one.
     */
    fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(this)
    }

    override fun onActivityPaused(activity: Activity) {
        // The equality check matters because transitions overlap. When A opens B, A is paused,
        // then B is created, started and resumed, and only then is A stopped. Without the check,
        // A's stop would clear the reference to B.
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
}
