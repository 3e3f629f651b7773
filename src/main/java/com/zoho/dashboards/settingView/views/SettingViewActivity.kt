/*
 * Settings screen that shows the signed-in user, an app and device info line, a night-mode switch
 * and cards that open other settings screens or start sign-out. onCreate builds the toolbar,
 * scroll background, user header and default-workspace label once. onStart rebuilds the info line,
 * themed icons and every click handler on each visit. The shared operationInProgress flag is set
 * by each action and cleared only in onStart or after sign-out, so a second tap is ignored until
 * the user comes back to this screen. The theme switch writes the new mode to AppProperties,
 * recreates the activity and saves the setting through AppConfigUtils.
 */
package com.zoho.dashboards.settingView.views

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppConfigUtils
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.settingView.aboutView.AboutViewActivity
import com.zoho.dashboards.settingView.defaultview.DefaultDashboardActivity
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import com.zoho.dashboards.settingView.tipsView.TipsListActivity
import com.zoho.dashboards.settingView.tipsView.TipsViewProtocol
import com.zoho.zanalytics.ShakeForFeedback

class SettingViewActivity : BaseActivity(), TipsViewProtocol{

    /**
     * Shared across instances: each onCreate overwrites layout with the newest root view, and
     * reading it before any onCreate has run throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var layout: CoordinatorLayout
    }

    lateinit var presenter: SettingPresenter
    /**
     * Guard shared by all click actions and the theme switch: true from the moment one action
     * starts until onStart runs again, or until the sign-out callback finishes.
     */
    var operationInProgress = false
    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_setting_view)
            layout = findViewById(R.id.settingsRootView)
            // The presenter is scoped to this activity through ViewModelProvider and supplies the
            // default workspace name observed below.
            presenter = ViewModelProvider(this).get(SettingPresenter::class.java)
        //Toolbar
            val toolbar = findViewById<Toolbar>(R.id.SettingViewToolBar)
            val backIcon = findViewById<ImageView>(R.id.settingsBackIcon)
            backIcon.setOnClickListener{
                onBackPressed()
            }
            //Custom Toolbar
            setSupportActionBar(toolbar)
            supportActionBar?.elevation = 0F
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val scrollView = findViewById<ScrollView>(R.id.scrollView)
            // Toolbar drawable, back icon and scroll background are picked once here from the
            // current mode; scrollStoped reapplies the same toolbar drawables later.
            if(AppProperties.isNightMode){
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.toolbarborder_black
                    )
                )
                backIcon?.setImageResource(R.drawable.back_bhite)
                scrollView.setBackgroundColor(Color.parseColor("#202020"))}
            else{
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.rectanglewith_droshadow
                    )
                )
                backIcon?.setImageResource(R.drawable.back_black)
                scrollView.setBackgroundColor(Color.parseColor("#EBEFEF"))}
            // The scroll listener gets this activity as its TipsViewProtocol, so scrolling ends up
            // calling onScroll and scrollStoped below.
            scrollView!!.getViewTreeObserver().addOnScrollChangedListener(CustomSettingScrollListener(this,scrollView))

            //setting UserInfo
        val username = SessionHelperFunctions.getDisplayName()
        val useremailid = SessionHelperFunctions.getEmail()
        val usericon = findViewById<TextView>(R.id.username)as TextView
        val useremail = findViewById<TextView>(R.id.useremailid)as TextView
        val imageView = findViewById<ImageView>(R.id.userimageView)
        // The theme-matched placeholder is set before the load starts; the load callback only logs
        // whether it succeeded.
        imageView.setImageResource(if(AppProperties.isNightMode) R.drawable.no_profile_black else R.drawable.no_profile_white)
        DashboardUtils.loadImage(null, imageView, null) { status ->
            Log.i("Loading", "Image loading ${if (status) "successful" else "failed"}.")
        }
        usericon.setText(username)
        useremail.setText(useremailid)
        //set initial value for default workspace
        val defaultWorkspaceValue = findViewById<TextView>(R.id.defaultDashboardValue)
        // Observed with this activity as the lifecycle owner, so updates stop when it is
        // destroyed; a null name falls back to the default label string.
        presenter.defaultWorkspaceName.observe(this) { workspaceName ->
            defaultWorkspaceValue.text = workspaceName ?: getString(R.string.settingsView_defaultWorkspace_value)
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the guard here re-enables every action when the user returns from a screen
        // opened by this one.
        operationInProgress = false
        val infoTextView = findViewById<TextView>(R.id.appinfolabel)
        val brand = Build.MANUFACTURER
        val model = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        // For brand B, model M and release 14 this gives "B M | Android : 14", which is appended
        // after the version label and versionName.
        val brandAndModel  =  brand + " " + model + " | Android : " + androidVersion
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        infoTextView.text = getString(R.string.settingsView_FeedBack_AppVersion) + packageInfo.versionName + " | " + brandAndModel

        val defaultDashboard = findViewById<CardView>(R.id.defaultDashboard_card)
        val feedbackView=findViewById<CardView>(R.id.feedback)
        val privacy = findViewById<CardView>(R.id.privacy)
        val trash = findViewById<CardView>(R.id.trash)
        val tips = findViewById<CardView>(R.id.tips)
        val logoutIcon = findViewById<ImageView>(R.id.signouticon)
        val aboutCard = findViewById<CardView>(R.id.about)

        // Listeners are set again on every onStart; each call replaces the listener set on the
        // previous visit.
        defaultDashboard.setOnClickListener{
            showDefaultDashboardView()
        }
        feedbackView.setOnClickListener{
            showFeedback()
        }
        privacy.setOnClickListener{
            showPrivacy()
        }
        trash.setOnClickListener{
            showTrashView()
        }
        tips.setOnClickListener{
            showTipsView()
        }
        logoutIcon.setOnClickListener{
            logout()
        }
        aboutCard.setOnClickListener{
            showAboutView()
        }

        titleTextView.text = getString(R.string.settingsView_settings_title)
        //To Select Images according to Themes
        val defaultIcon = findViewById<ImageView>(R.id.defaulticon)
        val offlineIcon = findViewById<ImageView>(R.id.offlineicon)
        val nightModeIcon = findViewById<ImageView>(R.id.themeicon)
        val connectionIcon = findViewById<ImageView>(R.id.connectionicon)
        val trashIcon = findViewById<ImageView>(R.id.trashicon)
        val tipsIcon = findViewById<ImageView>(R.id.tipsicon)
        val planIcon = findViewById<ImageView>(R.id.plan_licenseicon)
        val privacyIcon = findViewById<ImageView>(R.id.privacyicon)
        val feedbackIcon = findViewById<ImageView>(R.id.feedbackicon)
        val rateIcon = findViewById<ImageView>(R.id.rateourappicon)
        val user =  findViewById<FrameLayout>(R.id.user)
        val appinfo = findViewById<CardView>(R.id.appinfo)
        val scroll = findViewById<ScrollView>(R.id.scrollView)
        val themeSwitch = findViewById<SwitchCompat>(R.id.themeSwitch)

        // Night mode uses the _w icon set and dark backgrounds, light mode uses the _b set. The
        // switch's checked state is also set here to match the current mode.
        if(AppProperties.isNightMode ) {
            defaultIcon.setImageResource(R.drawable.setting_default_w)
            offlineIcon.setImageResource(R.drawable.setting_offline_w)
            nightModeIcon.setImageResource(R.drawable.setting_nightmode_w)
            connectionIcon.setImageResource(R.drawable.setting_integration_w)
            trashIcon.setImageResource(R.drawable.setting_trash_w)
            tipsIcon.setImageResource(R.drawable.setting_tips_w)
            planIcon.setImageResource(R.drawable.setting_license_w)
            privacyIcon.setImageResource(R.drawable.setting_privacy_w)
            feedbackIcon.setImageResource(R.drawable.setting_suport_w)
            rateIcon.setImageResource(R.drawable.setting_rate_w)
            user.setBackgroundColor(Color.parseColor("#141516"))
            appinfo.setBackgroundColor(Color.parseColor("#202020"))
            scroll.setBackgroundColor(Color.parseColor("#202020"))
            // setChecked runs before this visit's listener is attached. An earlier visit's
            // listener may still be attached, but the change is not pressed, so it does nothing.
            themeSwitch.setChecked(true)
        } else {
            defaultIcon.setImageResource(R.drawable.setting_default_b)
            offlineIcon.setImageResource(R.drawable.setting_offline_b)
            nightModeIcon.setImageResource(R.drawable.setting_nightmode_b)
            connectionIcon.setImageResource(R.drawable.setting_integration_b)
            trashIcon.setImageResource(R.drawable.setting_trash_b)
            tipsIcon.setImageResource(R.drawable.setting_tips_b)
            planIcon.setImageResource(R.drawable.setting_license_b)
            privacyIcon.setImageResource(R.drawable.setting_privacy_b)
            feedbackIcon.setImageResource(R.drawable.setting_suport_b)
            rateIcon.setImageResource(R.drawable.setting_rate_b)
            user.setBackgroundColor(Color.WHITE)
            appinfo.setBackgroundColor(Color.parseColor("#ebefef"))
            themeSwitch.setChecked(false)
        }
        themeSwitch.setOnCheckedChangeListener { button , _ ->
            if (operationInProgress) return@setOnCheckedChangeListener
            // Only react to a real tap. A change without a press, such as an accessibility toggle,
            // leaves the guard clear. The guard is set before isChecked is set again below, so the
            // listener call that fires returns at once.
            if (button.isPressed()) {
                operationInProgress = true
                // Inverts the current mode; the lines below read isNightMode as the new value.
                AppProperties.nightModeLiveData.value = !AppProperties.isNightMode
                themeSwitch.isChecked = AppProperties.isNightMode
                AppProperties.nightModeChanged = true
                // The copy carries the new nightMode value and is sent to AppConfigUtils.update
                // together with the key name "nightMode".
                val value = AppProperties.appConfig.copy()
                value.preferences.nightMode = AppProperties.isNightMode
                // updateTheme and recreate run before the save finishes, so the screen changes
                // theme right away even if the save later fails.
                updateTheme()
                recreate()
                AppProperties.appConfig.preferences.nightMode = AppProperties.isNightMode
                // On success, the setting is also written through the dashboard DB helper and the
                // feedback widget is restyled to match. On failure, only the failure message is
                // shown; the mode set above stays as it is.
                AppConfigUtils.update(value,arrayListOf("nightMode"),arrayListOf()) { status: Boolean, _: ErrorType ->
                    if (status) {
                        AppProperties.appConfig.preferences.nightMode = AppProperties.isNightMode
                        val dashboardDbHelper = DashboardDataManager.getDashboardDBHelper()
                        dashboardDbHelper.updateAppConfig() {}
                        val message: String = if(AppProperties.isNightMode){
                            ShakeForFeedback.setFeedbackStyle(R.style.FeedbackNightTheme)
                            // The same colour and style pairs are used in showFeedback, so the
                            // feedback screen matches whichever theme is active.
                            ShakeForFeedback.switchToDarkMode(R.color.white, R.color.black, R.color.colora)
                            getString(R.string.settingsView_apply_nightMode_successMessage)}
                        else{
                            ShakeForFeedback.setFeedbackStyle(R.style.FeedbackWhiteTheme)
                            ShakeForFeedback.switchToDarkMode(R.color.black, R.color.white, R.color.black)
                            getString(R.string.settingsView_remove_nightMode_successMessage)}
                        showMessage(message,true)
                    } else {
                        val message = getString(R.string.settingsView_themeFailed_notify)
                        showMessage(message,false)
                    }
                }
            }
        }
    }

    /**
     * Each navigation method follows the same pattern: return if an action is already running,
     * otherwise set the guard and start the screen. The guard stays set until onStart runs on the
     * way back.
     */
    private fun showAboutView() {
        if (operationInProgress) return
        operationInProgress = true
        val intent = Intent(this, AboutViewActivity::class.java)
        startActivity(intent)
    }

    private fun showDefaultDashboardView() {
        if (operationInProgress) return
        operationInProgress = true
        val intent = Intent(this, DefaultDashboardActivity::class.java)
        startActivity(intent)
    }

    private fun showTrashView() {
        if (operationInProgress) return
        operationInProgress = true
        val intent = Intent(this, TrashActivity::class.java)
        startActivity(intent)
    }

    private fun showTipsView() {
        if (operationInProgress) return
        operationInProgress = true
        val intent = Intent(this, TipsListActivity::class.java)
        startActivity(intent)
    }

    /**
     * The guard is set here as well, so no other action responds until onStart runs again. The
     * feedback style is reset for the current mode before the feedback is opened.
     */
    private fun showFeedback() {
        if (operationInProgress) return
        operationInProgress = true
        if(AppProperties.isNightMode){
            ShakeForFeedback.setFeedbackStyle(R.style.FeedbackNightTheme)
            ShakeForFeedback.switchToDarkMode(R.color.white, R.color.black, R.color.colora)
        }
        else {
            ShakeForFeedback.setFeedbackStyle(R.style.FeedbackWhiteTheme)
            ShakeForFeedback.resetToNormalMode()
        }
        ShakeForFeedback.openFeedback()
    }

    private fun showPrivacy() {
        if (operationInProgress) return
        operationInProgress = true
        val intent = Intent(this, PrivacyActivity::class.java)
        startActivity(intent)
    }

    /**
     * Called through TipsViewProtocol while the settings list scrolls; the raised elevation draws
     * a shadow under the toolbar.
     */
    override fun onScroll(){
        supportActionBar?.elevation = 10F
    }

    /**
     * Removes the elevation again and reapplies the theme-matched toolbar drawable, as onCreate
     * does.
     */
    override fun scrollStoped(){
        supportActionBar?.elevation = 0F
        if(AppProperties.isNightMode)
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.toolbarborder_black))
        else
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rectanglewith_droshadow))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The guard stops a repeated home tap from calling onBackPressed twice; super is called in
        // every case.
        if (item.itemId == android.R.id.home && !operationInProgress) {
            operationInProgress = true
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The guard stays set while sign-out runs and is cleared only in the callback, on success or
     * failure. Both the builder and the dialog are made non-cancelable, so the user cannot dismiss
     * the progress dialog before the result arrives.
     */
    private fun logout () {
        if (operationInProgress) return
        operationInProgress = true
        AppProperties.nightModeChanged = false
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view1 = inflater.inflate(R.layout.fragment_signout_dialog, null)
        builder.setView(view1)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Both branches dismiss the dialog and clear the guard; they differ only in the message
        // shown and the log line written on success.
        SessionHelperFunctions.handleSignOutUser { status ->
            if (status) {
                dialog.dismiss()
                operationInProgress = false
                val utilsObject = Utils()
                utilsObject.showMessage(getString(R.string.application_signOutSuccess))
                Log.d("OtherAppOrganizations", "Logout Success")
            } else {
                dialog.dismiss()
                operationInProgress = false
                val utilsObject = Utils()
                utilsObject.showMessage(getString(R.string.application_signOutFailure))
            }
        }
    }

    /**
     * status is passed to the snackbar to pick its success or failure look. When make returns
     * null, ?. skips show and nothing is displayed.
     */
    fun showMessage(message: String, status: Boolean) {
        val snackbar = SimpleCustomSnackbar.make(message, status)
        snackbar?.show()
    }
}
