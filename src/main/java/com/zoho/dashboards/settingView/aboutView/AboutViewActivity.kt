/*
 * Builds the About screen: a toolbar whose background and back icon follow night mode, then an app
 * name, a description and a key-feature list chosen by build type. onCreate must bind the views
 * before setUpViews runs, because every text and adapter assignment goes through those nullable
 * fields. The key points come from two string resources split on newlines, and the adapter pairs
 * the nth title with the nth value.
 */
package com.zoho.dashboards.settingView.aboutView

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity

class AboutViewActivity : BaseActivity() {

    private var aboutViewLogoView : ImageView? = null
    private var appTitleLabel : TextView? = null
    var appDescriptionText : TextView? = null
    private var keyFeatureLabel : TextView? = null
    var keyPointsListView : RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about_view)

        val actionBar = findViewById<Toolbar>(R.id.aboutViewToolBar)
        val backButton = findViewById<ImageView>(R.id.aboutViewBackIcon)
        // The back icon hands off to the system back handling, so it acts like the hardware back
        // key.
        backButton.setOnClickListener { onBackPressed() }
        setSupportActionBar(actionBar)
        // With zero elevation and no title, the drawable background set below gives the bar its
        // look.
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (AppProperties.isNightMode()) {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.toolbarborder_black)
            )
            backButton.setImageResource(R.drawable.back_bhite)
        }
        else {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.rectanglewith_droshadow)
            )
            backButton.setImageResource(R.drawable.back_black)
        }

        aboutViewLogoView = findViewById<ImageView>(R.id.aboutViewLogoImageView)
        appTitleLabel = findViewById<TextView>(R.id.appTitleLabel)
        appDescriptionText = findViewById<TextView>(R.id.appDescriptionText)
        keyFeatureLabel = findViewById<TextView>(R.id.keyFeatureLabel)
        keyPointsListView = findViewById<RecyclerView>(R.id.aboutVieyKeyPointsListView)

        setUpViews()
    }

    fun setUpViews(){
        appTitleLabel?.visibility = View.VISIBLE
        // Only the isAnalyticsPlus build swaps the logo, and other build types keep the layout's
        // image.
        with (AppProperties.getBuildType()){
            if(isAnalyticsPlus()){
                if(AppProperties.isNightMode())
                    aboutViewLogoView?.setImageResource(R.drawable.zohodashboards_icon)
                else
                    aboutViewLogoView?.setImageResource(R.drawable.analytics_plus_black)
            }
        }

        // Dashboard is checked before Analytics. Any other build type hides the title label but
        // still yields an app name, which is used in the description and the section title.
        val aboutViewAppName = when {
            AppProperties.getBuildType().isDashboard() -> getString(R.string.aboutView_Dashboards_AppName)
            AppProperties.getBuildType().isAnalytics() -> getString(R.string.aboutView_ZA_Dashboards_AppName)
            else -> {
                appTitleLabel?.visibility = View.GONE
                getString(R.string.aboutView_APlus_Dashboards_AppName)
            }
        }

        // Uses the same precedence as the app name and feeds both the description and the
        // key-point values.
        val aboutViewServerName = when {
            AppProperties.getBuildType().isDashboard() -> getString(R.string.aboutView_dashboards_ServerName)
            AppProperties.getBuildType().isAnalytics() -> getString(R.string.aboutView_ZA_Dashboards_ServerName)
            else -> getString(R.string.aboutView_APlus_Dashboards_ServerName)
        }

        appTitleLabel?.text = aboutViewAppName
        appDescriptionText?.text = getString(R.string.aboutView_appDescription,aboutViewAppName,aboutViewServerName)
        keyFeatureLabel?.text = getString(R.string.aboutView_keyPointsSection_Title,aboutViewAppName)
        // Titles and values are split on newlines and matched by position, so three lines in each
        // give three rows. The number of rows follows the title list.
        val keyPointsTitle = getString(R.string.aboutView_keyPoints_Title).split("\n")
        val keyPointsValue = getString(R.string.aboutView_keyPoints_Value,aboutViewServerName).split("\n")


        val adapter = AboutViewKeyPointsAdapter(keyPointsTitle, keyPointsValue)

        val layoutManager = LinearLayoutManager(this)
        keyPointsListView?.adapter = adapter
        keyPointsListView?.layoutManager = layoutManager


    }
}
