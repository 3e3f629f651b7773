/*
 * Keeps the app's sign-in session for two account back ends: the cloud one through IAMOAuth2SDK
 * and the on-premise one through ZohoSDK. The on-premise host, client credentials and user profile
 * are stored in SharedPreferences through the companion properties. Most operations first ask
 * which SDK holds a signed-in user and then take that SDK's branch, treating every state that is
 * not a cloud sign-in as on-premise. Sign-in, token fetch and scope enhancement report back
 * through completion handlers that take a success flag or token plus an ErrorType. Failures that
 * end the session go through resetUserDetailsAndOpenLoginView, which clears the database and the
 * stored user fields and restarts at LoginActivity.
 */
package com.zoho.dashboards.common

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Log
import com.zoho.accounts.externalframework.ZohoErrorCodes
import com.zoho.accounts.externalframework.ZohoSDK
import com.zoho.accounts.externalframework.ZohoToken
import com.zoho.accounts.externalframework.ZohoTokenCallback
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.dashboards.R
import com.zoho.dashboards.launcher.view.LoginActivity
import com.zoho.zanalytics.ZAnalytics
import com.zoho.zanalytics.ZAnalyticsApiTracker
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds only a companion object, so every member is reached through the class name without an
 * instance.
 */
class SessionHelperFunctions {

    companion object {

        /* Self Hosted */
        var isTrusted: Boolean
            get() {
                // Returns false when the key was never written and also when pref is null.
                return pref?.getBoolean("TRUST_ZOHO_ANALYTICS_ON_PREMISE", false) ?: false
            }
            set(value) {
                // Each setter in this group writes through apply(), which commits in the
                // background. When pref is null, the ?. calls turn the write into a no-op.
                val editor = pref?.edit()
                editor?.putBoolean("TRUST_ZOHO_ANALYTICS_ON_PREMISE", value)
                editor?.apply()
            }

        /**
         * Stores the bare server host; initializeZohoAuth and openOnPremiseSignInView add the /iam
         * suffix themselves.
         */
        var onPermiseHost: String
            get() {
                return pref?.getString("onPermiseHost", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("onPermiseHost", value)
                editor?.apply()
            }

        var onPermiseClientId: String
            get() {
                return pref?.getString("clientId", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("clientId", value)
                editor?.apply()
            }

        var onPermiseClientSecret: String
            get() {
                return pref?.getString("clientSecret", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("clientSecret", value)
                editor?.apply()
            }

        /**
         * Written together with onPermiseHost after a successful on-premise sign-in;
         * clearUserPreferences leaves both unchanged.
         */
        var lastOnPermiseHost: String
            get() {
                return pref?.getString("lastOnPermiseHost", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("lastOnPermiseHost", value)
                editor?.apply()
            }

        var lastLoginDomain: String
            get() {
                // A missing key yields "Cloud", but a null pref yields the empty string, so
                // readers may see either value when nothing was saved. Sign-in writes "Cloud" or
                // "OnPermise".
                return pref?.getString("lastLoginDomain", "Cloud") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("lastLoginDomain", value)
                editor?.apply()
            }

        /* User Info */
        var email: String
            get() {
                // Like the other profile fields below, this is filled by updateUserInfo after
                // sign-in and emptied by clearUserPreferences.
                return pref?.getString("email", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("email", value)
                editor?.apply()
            }

        var displayName: String
            get() {
                return pref?.getString("displayName", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("displayName", value)
                editor?.apply()
            }

        var fullName: String
            get() {
                return pref?.getString("fullName", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("fullName", value)
                editor?.apply()
            }

        var zuid: String
            get() {
                return pref?.getString("zuid", "") ?: ""
            }
            set(value) {
                val editor = pref?.edit()
                editor?.putString("zuid", value)
                editor?.apply()
            }

        // True only when exactly one of the cloud and on-premise sessions is active
        fun isUserSignedIn(): Boolean {
            val iamAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
            val zohoAuth = ZohoSDK.getInstance(AppDelegate.instance)

            // Example: cloud signed in and on-premise not gives true; both signed in gives false,
            // and neither signed in also gives false.
            return !(iamAuth.isUserSignedIn && zohoAuth.isUserSignedIn) && !(!iamAuth.isUserSignedIn && !zohoAuth.isUserSignedIn)
        }

        /**
         * Checks only the cloud SDK, regardless of any on-premise session.
         */
        fun isCloudUserSignedIn(): Boolean {
            return IAMOAuth2SDK.getInstance(AppDelegate.instance).isUserSignedIn
        }

        fun isOnPremiseUserSignedIn(): Boolean {
            return ZohoSDK.getInstance(AppDelegate.instance).isUserSignedIn
        }

        /**
         * Registers the stored email with ZAnalytics as the current user, themed with
         * AppProperties.theme. With an empty stored email, nothing happens.
         */
        fun initAppticsUser() {
            val email = email
            if (email != "") {
                try {
                    // Without a current activity, the method returns before any analytics call.
                    val context = AppDelegate.instance?.currentActivity ?: return
                    ZAnalytics.getUserInstance()
                            .setEmailId(email).setUser(context, AppProperties.theme, object : ZAnalytics.UserConsentInterface {
                        // All three consent callbacks are empty, so the user's choice here changes
                        // no app state.
                        override fun includePersonalData() {

                        }

                        override fun shareAnonymously() {

                        }

                        override fun dontSend() {

                        }
                    })
                } catch (exception: Exception) {
                    Log.d("set User Failed", "Unable to add $email")
                }
            }
        }

        /**
         * Initializes the cloud SDK with the comma-separated scope list from the service_scope
         * resource. checkAndEnhanceScopes later compares the granted scopes against this same
         * resource.
         */
        fun initializeZSSOKit() {
            // Returns without initializing when the application instance is not yet available.
            val context = AppDelegate.instance ?: return
            val AuthApp = IAMOAuth2SDK.getInstance(context)
            AuthApp.init(context.getString(R.string.service_scope))
            AuthApp.isCNSupported(true, true)
        }

        /**
         * Re-initializes the on-premise SDK from the stored values. Nothing happens unless host,
         * client id and client secret are all non-empty.
         */
        fun initializeZohoAuth() {
            val server = onPermiseHost
            val clientId = onPermiseClientId
            val clientSecret = onPermiseClientSecret
            if (server != "" && clientId != "" && clientSecret != "") {
                // The IAM endpoint is the stored host plus /iam; a stored host "myhost" becomes
                // "myhost/iam".
                val host = "${server}/iam"
                ZohoSDK.getInstance(AppDelegate.instance).init(clientId, clientSecret, host, OnPremiseScopes, true)
            }
        }

        /**
         * Shows the cloud account chooser and reports the outcome once the SDK finishes the token
         * fetch.
         */
        fun openCloudSignInView(completionHandler: (Boolean, ErrorType) -> Unit) {
            val context = AppDelegate.instance ?: return

            val iamOAuth = IAMOAuth2SDK.getInstance(context)
            // The chooser is anchored to the current activity. Each end of the fetch, whether
            // failed or complete, calls completionHandler exactly once; the initiated callback
            // only logs.
            iamOAuth.presentAccountChooser(context.currentActivity, object : IAMTokenCallback() {
                override fun onTokenFetchInitiated() {
                    Log.d("LOGIN", "onTokenFetchInitiated")
                }

                override fun onTokenFetchFailed(p0: IAMErrorCodes?) {
                    completionHandler(false, ErrorType.AuthenticationFailure)
                    Log.d("LOGIN", "onTokenFetch Failed reason :$p0")
                }

                override fun onTokenFetchComplete(p0: IAMToken?) {
                    // The SDK sign-in state is checked again, so a completed fetch alone does not
                    // count as success.
                    if (iamOAuth.isUserSignedIn) {
                        // lastLoginDomain is set before updateUserInfo. That method picks its
                        // branch from isCloudUserSignedIn, not from this value.
                        lastLoginDomain = "Cloud"
                        updateUserInfo()
                        completionHandler(true, ErrorType.None)
                    } else {
                        completionHandler(false, ErrorType.AuthenticationFailure)
                        Log.e("LOGIN", "isUserSignedIn is false")
                    }
                }
            })
        }

        /**
         * Presents the on-premise login screen and, on success, persists the host and credentials
         * that were used.
         */
        fun openOnPremiseSignInView(host: String, clientId: String, clientSecret: String,
                    completionHandler: (Boolean, ErrorType) -> Unit) {
            val currentActivity = AppDelegate.instance?.currentActivity
            if (currentActivity != null) {
                // SDK setup and presenting the login screen both run on the UI thread of the
                // current activity.
                currentActivity.runOnUiThread {

                    val instance = ZohoSDK.getInstance(currentActivity)

                    // If any argument is empty, init is skipped and the login screen uses whatever
                    // configuration the SDK already holds.
                    if (host != "" && clientId != "" && clientSecret != "") {
                        val onPermiseHost = "$host/iam"
                        instance.init(clientId, clientSecret, onPermiseHost, OnPremiseScopes, true)
                    }

                    instance.presentLoginScreen(currentActivity,
                        object : ZohoTokenCallback {
                            override fun onTokenFetchInitiated() {
                                Log.d("LOGIN", "onTokenFetch Initiated")
                            }

                            override fun onTokenFetchFailed(zohoErrorCodes: ZohoErrorCodes) {
                                // clearUserPreferences empties the client credentials and profile
                                // fields but keeps onPermiseHost and lastOnPermiseHost.
                                clearUserPreferences()
                                completionHandler(false, ErrorType.AuthenticationFailure)
                                Log.d("LOGIN", "onTokenFetch Failed reason :$zohoErrorCodes")
                            }

                            override fun onTokenFetchComplete(zohoToken: ZohoToken) {
                                // Host and credentials are stored only once a token arrives, and
                                // before updateUserInfo runs. This lets initializeZohoAuth rebuild
                                // the same configuration later.
                                lastOnPermiseHost = host
                                onPermiseHost = host
                                onPermiseClientSecret = clientSecret
                                onPermiseClientId = clientId
                                lastLoginDomain = "OnPermise"
                                updateUserInfo()
                                completionHandler(true, ErrorType.None)
                            }
                        },
                        null
                    )
                }
            } else {
                // Without a current activity, the attempt fails at once with
                // AuthenticationFailure.
                completionHandler(false, ErrorType.AuthenticationFailure)
            }
        }

        /**
         * Compares the scopes the active session holds with the scopes the app now requests. When
         * more are needed, it asks the matching SDK to enhance the token; otherwise it reports
         * success straight away.
         */
        fun checkAndEnhanceScopes(completionHandler: (Boolean, ErrorType) -> Unit) {
            if (isCloudUserSignedIn()) {
                val iamOAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
                // Both scope lists are split on commas and sorted before the comparison.
                val oldScopes = iamOAuth.currentUser.currScopes.split(',').sorted()
                var newScope = AppDelegate.instance?.getString(R.string.service_scope) ?: ""

                val newScopes = newScope.split(',').sorted()

                // Enhancement runs when more scopes are requested or when any requested scope is
                // not held. Example: held "a,b" and requested "b,a" gives no enhancement, while
                // requested "a,b,c" gives one. A requested strict subset, such as "a" against
                // "a,b", gives none.
                if (newScopes.size > oldScopes.size || newScopes.any { it !in oldScopes }) {
                    iamOAuth.init(newScope, true)
                    iamOAuth.enhanceToken(object : IAMTokenCallback() {
                        override fun onTokenFetchInitiated() {
                            Log.i("Scope Enhancement", "Started")
                        }

                        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                            Log.i("Scope Enhancement", "Failed due to : ${iamErrorCodes?.description}.")
                            Log.e("Token Fetch Failed", "${iamErrorCodes?.description} code :${iamErrorCodes?.name}")
                            // The error name "scope_already_enhanced" counts as success. Any other
                            // failure reports false first, then logs out while keeping the current
                            // user in the SDK, then resets and opens login.
                            if (iamErrorCodes?.name != "scope_already_enhanced") {
                                completionHandler(false, ErrorType.AuthenticationFailure)
                                iamOAuth.logoutButRetainCurrentUser()
                                resetUserDetailsAndOpenLoginView()
                            } else {
                                completionHandler(true, ErrorType.None)
                            }
                        }

                        override fun onTokenFetchComplete(iamToken: IAMToken) {
                            Log.i("Scope Enhancement", "Completed successfully")
                            completionHandler(true, ErrorType.None)
                        }
                    })
                } else {
                    completionHandler(true, ErrorType.None)
                }
            } else {
                // Every state other than a cloud sign-in takes this on-premise branch.
                val zohoAuth = ZohoSDK.getInstance(AppDelegate.instance)
                var newScope = ""
                // With no stored scopes, the held list becomes a single empty entry. Every
                // requested scope is then missing, so enhancement runs.
                var scopesString = zohoAuth.scopes ?: newScope
                val oldScopes = scopesString.split(',').sorted()
                newScope = OnPremiseScopes
                val newScopes = newScope.split(',').sorted()
                if (newScopes.size > oldScopes.size || newScopes.any { it !in oldScopes }) {
                    zohoAuth.init(OnPremiseScopes, true)
                    zohoAuth.enhanceToken(AppDelegate.instance, OnPremiseScopes, Color.BLACK, object : ZohoTokenCallback {
                        override fun onTokenFetchInitiated() {
                            Log.i("Scope Enhancement", "Started")
                        }

                        override fun onTokenFetchFailed(zohoErrorCodes: ZohoErrorCodes?) {
                            Log.i("Scope Enhancement", "Failed due to : ${zohoErrorCodes?.description}.")
                            Log.e("Token Fetch Failed", "${zohoErrorCodes?.description} code :${zohoErrorCodes?.name}")
                            if (zohoErrorCodes?.name != "scope_already_enhanced") {
                                completionHandler(false, ErrorType.AuthenticationFailure)
                                // Unlike the cloud branch, this one clears the on-premise SDK data
                                // fully before the reset.
                                zohoAuth.clearUserData()
                                resetUserDetailsAndOpenLoginView()
                            } else {
                                completionHandler(true, ErrorType.None)
                            }
                        }

                        override fun onTokenFetchComplete(zohoToken: ZohoToken?) {
                            Log.i("Scope Enhancement", "Completed successfully")
                            completionHandler(true, ErrorType.None)
                        }
                    })
                } else {
                    completionHandler(true, ErrorType.None)
                }
            }
        }

        /**
         * Fetches an access token from the active SDK and passes it, or null with an ErrorType, to
         * completionHandler.
         */
        fun getOauthToken(completionHandler: (String?, ErrorType) -> Unit) {
            if (isCloudUserSignedIn()) {
                val iamOAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
                iamOAuth.getToken(object : IAMTokenCallback() {
                    override fun onTokenFetchInitiated() {
                    }

                    override fun onTokenFetchComplete(iamToken: IAMToken) {
                        val accessToken = iamToken.token
                        completionHandler(accessToken, ErrorType.None)
                    }

                    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                        Log.e("Token Fetch Failed", "${iamErrorCodes?.description} code :${iamErrorCodes?.name}")
                        // Only a network error is reported as NoNetworkConnection with the session
                        // kept. Any other failure is passed to
                        // checkAndLogoutUserDuringInvalidOAuth.
                        if (iamErrorCodes == IAMErrorCodes.NETWORK_ERROR) {
                            completionHandler(null, ErrorType.NoNetworkConnection)
                        } else {
                            // When that check logs the user out, the login screen opens and this
                            // handler is not called; otherwise it receives ServerError.
                            checkAndLogoutUserDuringInvalidOAuth { isLoggedOut ->
                                if (!isLoggedOut) {
                                    completionHandler(null, ErrorType.ServerError)
                                }
                            }
                        }
                    }
                })
            } else {
                val zohoAuth = ZohoSDK.getInstance(AppDelegate.instance)
                try {
                    zohoAuth.getToken(object : ZohoTokenCallback {
                        override fun onTokenFetchInitiated() {
                        }

                        override fun onTokenFetchComplete(p0: ZohoToken?) {
                            val accessToken = p0?.token
                            // A completed fetch without a token string is treated as an ended
                            // session. ServerError is reported first, then the data is cleared and
                            // login is shown.
                            if (accessToken == null) {
                                completionHandler(null, ErrorType.ServerError)
                                zohoAuth.clearUserData()
                                resetUserDetailsAndOpenLoginView()
                            } else {
                                completionHandler(accessToken, ErrorType.None)
                            }
                        }

                        override fun onTokenFetchFailed(zohoErrorCodes: ZohoErrorCodes?) {
                            if (zohoErrorCodes == ZohoErrorCodes.NETWORK_ERROR) {
                                completionHandler(null, ErrorType.NoNetworkConnection)
                            } else {
                                checkAndLogoutUserDuringInvalidOAuth { isLoggedOut ->
                                    if (!isLoggedOut) {
                                        completionHandler(null, ErrorType.ServerError)
                                    }
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    // An exception thrown by getToken clears the on-premise data and opens login
                    // without calling the handler.
                    zohoAuth.clearUserData()
                    resetUserDetailsAndOpenLoginView()
                }
            }
        }

        /**
         * Asks the active SDK whether the current session must end. When it ends the session, this
         * reports true; when it keeps the session, this reports false.
         */
        fun checkAndLogoutUserDuringInvalidOAuth(completionHandler: (isLoggedOut: Boolean) -> Unit) {
            if (isCloudUserSignedIn()) {
                val iamOAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
                val iamUser: UserData? = iamOAuth.currentUser

                if (iamUser != null) {
                    // The cloud SDK decides through its callback. logoutUser reports true before
                    // clearing and opening login, while retainUser reports false.
                    iamOAuth.checkAndLogout(iamUser, object : CheckAndLogoutCallBack {
                        override fun logoutUser() {
                            completionHandler(true)
                            iamOAuth.logoutButRetainCurrentUser()
                            resetUserDetailsAndOpenLoginView()
                        }

                        override fun retainUser(iamErrorCodes: IAMErrorCodes?) {
                            completionHandler(false)
                        }
                    })
                }
            } else {
                // For on-premise, checkAndLogout returns its decision as a plain value. It runs on
                // Dispatchers.Default inside a coroutine started on the main dispatcher, and the
                // result is applied on the UI thread.
                val zohoAuth = ZohoSDK.getInstance(AppDelegate.instance)
                var clearUserdata:Boolean? = null
                GlobalScope.launch(Dispatchers.Main) {

                    try {
                        clearUserdata = withContext(Dispatchers.Default) {
                            /* -----------------------------------
                    Check Wheather the access token is valid or not
                     ------------------------------*/
                            zohoAuth.checkAndLogout()
                        }
                        /* ----------------------------
                ON UI necessary ACTIONS(if have) SHOULD BE DONE UNDER THIS
                 ---------------------------------*/
                        val activity = AppDelegate.instance?.currentActivity ?: return@launch
                        activity.runOnUiThread {
                            // Only an explicit true clears the data; a false or null result keeps
                            // the session and reports false.
                            if (clearUserdata == true) {
                                zohoAuth.clearUserData()
                                resetUserDetailsAndOpenLoginView()
                            }
                            completionHandler(clearUserdata == true)
                        }
                    } catch (e: Exception) {
                        // Any exception during the check is treated as a logout: the data is
                        // cleared, login is opened and true is reported.
                        zohoAuth.clearUserData()
                        resetUserDetailsAndOpenLoginView()
                        completionHandler(true)
                    }
                }
            }
        }

        /**
         * Signs out of whichever SDK holds the session. When neither SDK or both SDKs look signed
         * in, only the local reset runs.
         */
        fun handleSignOutUser(onCompletion: (Boolean) -> Unit) {
            if (isUserSignedIn()) {
                if (isCloudUserSignedIn()) {
                    val iamOAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
                    // The email is read before logout, so the listener can still remove that
                    // analytics user afterwards.
                    val email: String? = iamOAuth.currentUser?.email
                    iamOAuth.logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                        override fun onLogoutSuccess() {
                            val userEmail = email
                            if (userEmail != null) {
                                ZAnalytics.getUserInstance()?.setEmailId(userEmail)?.removeUser()
                            }
                            resetUserDetailsAndOpenLoginView()
                            onCompletion(true)
                        }
                        // A failed cloud logout keeps all local data and reports false.
                        override fun onLogoutFailed() {
                            onCompletion(false)
                            Log.d("OtherAppOrganizations", "Logout Failed")
                        }
                    })
                } else {
                    val zohoAuth = ZohoSDK.getInstance(AppDelegate.instance)
                    zohoAuth.revoke(object : ZohoSDK.OnLogoutListener {
                        override fun onLogoutSuccess() {
                            Log.e("LOGOUT", "Success")
                            resetUserDetailsAndOpenLoginView()
                            onCompletion(true)
                        }

                        // A failed on-premise revoke still clears the SDK data and local state and
                        // reports true, so the caller treats it as a completed sign-out.
                        override fun onLogoutFailed() {
                            Log.e("LOGOUT", "Failed")
                            zohoAuth.clearUserData()
                            resetUserDetailsAndOpenLoginView()
                            onCompletion(true)
                        }
                    })
                }
            } else {
                resetUserDetailsAndOpenLoginView()
                onCompletion(true)
            }
        }

        /**
         * Ends the session locally. It clears the dashboard database, resets the target type to
         * its default and empties the stored user fields, then replaces the task with
         * LoginActivity.
         */
        fun resetUserDetailsAndOpenLoginView() {
            // The clearDB callback only logs.
            DashboardDataManager.dashboardDBHelper.clearDB {
                Log.i("DB", "DB Cleared")
            }
            Log.i("Logout ", "SUCCESS")
            AppProperties.targetType = AppProperties.defaultTargetType
            clearUserPreferences()
            // Without an app instance or a current activity, the preferences are still cleared,
            // but no screen change happens.
            val appDelegate = AppDelegate.instance ?: return
            val currentActivity = appDelegate.currentActivity ?: return
            currentActivity.runOnUiThread {
                val loginActivityIntent = Intent(appDelegate.applicationContext, LoginActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK removes every existing activity of the task,
                // so Back cannot return to signed-in screens. finish() also ends the calling
                // activity.
                loginActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                currentActivity.startActivity(loginActivityIntent)
                currentActivity.finish()
            }
        }

        /**
         * Fills the stored profile fields from the active session. For cloud it reads the SDK user
         * directly; for on-premise it sends a GET to /getuserdetails on AppProperties.hostName.
         */
        fun updateUserInfo() {
            if (isCloudUserSignedIn()) {
                val iamOAuth = IAMOAuth2SDK.getInstance(AppDelegate.instance)
                val iamUser = iamOAuth.currentUser
                // With no cloud user object, the stored fields keep their old values; otherwise
                // fullName is also set to the display name.
                if (iamUser != null) {
                    displayName = iamUser.displayName
                    email = iamUser.email
                    fullName = iamUser.displayName
                    zuid = iamUser.zuid
                }
            } else {
                val encodingUTF8 = "UTF-8"
                val urlPath = AppProperties.hostName + "/getuserdetails"

                // The request is timed through ZAnalyticsApiTracker. Tracking ends with the error
                // code before the response is inspected, whether or not the request succeeded.
                val apiRefID = ZAnalyticsApiTracker.startTrackApiWithApiId(APITrackingConstants.GET_USER_DETAILS, HTTPMethod.GET.toString())
                NetworkHandler().sendRequestWith(urlPath, HTTPMethod.GET) { jsonObject: JSONObject?, _: Any?, err: ErrorType ->
                    ZAnalyticsApiTracker.endTrackApi(apiRefID, err.code)
                    // With a null response, none of the stored fields change.
                    if (jsonObject != null) {
                        // The response is parsed again from its string form, and only its "user"
                        // object is read. If that object is missing, every field is stored as the
                        // empty string.
                        val jsonobject: JSONObject? = JSONObject(jsonObject.toString()).optJSONObject("user")

                        var emailASString = ""

                        val userzuid = jsonobject?.optString("zuid") ?: ""
                        val firstName = jsonobject?.optString("firstname") ?: ""
                        val lastName = jsonobject?.optString("lastname") ?: ""
                        val name = jsonobject?.optString("displayname") ?: ""

                        val nestedJsonArray = jsonobject?.optJSONArray("emails")
                        // Only the first entry of "emails" is used; without one, the stored email
                        // becomes the empty string.
                        val emailJSONObject = nestedJsonArray?.optJSONObject(0)
                        emailJSONObject?.optString("email")?.apply { emailASString = this }

                        this.displayName = name
                        this.email = emailASString
                        // The first and last names are joined with a space; for example "Ann" and
                        // "Lee" give "Ann Lee". The result is URL-decoded as UTF-8.
                        this.fullName = try { URLDecoder.decode("$firstName $lastName".trim(), encodingUTF8) } catch (e: IllegalArgumentException) { "$firstName $lastName".trim() }

                        // A non-blank full name replaces the display name. Example: displayname
                        // "ann", firstname "Ann" and lastname "" give fullName "Ann" and
                        // displayName "Ann". With both names empty, displayName stays "ann".
                        if (fullName.isNotBlank()) {
                            this.displayName = fullName
                        }
                        zuid = userzuid
                    }
                }
            }
        }

        /**
         * Empties the client credentials and profile fields; onPermiseHost, lastOnPermiseHost,
         * lastLoginDomain and isTrusted keep their values.
         */
        fun clearUserPreferences() {
            onPermiseClientId = ""
            onPermiseClientSecret = ""
            email = ""
            zuid = ""
            displayName = ""
            fullName = ""
        }

        /**
         * Read once when the companion object is initialized. If AppDelegate.instance is null at
         * that moment, every getter above returns its fallback and every setter does nothing.
         */
        private var pref: SharedPreferences? = AppDelegate.instance?.getSharedPreferences()

        // The callers read these in accessor form as well as in property form.
        @JvmName("getEmailCall") fun getEmail() = email
        @JvmName("getDisplayNameCall") fun getDisplayName() = displayName

        const val buildCheckUrl = "/ipreports/getBuildDetails"
        /**
         * Comma-separated list of seven on-premise scopes. It is used for SDK init and as the
         * requested set in checkAndEnhanceScopes.
         */
        private const val OnPremiseScopes = "ZROP.share.all,ZROP.metadata.all,ZROP.modeling.all,ZROP.data.all,ZROP.mobilebi.all,ZROP.dashboardapi.all,ZROP.mobileapi.all"
    }
}
