/*
 * Runs the sign-in screen, offering cloud sign-in or an on-premise connection typed as one web
 * address or as a separate host and port. onCreate binds the views, wires the toggles and text
 * watchers, resets session state, cancels requests and clears the local database, then picks cloud
 * or on-premise and calls updateLayoutView. Each sign-in path starts with hideButton, which locks
 * the form behind a loading animation, and each failure ends in showButton. The on-premise path
 * builds the shared host field, then runs a trust check, an optional SSL consent dialog answered
 * in option, build validation, an OAuth details request and the on-premise sign-in.
 */
package com.zoho.dashboards.launcher.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.AppUpdateActivity
import com.zoho.dashboards.common.CallBack
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.HTTPMethod
import com.zoho.dashboards.common.NetworkHandler
import com.zoho.dashboards.common.OnPremiseRequestUtil
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.TargetType
import com.zoho.dashboards.dataModals.DeviceType
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the CallBack for the SSL consent dialog: option receives the user's answer, so host must
 * still hold the URL that was checked when that answer arrives.
 */
class LoginActivity : AppUpdateActivity(), CallBack {
    private var loginContentView : ConstraintLayout? = null
    // showing Analytics+ Welcome Text at top of Login Screen
    private var analyticsPlusWelcomeTextView: TextView? = null
    // welcome label at top of sign in view
    private var welcomeLabel: TextView? = null
    // shown only for on-premise
    private var tabContainer: LinearLayout? = null
    private var websiteAddressTab: TextView? = null
    private var hostNameTab: TextView? = null
    private var webAddressInput: EditText? = null
    private var hostNameInput: EditText? = null
    private var portNameInput: EditText? = null
    private var loginInContainer: ConstraintLayout? = null
    // clear buttons of text-fields
    private var webAddressInputClear: ImageButton? = null
    private var hostNameInputClear: ImageButton? = null
    private var portNameInputClear: ImageButton? = null
    // one of those will be visible at a time
    private var websiteHostErrorMessage: TextView? = null
    private var portErrorMessage: TextView? = null

    private var loadingImageContainer: LinearLayout? = null
    private var signInButton: TextView? = null
    private var domainLabel: TextView? = null
    private var bottomContainer : LinearLayout? = null
    private var centerImageView: ImageView?= null


    /**
     * Set true only when the cloud sign-in view is opened, and cleared in its callback; onRestart
     * reads it to unlock the form if that callback has not run.
     */
    private var isSignInStarted = false
    /**
     * Chooses which on-premise inputs are shown and read: true uses webAddressInput, false uses
     * hostNameInput plus portNameInput. The tab listeners flip it only when the other tab is
     * tapped.
     */
    var isWebAddress = true // other than HostName and Port (only applicable for on-premise)
    /**
     * Decides which button action and labels updateLayoutView installs; toggled by domainLabel and
     * first set from the build type or the last login domain.
     */
    var isCloud = true // other than onPremise
    var host = ""
    /**
     * One instance serves input validation, the URL trust check and build validation for every
     * attempt.
     */
    private val onPremiseUtils = OnPremiseRequestUtil()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Night mode is forced and the theme updated before setContentView, so the layout is
        // inflated under that theme.
        AppProperties.nightModeLiveData.value=true
        updateTheme()
        setContentView(R.layout.activity_login)
        this.loginInContainer = findViewById(R.id.loginInContainer)
        this.loginContentView = findViewById(R.id.loginContentView)
        this.analyticsPlusWelcomeTextView = findViewById(R.id.analyticsPlusWelcomeTextView)
        this.welcomeLabel = findViewById(R.id.welcomeTextView)
        this.tabContainer = findViewById(R.id.tabContainer)
        this.websiteAddressTab = findViewById(R.id.websiteAddress)
        this.hostNameTab = findViewById(R.id.hostName)
        this.webAddressInput = findViewById(R.id.addressInput)
        this.hostNameInput = findViewById(R.id.hostnameInput)
        this.portNameInput = findViewById(R.id.portInput)
        this.webAddressInputClear = findViewById(R.id.addressInputClear)
        this.hostNameInputClear = findViewById(R.id.hostInputClear)
        this.portNameInputClear = findViewById(R.id.portInputClear)
        this.websiteHostErrorMessage = findViewById(R.id.websiteHostErrorMessage)
        this.portErrorMessage = findViewById(R.id.portErrorMessage)
        this.loadingImageContainer = findViewById(R.id.loadingImageContainer)
        this.signInButton = findViewById(R.id.signInButton)
        this.domainLabel = findViewById(R.id.domainLabel)
        this.bottomContainer = findViewById(R.id.switchOnPremise)
        this.centerImageView = findViewById(R.id.loadingImageView)

        // All three inputs get the same background drawable built from the login text-field color.
        webAddressInput?.background = DrawableUtils.getDrawable(null, null, this.getColor(R.color.LoginEditTextBg), 5.0)
        hostNameInput?.background = DrawableUtils.getDrawable(null, null, this.getColor(R.color.LoginEditTextBg), 5.0)
        portNameInput?.background = DrawableUtils.getDrawable(null, null, this.getColor(R.color.LoginEditTextBg), 5.0)

        supportActionBar?.hide()

        // On devices other than phones, the content view is centered vertically by applying a
        // vertical bias of 0.5 through a cloned ConstraintSet; if loginContentView is null, the id
        // falls back to 0.
        if (AppProperties.deviceType != DeviceType.SmartPhones) {
            var set = ConstraintSet()
            set.clone(loginInContainer)
            val transition = AutoTransition()
            transition.duration = 300
            transition.interpolator = AccelerateDecelerateInterpolator()
            set.setVerticalBias(loginContentView?.id?:0,0.5f)
            set.applyTo(loginInContainer)
        }
        // Switching between cloud and on-premise hides the keyboard first, then rebuilds the
        // layout, which also reloads the saved on-premise values into the inputs.
        domainLabel?.setOnClickListener{
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            isCloud = !isCloud
            updateLayoutView()
        }
        websiteAddressTab?.setOnClickListener{
            // Tapping the tab that is already selected returns early, so updateLayoutView does not
            // reset the inputs.
            if (isWebAddress)return@setOnClickListener
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            isWebAddress = true
            updateLayoutView()
        }
        hostNameTab?.setOnClickListener{
            if (isWebAddress.not())return@setOnClickListener
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            isWebAddress = false
            updateLayoutView()
        }
        // The clear button shows only for non-empty text outside cloud mode, and any edit hides
        // both error messages. Unlike the host and port watchers, this one does not check
        // isWebAddress.
        webAddressInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                webAddressInputClear?.visibility = if( s.toString() == "" || isCloud) View.INVISIBLE else View.VISIBLE
                hideErrorMessages()
            }
        })
        hostNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Hidden while the field is empty, in cloud mode, or while the web address tab is
                // selected. Only the host error is hidden here, so a port error stays visible.
                hostNameInputClear?.visibility = if( s.toString() == "" || isCloud || isWebAddress) View.INVISIBLE else View.VISIBLE
                websiteHostErrorMessage?.visibility = View.INVISIBLE

            }
        })
        portNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Same visibility rule as the host field; editing the port hides only the port
                // error.
                portNameInputClear?.visibility = if( s.toString() == "" || isCloud || isWebAddress) View.INVISIBLE else View.VISIBLE
                this@LoginActivity.portErrorMessage?.visibility = View.INVISIBLE
            }
        })
        // Each time this screen is created, the domain URL and default-workspace flag are reset,
        // in-progress requests are cancelled and the local database is cleared. The clear takes a
        // callback that only logs, and onCreate does not wait for it.
        AppProperties.domainURL = null
        AppProperties.showDefaultWorkspace = true
        // Stop All the API Calls
        NetworkHandler.cancelInProgressRequests()
        // Clear All the local Db entries
        DashboardDataManager.dashboardDBHelper.clearDB {
            Log.i("DB", "DB Cleared")
        }
        // For builds where isDashboardOrAnalyticsPlus holds, cloud mode is on exactly when
        // isDashboard holds, the bottom switch stays hidden, and the welcome text shows only when
        // isAnalyticsPlus holds. Other builds start in cloud mode only when the last login domain
        // is exactly "Cloud".
        if (AppProperties.buildType.isDashboardOrAnalyticsPlus()) {
            this.analyticsPlusWelcomeTextView?.visibility = if(AppProperties.buildType.isAnalyticsPlus())View.VISIBLE else View.INVISIBLE
            this.isCloud = AppProperties.buildType.isDashboard()
            bottomContainer?.visibility = View.INVISIBLE
        } else {
            this.isCloud = SessionHelperFunctions.lastLoginDomain == "Cloud"
            bottomContainer?.visibility = View.VISIBLE
        }
        // Runs last, so the layout reflects the chosen mode and the saved on-premise values.
        updateLayoutView()
    }

    override fun onRestart() {
        super.onRestart()
        // if a sign-in was started and the user came back without finishing it, restore the button
        Timer().schedule(object : TimerTask(){
            // Runs 3000 ms after onRestart on the Timer's own thread, which is why the UI work is
            // posted through runOnUiThread. If the cloud sign-in callback has not cleared
            // isSignInStarted by then, the form is unlocked.
            override fun run() {
                runOnUiThread{
                    if (this@LoginActivity.isSignInStarted) {
                        this@LoginActivity.isSignInStarted = false
                        this@LoginActivity.showButton()
                    }
                }
            }
        }, 3000)

    }


    fun setLastSetValues() {
        if (SessionHelperFunctions.lastOnPermiseHost != "") {
            webAddressInput?.setText(SessionHelperFunctions.lastOnPermiseHost, TextView.BufferType.EDITABLE)
            var hostPort = this.webAddressInput?.text.toString()
            if (hostPort.lowercase().startsWith("https://")) {
                hostPort = hostPort.removeRange(0, "https://".length)
            }
            val host:String
            val port:String
            val hostPortSplit = hostPort.split(":")
            host = hostPortSplit.getOrNull(0) ?: ""
            port = hostPortSplit.getOrNull(1) ?: ""
            //  set host and port separately (the first one just before ":" is host and the second one after ":" is port)
            hostNameInput?.setText("https://$host", TextView.BufferType.EDITABLE)
            portNameInput?.setText(port, TextView.BufferType.EDITABLE)
        } else {
            webAddressInput?.setText("", TextView.BufferType.EDITABLE)
            hostNameInput?.setText("", TextView.BufferType.EDITABLE)
            portNameInput?.setText("", TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Rebuilds the screen for the current isCloud and isWebAddress. It reloads the saved values
     * first, which fires the text watchers. It then forces all clear buttons invisible and shows
     * again only those whose field has text, so the final visibility does not depend on the
     * watchers. Text that was typed but not saved is replaced each time this runs.
     */
    fun updateLayoutView() {
        setLastSetValues()
        webAddressInputClear?.visibility = View.INVISIBLE
        hostNameInputClear?.visibility = View.INVISIBLE
        portNameInputClear?.visibility = View.INVISIBLE

        if (this.isCloud.not()) {
            // Clear listeners are set again on every on-premise rebuild. Emptying a field fires
            // its watcher, which hides that clear button.
            webAddressInputClear?.setOnClickListener { webAddressInput?.setText("", TextView.BufferType.EDITABLE) }
            hostNameInputClear?.setOnClickListener { hostNameInput?.setText("", TextView.BufferType.EDITABLE) }
            portNameInputClear?.setOnClickListener { portNameInput?.setText("", TextView.BufferType.EDITABLE) }

            this.signInButton?.text = getString(R.string.loginView_connectButton_text)
            // The button's action is replaced on each rebuild, so it always matches the current
            // mode.
            this.signInButton?.setOnClickListener { onPremiseSignInTapped() }
            this.domainLabel?.text = getString(R.string.loginView_cloudLabel)
            this.welcomeLabel?.visibility = View.INVISIBLE
            this.tabContainer?.visibility =  View.VISIBLE
            if (isWebAddress) {
                if (webAddressInput?.text.toString() != "")  webAddressInputClear?.visibility = View.VISIBLE
                this.webAddressInput?.visibility = View.VISIBLE
                this.hostNameInput?.visibility = View.INVISIBLE
                this.portNameInput?.visibility = View.INVISIBLE
                // The selected tab gets the highlight drawable and selection text color; the other
                // tab loses its background and takes the deselection color.
                websiteAddressTab?.background = getDrawable(R.drawable.login_switch_left_selection)
                hostNameTab?.background = null
                websiteAddressTab?.setTextColor(getColor(R.color.LoginSwitchSelectionText))
                hostNameTab?.setTextColor(getColor(R.color.LoginSwitchDeselectionText))
            } else{
                if (hostNameInput?.text.toString() != "") hostNameInputClear?.visibility = View.VISIBLE
                if (portNameInput?.text.toString() != "") portNameInputClear?.visibility = View.VISIBLE
                this.webAddressInput?.visibility = View.INVISIBLE
                this.hostNameInput?.visibility = View.VISIBLE
                this.portNameInput?.visibility = View.VISIBLE
                websiteAddressTab?.background = null
                hostNameTab?.background = getDrawable(R.drawable.login_switch_right_selection)
                websiteAddressTab?.setTextColor(getColor(R.color.LoginSwitchDeselectionText))
                hostNameTab?.setTextColor(getColor(R.color.LoginSwitchSelectionText))
            }
        }
        else{
            // In cloud mode, the tab row and all three inputs are hidden and the welcome label is
            // shown.
            this.signInButton?.text = getString(R.string.loginView_signInButton_title)
            this.signInButton?.setOnClickListener { cloudSignInTapped() }
            this.domainLabel?.text = getString(R.string.loginView_onpremiseLabel)
            this.welcomeLabel?.visibility = View.VISIBLE
            this.tabContainer?.visibility =  View.INVISIBLE
            this.webAddressInput?.visibility = View.INVISIBLE
            this.hostNameInput?.visibility = View.INVISIBLE
            this.portNameInput?.visibility = View.INVISIBLE
        }
    }

    private fun hideErrorMessages() {
        websiteHostErrorMessage?.visibility = View.INVISIBLE
        portErrorMessage?.visibility = View.INVISIBLE
    }

    /**
     * Locks the form while a request runs: tabs, inputs and clear buttons are disabled, the button
     * is swapped for the loading container, and the loading image starts the login animation. The
     * bottom switch is hidden for any build where isDashboard does not hold.
     */
    private fun hideButton() {
        if (AppProperties.buildType.isDashboard().not()) bottomContainer?.visibility = View.INVISIBLE
        this.websiteAddressTab?.isEnabled = false
        this.hostNameTab?.isEnabled = false
        this.webAddressInput?.isEnabled = false
        this.hostNameInput?.isEnabled = false
        this.portNameInput?.isEnabled = false
        this.webAddressInputClear?.isEnabled = false
        this.hostNameInputClear?.isEnabled = false
        this.portNameInputClear?.isEnabled = false
        this.signInButton?.visibility = View.INVISIBLE
        this.loadingImageContainer?.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.login_animation)
        this.centerImageView?.startAnimation(animation)

    }

    /**
     * Undoes hideButton. Every failure path calls it so the form is usable again; it stops the
     * animation and re-enables all controls.
     */
    internal fun showButton() {
        // the on-premise switch at the bottom is shown only for builds other than Dashboards and Analytics+
        if (AppProperties.buildType.isDashboardOrAnalyticsPlus().not()) bottomContainer?.visibility = View.VISIBLE
        this.websiteAddressTab?.isEnabled = true
        this.hostNameTab?.isEnabled = true
        this.webAddressInput?.isEnabled = true
        this.hostNameInput?.isEnabled = true
        this.portNameInput?.isEnabled = true
        this.webAddressInputClear?.isEnabled = true
        this.hostNameInputClear?.isEnabled = true
        this.portNameInputClear?.isEnabled = true
        this.centerImageView?.clearAnimation()
        this.signInButton?.visibility = View.VISIBLE
        this.loadingImageContainer?.visibility = View.INVISIBLE
    }

    /**
     * SimpleCustomSnackbar.make returns a nullable value, and nothing is shown when it is null.
     */
    fun showMessage(message: String) {
        val snackbar : SimpleCustomSnackbar? = SimpleCustomSnackbar.make(message,false)
        snackbar?.show()
        return
    }

    /**
     * Opens LauncherActivity and finishes this activity, so back navigation does not return to the
     * login form.
     */
    internal fun loadMainView() {
        this@LoginActivity.startActivity(Intent(this@LoginActivity, LauncherActivity::class.java))
        this@LoginActivity.finish()
    }

    /**
     * If a cloud user is already signed in, the sign-in view is skipped and the main view opens
     * directly. Otherwise the callback clears isSignInStarted. On success it restores the default
     * target type and opens the main view on the UI thread; on failure it unlocks the form.
     */
    private fun cloudSignInTapped() {
        this.hideButton()
        if (SessionHelperFunctions.isCloudUserSignedIn() === false) {
            this.isSignInStarted = true
            SessionHelperFunctions.openCloudSignInView { isSuccess: Boolean, _: ErrorType ->
                this.isSignInStarted = false
                if (isSuccess) {
                    AppProperties.targetType = AppProperties.defaultTargetType
                    this@LoginActivity.runOnUiThread {
                        this@LoginActivity.loadMainView()
                    }
                } else {
                    this@LoginActivity.showButton()
                }
            }
        } else {
            this.loadMainView()
        }
    }

    private fun onPremiseSignInTapped() {
        this.hideErrorMessages()
        this.host = ""
        this.hideButton()
        if (this.isWebAddress) {
            var hostPort = this.webAddressInput?.text.toString()
            if (hostPort.isEmpty()) {
                this.websiteHostErrorMessage?.text = getString(R.string.loginView_invalidWebaddress)
                this.websiteHostErrorMessage?.visibility = View.VISIBLE
                this.showButton()
                return
            }
            if (hostPort.lowercase().startsWith("https://")) {
                hostPort = hostPort.removeRange(0, "https://".length)
            }
            // Check for Port is present or not
            val host:String
            val port:String?
            val hostPortSplit = hostPort.split(":")
            if (hostPortSplit.count() == 1) {
                host = hostPortSplit[0]
                if (this.onPremiseUtils.isValidSiteAddress(host) === false) {
                    this.websiteHostErrorMessage?.text = getString(R.string.loginView_invalidWebaddress)
                    this.websiteHostErrorMessage?.visibility = View.VISIBLE
                    this.showButton()
                    return
                }
                this.host = "https://$host"
            }
            // If Port is present
            else if (hostPortSplit.count() == 2) {
                host = hostPortSplit[0]
                port = hostPortSplit[1]
                if (this.onPremiseUtils.isValidSiteAddress(host) === false || this.onPremiseUtils.isValidPort(port) === false) {
                    this.websiteHostErrorMessage?.text = getString(R.string.loginView_invalidWebaddress)
                    this.websiteHostErrorMessage?.visibility = View.VISIBLE
                    this.showButton()
                    return
                }
                this.host = "https://$host:$port"
            }
            // If more than one colon is present
            else {
                this.websiteHostErrorMessage?.text = getString(R.string.loginView_invalidWebaddress)
                this.websiteHostErrorMessage?.visibility = View.VISIBLE
                this.showButton()
                return
            }

        } else {

            var hostPort = this.hostNameInput?.text.toString()
            val port = this.portNameInput?.text.toString()
            if (hostPort.lowercase().startsWith("https://")) {
                hostPort = hostPort.removeRange(0, "https://".length)
            }
            if (hostPort.isEmpty() || this.onPremiseUtils.isValidSiteAddress(hostPort) === false) {
                this.websiteHostErrorMessage?.text = getString(R.string.loginView_invalidHost)
                this.websiteHostErrorMessage?.visibility = View.VISIBLE
                this.showButton()
                return
            }
            // A port made only of whitespace counts as blank and skips port validation.
            if (port.isBlank() == false && this.onPremiseUtils.isValidPort(port) === false) {
                this.portErrorMessage?.text = getString(R.string.loginView_invalidPort)
                this.portErrorMessage?.visibility = View.VISIBLE
                this.showButton()
                return
            }
            // If Port is present
            this.host = "https://$hostPort" + if (port.isBlank() == false) ":$port" else ""
        }
        // The trust check reports through one of three callbacks. If no consent is needed, it goes
        // straight to validateBuild. If consent is needed, it shows the SSL dialog, whose answer
        // arrives in option. A host error shows a dialog for HostNotFound, or a snackbar for other
        // errors that have a message, and then unlocks the form.
        this.onPremiseUtils.checkIfTrustedUrl(host, this,
                object : OnPremiseRequestUtil.UrlTrustCallBack {
                    override fun proceedWithOutConsent() {
                        this@LoginActivity.validateBuild(this@LoginActivity.host)
                    }

                    override fun askConsentAndProceed() {
                        this@LoginActivity.showConsentDialog()
                    }

                    override fun errorInHostName(error: ErrorType) {
                        when (error) {
                            ErrorType.HostNotFound -> this@LoginActivity.showUnknownHost()
                            else -> {
                                // getErrorMessage may return null; then no message is shown, but
                                // the form is still unlocked below.
                                val message = DashboardUtils.getErrorMessage(error)
                                if (message != null) {
                                    this@LoginActivity.showMessage(message)
                                }
                            }
                        }
                        this@LoginActivity.showButton()
                    }
                })
    }

    fun showUnknownHost() {
        DialogUtils.showOnPremiseAlertView(
                this,
                this.getString(R.string.loginView_unknownHost_text),
                this.getString(R.string.loginView_hostNotFoundMessage)
        ) { }
    }

    /**
     * Passes this activity as the CallBack, so the user's choice comes back through option.
     */
    fun showConsentDialog() {
        DialogUtils.showOnPremiseSSLConsentAlertView(this, this.host, this)
    }

    /**
     * Answer from the SSL consent dialog: proceeding continues with the stored host, and declining
     * unlocks the form.
     */
    override fun option(proceed: Boolean) {
        if (proceed) {
            this.validateBuild(this.host)
        } else {
            this.showButton()
        }
    }

    /**
     * Runs build validation for host and uses only its final result; the success and non-support
     * handlers passed here do nothing. When validation passes, it requests the server's OAuth
     * client details and opens the on-premise sign-in with them. The target type is set to
     * OnPremise before that sign-in and restored to the default if it fails; success opens the
     * main view.
     */
    fun validateBuild(host: String) {
        this.onPremiseUtils.buildValidation(host,
                success@{
                }, onPremiseNonSupport@{
                }, null)
        { isSuccess: Boolean ->
            if (isSuccess) run {
                // fetch the OAuth client details
                val url = host + "/ipreports/getOAuthDetails?isDashboardsApp=true"
                val it = NetworkHandler()
                it.sendOnPremiseRequestWith(url, HTTPMethod.GET) { data: JSONObject?, _, error ->
                    if (error != ErrorType.None) run {
                        // A request error shows the unknown-host dialog for HostNotFound, or a
                        // generic connection dialog otherwise, and unlocks the form in both cases.
                        if (error == ErrorType.HostNotFound) run {
                            this@LoginActivity.showUnknownHost()
                        } else {
                            DialogUtils.showOnPremiseAlertView(this@LoginActivity,
                                    getString(R.string.loginView_connectionError),
                                    getString(R.string.loginView_unableToFetchServerDetails)) { }
                        }
                        this@LoginActivity.showButton()
                    } else {
                        // The data is parsed again from its string form, and only the nested
                        // response object is read. If that object or either key is missing, the
                        // client id and secret fall back to empty strings.
                        val res = JSONObject(data?.toString()?:"")
                                .optJSONObject("response")
                        val clientId = res?.optString("client_id") ?: ""
                        val clientSecret = res?.optString("client_secret") ?: ""
                        AppProperties.targetType = TargetType.OnPremise
                        SessionHelperFunctions.openOnPremiseSignInView(host, clientId, clientSecret) { signInSuccess: Boolean, _: ErrorType ->
                        if (signInSuccess) run {
                            this@LoginActivity.loadMainView()
                        } else {
                            AppProperties.targetType = AppProperties.defaultTargetType
                            this@LoginActivity.showButton()
                        }
                        }
                    }
                }
            } else { this@LoginActivity.showButton() }
        }
    }
}
