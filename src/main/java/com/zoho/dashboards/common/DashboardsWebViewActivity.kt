/*
 * Screen that shows a web page under a themed toolbar, with the address and title taken from the
 * "url" and "title" intent extras. The title goes into its own TextView, and both the back icon
 * and the toolbar home item close the screen through onBackPressed.
 */
package com.zoho.dashboards.common

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.dashboards.R

@Keep
class DashboardsWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val intent = intent
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        val toolbar = findViewById<Toolbar>(R.id.webViewToolBar)
        val backIcon = findViewById<ImageView>(R.id.webBackIcon)
        val webTitle = findViewById<TextView>(R.id.webTitle)
        webTitle.text = title
        backIcon.setOnClickListener {
            onBackPressed()
        }

        setSupportActionBar(toolbar)
        // The title is shown in webTitle, so the action bar's own title is hidden and its
        // elevation is set to zero.
        if (supportActionBar != null) {
            supportActionBar!!.elevation = 0f
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // Night mode uses the dark toolbar background with the light back icon. Otherwise it uses
        // the light background with the dark icon.
        if (AppProperties.isNightMode) {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.toolbarborder_black
                )
            )
            backIcon.setImageResource(R.drawable.back_bhite)
        } else {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rectanglewith_droshadow
                )
            )
            backIcon.setImageResource(R.drawable.back_black)
        }

        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        // Passing true also clears cached files on disk, so each opening fetches the page again.
        webView.clearCache(true)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }

        // With no "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            // The address first goes through the accounts SDK's transformURL. When that returns
            // null, the raw address is loaded as given.
            var trasformedUrl = IAMOAuth2SDK.getInstance(AppDelegate.getInstance()).transformURL(url)
            webView.loadUrl(
                trasformedUrl
                    ?: url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the screen, and super's result is still returned for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
