/*
 * Base activity that screens can extend to get three things: a theme picked by their own concrete
 * class and the night-mode setting, a centred custom action bar title, and a Google Play services
 * check on resume. onCreate applies the theme before inflating the action bar view, so that view
 * picks up the theme. onPause and onResume toggle the secure window flag around the paused period.
 * getView maps the concrete activity to its root layout and returns null for screens it does not
 * list.
 */
package com.zoho.dashboards.common

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zoho.dashboards.R
import com.zoho.dashboards.dashboardView.view.DashboardActivity
import com.zoho.dashboards.dashboardsList.views.DashboardListActivity
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.launcher.view.LoginActivity
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.settingView.aboutView.AboutViewActivity
import com.zoho.dashboards.settingView.defaultview.DefaultDashboardActivity
import com.zoho.dashboards.settingView.tipsView.TipsActivity
import com.zoho.dashboards.settingView.tipsView.TipsListActivity
import com.zoho.dashboards.settingView.views.PrivacyActivity
import com.zoho.dashboards.settingView.views.SettingViewActivity
import com.zoho.dashboards.settingView.views.TrashActivity
import com.zoho.dashboards.workspaceSearch.views.WorkspacesListSearchActivity
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from the custom action bar view; reading it before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme must run before views are inflated. Calling it here puts it ahead of the action
        // bar layout below and ahead of a subclass's setContentView made after super.onCreate.
        updateTheme()
        val actionBar = supportActionBar

        // Inflated with a null parent, so the layout parameters on the XML root are dropped. The
        // explicit params below (wrap width, full height, centred) are what place it in the action
        // bar.
        val mCustomView = layoutInflater.inflate(R.layout.action_bar_layout, null)
        val params = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER)

        titleTextView = mCustomView.findViewById(R.id.actionbar_text_view)
        actionBar?.setCustomView(mCustomView, params)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun onPause() {
        // Set before super.onPause, so the window is marked secure, blocking screenshots and
        // display on non-secure screens, for the whole time the activity is paused.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    override fun onResume() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        // A dialog appears only when the check fails and the platform reports the failure as
        // user-resolvable; 2404 is passed as its request code. Other failures show nothing.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 2404).show()
            }
        }
        super.onResume()
        // Cleared only after super.onResume, so the flag set in onPause stays in force until the
        // activity is back in front.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun updateTheme() {
        // Compared with true, so any other result selects the light themes. Branches are tested in
        // order and the first matching class wins. For example, DashboardActivity in night mode
        // while AppDelegate.isLandscape() is true gets DashboardBlackThemeLandscape, and a class
        // named in no branch gets BlackTheme.
        if (AppProperties.isNightMode() == true) {

            if (this is DashboardListActivity || this is WorkspacesListActivity || this is WorkspacesListSearchActivity || this is WorkspaceViewActivity) {
                setTheme(R.style.MainBlackTheme)
            } else if (this is DashboardActivity) {
                if (AppDelegate.isLandscape())
                    setTheme(R.style.DashboardBlackThemeLandscape)
                else
                    setTheme(R.style.DashboardBlackTheme)
            } else if (this is ReportViewActivity) {
                if (AppDelegate.isLandscape())
                    setTheme(R.style.ReportBlackThemeLandscape)
                else
                    setTheme(R.style.ReportBlackTheme)
            } else if (this is SettingViewActivity || this is LoginActivity)
                setTheme(R.style.SettingsBlackThemeWithAnimation)
            else if (this is DefaultDashboardActivity || this is TrashActivity || this is PrivacyActivity  || this is DashboardsWebViewActivity ||this is TipsListActivity || this is TipsActivity || this is AboutViewActivity)
                setTheme(R.style.SettingsBlackThemeWithoutAnimation)

            else
                setTheme(R.style.BlackTheme)
            Log.i("Theme : ", "Changed to Black")
        } else {

            // This branch mirrors the night branch class for class, ending in AppTheme as the
            // fallback; a new screen type needs an entry in both branches.
            Log.i("Theme : ", "Changed to White")

            if (this is DashboardListActivity || this is WorkspacesListActivity || this is WorkspacesListSearchActivity || this is WorkspaceViewActivity) {
                setTheme(R.style.MainAppTheme)
            } else if (this is DashboardActivity) {
                if (AppDelegate.isLandscape())
                    setTheme(R.style.DashboardAppThemeLandscape)
                else
                    setTheme(R.style.DashboardAppTheme)
            } else if (this is ReportViewActivity) {
                if (AppDelegate.isLandscape())
                    setTheme(R.style.ReportAppThemeLandsCape)
                else
                    setTheme(R.style.ReportAppTheme)
            } else if (this is SettingViewActivity || this is LoginActivity)
                setTheme(R.style.SettingsAppThemeWithAnimation)
            else if (this is DefaultDashboardActivity || this is TrashActivity || this is PrivacyActivity|| this is DashboardsWebViewActivity ||this is TipsListActivity || this is TipsActivity || this is AboutViewActivity)
                setTheme(R.style.SettingsAppThemeWithOutAnimation)
            else
                setTheme(R.style.AppTheme)
        }

    }

    fun getView(): ViewGroup? {
        // findViewById returns null if no layout is set yet or the id is absent. The three
        // workspace screens share workspacesListRootView, while screens such as TipsActivity or
        // DashboardsWebViewActivity, which do get a theme above, fall through to null.
        return if (this is WorkspacesListActivity)
            this.findViewById<ViewGroup>(R.id.workspacesListRootView)
        else if (this is WorkspacesListSearchActivity)
            this.findViewById<ViewGroup>(R.id.workspacesListRootView)
        else if (this is WorkspaceViewActivity)
            this.findViewById<ViewGroup>(R.id.workspacesListRootView)
        else if (this is DashboardListActivity)
            this.findViewById<ViewGroup>(R.id.homeRootView)
        else if (this is DashboardActivity)
            this.findViewById<ViewGroup>(R.id.dashboardRootView)
        else if (this is ReportViewActivity)
            this.findViewById<ViewGroup>(R.id.reportMainRootView)
        else if (this is SettingViewActivity)
            this.findViewById<ViewGroup>(R.id.settingsConstraintLayout)
        else if (this is DefaultDashboardActivity)
            this.findViewById<ViewGroup>(R.id.dashboardDLayot)
        else if(this is TrashActivity)
            this.findViewById<ViewGroup>(R.id.trashRootView)
        else if (this is LoginActivity)
            this.findViewById<ViewGroup>(R.id.loginInContainer)
        else
            null
    }
}
