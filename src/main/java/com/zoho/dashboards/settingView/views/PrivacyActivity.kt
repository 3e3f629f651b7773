/*
 * Shows the privacy settings screen. It themes the toolbar, back icon, background and separators
 * by night mode. It copies the analytics library's shake-for-feedback, crash-reporting,
 * usage-statistics and anonymous-tracking states into switches, and writes the user's toggles back
 * to the library. onCreate sets up the toolbar once, while onStart re-reads every library state
 * and re-themes the screen, so returning to it picks up changes. Each switch listener acts only
 * while its switch is pressed, and showAnonymously ties the anonymous-tracking card's visibility
 * to the crash and statistics switches.
 */
package com.zoho.dashboards.settingView.views

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardsWebViewActivity
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import com.zoho.zanalytics.ShakeForFeedback
import com.zoho.zanalytics.ZAnalytics

class PrivacyActivity : BaseActivity() {

    /**
     * Set from ViewModelProvider in onCreate. Because it is lateinit, reading it before then
     * throws.
     */
    lateinit var presenter: SettingPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        presenter = ViewModelProvider(this).get(SettingPresenter::class.java)
        val toolbar = findViewById<Toolbar>(R.id.privacyToolBar)
        val backbtn  = findViewById<ImageView>(R.id.privacyBackIcon)
        // The back icon and the toolbar home item both end in onBackPressed.
        backbtn.setOnClickListener {
            this@PrivacyActivity.onBackPressed()
        }
        setSupportActionBar(toolbar)
        // With no elevation and no title, the toolbar shows only the themed background drawable
        // set below.
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (AppProperties.isNightMode())
        {
            // Night mode pairs the black border drawable with the back_bhite icon. Day mode pairs
            // the drop-shadow drawable with back_black.
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.toolbarborder_black))
            backbtn.setImageResource(R.drawable.back_bhite)
        }
        else
        {
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.rectanglewith_droshadow))
            backbtn.setImageResource(R.drawable.back_black)
        }

    }

    /**
     * This runs on every start, not just the first. Theme colours and switch states are re-read
     * from current settings each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()

        val layout = findViewById<ConstraintLayout>(R.id.privacyLayout)
        if (AppProperties.isNightMode())
        {
            layout.setBackgroundColor(Color.parseColor("#141516"))
        }
        else
        {
            layout.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // All six separator views get the same colour for the current mode.
        val view = findViewById<View>(R.id.view)
        val view2 = findViewById<View>(R.id.view2)
        val view3 = findViewById<View>(R.id.view3)
        val view4 = findViewById<View>(com.zoho.aplusdashboards.R.id.view4)
        val view5 = findViewById<View>(com.zoho.aplusdashboards.R.id.view5)
        val view6 = findViewById<View>(R.id.view6)

        if (AppProperties.isNightMode())
        {
            view.setBackgroundColor(Color.parseColor("#202020"))
            view2.setBackgroundColor(Color.parseColor("#202020"))
            view3.setBackgroundColor(Color.parseColor("#202020"))
            view4.setBackgroundColor(Color.parseColor("#202020"))
            view5.setBackgroundColor(Color.parseColor("#202020"))
            view6.setBackgroundColor(Color.parseColor("#202020"))
        }
        else
        {
            view.setBackgroundColor(Color.parseColor("#ebefef"))
            view2.setBackgroundColor(Color.parseColor("#ebefef"))
            view3.setBackgroundColor(Color.parseColor("#ebefef"))
            view4.setBackgroundColor(Color.parseColor("#ebefef"))
            view5.setBackgroundColor(Color.parseColor("#ebefef"))
            view6.setBackgroundColor(Color.parseColor("#ebefef"))
        }

        val screenshotswitch = findViewById<SwitchCompat>(R.id.screenshotswitch)
        val feedbackswitch = findViewById<SwitchCompat>(R.id.feedbackswitch)
        val crashReportswitch = findViewById<SwitchCompat>(R.id.crashReportswitch)
        val statisticswitch = findViewById<SwitchCompat>(R.id.statisticswitch)
        val sendanamausswitch = findViewById<SwitchCompat>(R.id.sendanamausswitch)


        // The screenshot option is always shown as on and cannot be toggled.
        screenshotswitch.apply {
            isEnabled = false
            isChecked = true
        }
        var shakeForFeedbackOn = ShakeForFeedback.isShakeForFeedbackOn()
        if (shakeForFeedbackOn)
        {
            feedbackswitch.isChecked = true
        }
        // isPressed tells a user tap apart from programmatic isChecked changes. For example, on a
        // later onStart a listener from the earlier run is still attached when isChecked is set,
        // and without this check it would call back into the library.
        feedbackswitch.setOnCheckedChangeListener { button, isCheked ->
            if(button.isPressed)
            {
                if (isCheked)
                {
                    ShakeForFeedback.switchOn()
                }
                else
                {
                    ShakeForFeedback.switchOff()
                }
            }
        }
        val crashCheck = ZAnalytics.getCrashReportingStatusForCurrentUser()
        if (crashCheck)
        {
            crashReportswitch.isChecked = true
        }
        // After the library is updated, showAnonymously re-checks the card. For example,
        // unchecking crash reports while statistics is off hides the anonymous-tracking card.
        crashReportswitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed)
            {
                if (isChecked)
                {
                    ZAnalytics.reportCrashForCurrentUser()
                }
                else
                {
                    ZAnalytics.dontReportCrashForCurrentUser()
                }
                this.showAnonymously()
            }
        }
        val ischeckstat = ZAnalytics.isEnabled()
        if (ischeckstat)
        {
            statisticswitch.isChecked = true
        }
        // enable and disable take the app delegate cast to Application. A change here also
        // re-checks the anonymous card.
        statisticswitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed)
            {
                if (isChecked)
                {
                    ZAnalytics.enable(AppDelegate.getInstance() as Application)
                }
                else
                {
                    ZAnalytics.disable(AppDelegate.getInstance() as Application)
                }
                this.showAnonymously()
            }
        }

        // Anonymous tracking matters only when crash reports or statistics are on. Otherwise the
        // switch state is not read here, and showAnonymously below hides its card.
        if (ZAnalytics.isEnabled() || ZAnalytics.getCrashReportingStatusForCurrentUser())
        {
            // The switch shows whether the current user's email is tracked anonymously.
            val zUser: ZAnalytics.User = ZAnalytics.getUserInstance()
            val usercheck = zUser.isUserTrackedAnonymously(zUser.currentUserEmail)
            sendanamausswitch.isChecked = usercheck
        }
        sendanamausswitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed)
            {
                // The user instance is fetched again on each toggle rather than kept from setup.
                val zUser: ZAnalytics.User = ZAnalytics.getUserInstance()
                if (isChecked)
                {
                    zUser.trackAnonymously()
                }
                else
                {
                    zUser.trackWithEmailId()
                }
            }
        }

        // Runs once after all switches are restored, so the card's first visibility matches their
        // states.
        showAnonymously()


        val termsofcards = findViewById<CardView>(R.id.termsodservicecard)
        termsofcards.setOnClickListener {

            openWebView(getString(R.string.privacyView_termsOfService_text), AppProperties.termsOfServiceUrl)
        }
        // The terms-of-service card is hidden for on-premise sign-ins and shown otherwise. Setting
        // both cases makes visibility independent of the layout default.
        if (SessionHelperFunctions.isOnPremiseUserSignedIn()) {
            termsofcards.visibility = View.GONE
        } else
        { termsofcards.visibility = View.VISIBLE}
        val privatepolicy = findViewById<CardView>(R.id.privacypolicycard)
        privatepolicy.setOnClickListener {
            openWebView(getString(R.string.settingsView_privacyPolicy), AppProperties.privcyPolicyUrl)
        }
    }

    /**
     * The home item is handled like the back icon. The superclass is still called, and its result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
        {
            this@PrivacyActivity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the switches' UI states, not the library. Inside a listener it therefore sees the
     * value the user just toggled.
     */
    private fun showAnonymously()
    {
        val show = findViewById<CardView>(R.id.sendanamausCard)
        val crashReportswitch = findViewById<SwitchCompat>(R.id.crashReportswitch)
        val statisticswitch = findViewById<SwitchCompat>(R.id.statisticswitch)

        if (crashReportswitch.isChecked || statisticswitch.isChecked)
        {
            show.visibility = View.VISIBLE
        }
        else
        {
            show.visibility = View.GONE
        }
    }
    /**
     * Opens the shared web view activity, passing the page title and address as the "title" and
     * "url" extras.
     */
    private fun openWebView(title: String, url:String)
    {
        val intent = Intent(this@PrivacyActivity, DashboardsWebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra(
                "url",
                url
            )
        }
        startActivity(intent)
    }
}
