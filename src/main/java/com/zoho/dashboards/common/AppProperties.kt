/*
 * Holds app-wide state and theme values in one companion object that every caller shares. Theme
 * colours and dialog styles are recomputed on each read from isNightMode, so posting to
 * nightModeLiveData changes every later result. Service hosts come from targetType and, for
 * IDC-type targets with a signed-in user, are passed through IAMOAuth2SDK.transformURL. hostName
 * caches its result in domainURL, while the other hosts are rebuilt on every read. The card size
 * lists and buildType keep their defaults until setPossibleWidthsHeights and detectBuildType are
 * called, and the functions at the end give JVM-named aliases for the flags and properties.
 */
package com.zoho.dashboards.common

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.dashboards.BuildConfig
import com.zoho.dashboards.R
import com.zoho.dashboards.common.BuildType.*
import com.zoho.dashboards.common.TargetType.*
import com.zoho.dashboards.dataModals.AppConfigModal
import com.zoho.dashboards.dataModals.DeviceType.*
import com.zoho.zanalytics.ZAnalytics
import org.json.JSONObject

/**
 * All members sit in the companion object, so they are reached statically and every caller reads
 * and writes the same single copy.
 */
class AppProperties {

    companion object {

    /**
     * These two are parsed once and do not follow night mode, unlike the getter-backed colours
     * below.
     */
    val appHighLightColor = Color.parseColor("#3EC5C3")
    val homeCardSectionColor = Color.parseColor("#33b7b7b7")

    /**
     * Each MutableLiveData is created without a value, so value is null until something is set or
     * posted. isNightMode turns that null into true.
     */
    var nightModeLiveData = MutableLiveData<Boolean>()
    var listViewEnabled = MutableLiveData<Boolean>()
    var defaultWorkspace = MutableLiveData<Long>()

    /**
     * These flags are plain fields with no synchronization. They can also be changed through the
     * setter functions and the two forwarding properties at the end of the object.
     */
    var isDashboardReloadNeeded = false
    var showDefaultWorkspace: Boolean = true
    var isThemeCheckNeeded = true
    var isNightModeChanged: Boolean = false
    var isRefreshNeeded = false

    /**
     * With this default, setPossibleWidthsHeights takes its else branch, which fills only the
     * landscape lists.
     */
    var deviceType = LargeTablets

    /**
     * setPossibleWidthsHeights replaces these lists with new ones rather than clearing them, so a
     * list reference taken earlier keeps its old contents.
     */
    var possiblePortraitTextCardWidths = ArrayList<Int>()
    var possiblePortraitTextCardHeights = ArrayList<Int>()
    var possibleLandscapeTextCardWidths = ArrayList<Int>()
    var possibleLandscapeTextCardHeights = ArrayList<Int>()
    var possiblePortraitWidths = ArrayList<Int>()
    var possiblePortraitHeights = ArrayList<Int>()
    var possibleLandscapeWidths = ArrayList<Int>()
    var possibleLandscapeHeights = ArrayList<Int>()
    var defaultTargetType = IDC
    /**
     * The initializer sets the field directly without running the setter, so the starting IDC
     * value is never reported. Every later assignment is reported, even one that repeats the
     * current value. Changing the target does not clear domainURL, so hostName keeps returning the
     * previously cached host.
     */
    var targetType = IDC
        set(value) {
            field = value
            // Report the current target to analytics
            var targetMap = mutableMapOf<String,String>()
            targetMap.put("targetType",field.toString())
            // A single-key map becomes the JSON object of custom properties sent to ZAnalytics.
            ZAnalytics.setCustomProperties(JSONObject(targetMap))
        }

    var buildType = DashboardsMDM
    var appConfig = AppConfigModal()

    /**
     * Each getter parses its colour string again on every read. Before any night mode value is
     * posted, these return their night-mode colours.
     */
    val tableScrollColor
        get() = Color.parseColor(if(isNightMode) "#7FFFFFFF" else "#7F000000")

    val homeAccessLabelFontColor
        get() = Color.parseColor(if (isNightMode) "#A0A0A0" else "#666666")

    val homeCardBottomSectionBGColor
        get() = Color.parseColor(if (isNightMode) "#282828" else "#F6F6F6")

    val homeBottomBorderColor
        get() = Color.parseColor(if (isNightMode) "#373737" else "#D8D8D8")

    val homeCardStrokeColor
        get() = Color.parseColor(if (isNightMode) "#565656" else "#C1C1C1")

    val homeCardFillColor
        get() = Color.parseColor(if (isNightMode) "#202020" else "#FFFFFF")

    val dashboardViewCardFillColor
        get() = Color.parseColor(if (isNightMode) "#202020" else "#FFFFFF")

    val dashboardViewCardBorderColor
        get() =  Color.parseColor(if (isNightMode) "#1AFFFFFF" else "#33000000")

    val filterViewBackgroundColor
        get() = Color.parseColor(if(isNightMode) "#151515" else "#F3F3F3")

    val scrollNonHighLightColor
        get() = Color.parseColor(if(isNightMode) "#383838" else "#d6d6d6")

    val scrollHighlightColor
        get() = Color.parseColor(if (isNightMode) "#555555" else "#AAAAAA")

    /**
     * Written as a function rather than a getter, but it follows the same night/day choice.
     */
    fun getScrollBGColor() =
         Color.parseColor(if (isNightMode) "#151515" else "#e6e6e6")

    val selectionLayerScroll
        get() = Color.parseColor(if (isNightMode) "#292929" else "#c9c9c9")

    /**
     * Day mode uses the Color.WHITE constant directly instead of parsing a string.
     */
    val dashboardBackgroundColor
        get() = if (isNightMode) Color.parseColor("#161616") else Color.WHITE

    val shimmerColor
        get() = Color.parseColor(if (isNightMode) "#2A2B2C" else "#E6E7E8")

    val tableCellBorderColor
        get() = Color.parseColor(if (isNightMode) "#424242" else "#ACB7CF")

    fun getPivotHeaderColor() =
         Color.parseColor(if (isNightMode) "#505050" else "#666C7D")

    fun getPivotColumnColor() =
         Color.parseColor(if (isNightMode) "#323131" else "#E6EAF3")

    fun getPivotCellColor() =
         if (isNightMode) Color.parseColor("#202020") else Color.WHITE

    fun getTableOddRowColor() =
         Color.parseColor(if (isNightMode) "#323131" else "#E6EAF3")

    fun getTableEvenRowColor() =
         if (isNightMode) Color.parseColor("#202020") else Color.WHITE

    val filterSelectionSeparatorColor
        get() = Color.parseColor(if (isNightMode) "#323232" else "#EBEFEF")

    val filterSearchBackgroundColor
        get() = Color.parseColor(if (isNightMode) "#292929" else "#F2F2F3")

    val filterSliderBackgroundColor
        get() = Color.parseColor(if (isNightMode) "#4DFFFFFF" else "#4D000000")

    /**
     * Although written as a getter, it always returns the same value, matching appHighLightColor.
     */
    val filterSliderHighLightColor
        get() = Color.parseColor("#3EC5C3")

    val filterHeaderSeparatorColor
        get() = Color.parseColor(if (isNightMode) "#202020" else "#EBEFEF")

    val filterSectionSeparatorColor
        get() = Color.parseColor(if (isNightMode) "#646464" else "#D8D8D8")

    val filterFooterSectionSeparatorColor
        get() =Color.parseColor(if (isNightMode) "#3B3B3B" else "#D2D2D2")

    val filterFooterSectionColor
        get() =Color.parseColor(if (isNightMode) "#202020" else "#F1F1F1")

    val tooltipContainerMarkerColor
        get() = Color.parseColor(if (isNightMode) "#323232" else "#d8d8d8")

    val textColor : Int
        get() = if (isNightMode) Color.WHITE else Color.BLACK

    val invertedTextColor : Int
        get() = if (isNightMode) Color.BLACK else Color.WHITE

    /**
     * Returns a new seven-entry list on each read. Only the first entry depends on night mode, and
     * it mirrors textColor. The other six are fixed.
     */
    val thresholdColors
        get() = listOf(if (isNightMode) Color.WHITE else Color.BLACK,
                Color.parseColor("#fb7f7f"),
                Color.parseColor("#009ce9"),
                Color.parseColor("#45b691"),
                Color.parseColor("#bd0009"),
                Color.parseColor("#0843aa"),
                Color.parseColor("#e78257")
        )

    /**
     * Returns style resource ids, not colours. The dialog style and the full-screen style each
     * switch with night mode.
     */
    val theme
        get() = if (isNightMode) R.style.AlertDialogBlackTheme else R.style.AlertDialogAppTheme

    val fullScreenDialogTheme
        get() = if (isNightMode) R.style.BlackTheme else R.style.AppTheme
    val drillDownDialogGroupBorderColor
        get() = Color.parseColor(if (isNightMode) "#363636" else "#DDDDDD")

    fun getDrillDownDialogChildBorderColor() =
         Color.parseColor(if (isNightMode) "#202020" else "#F3F3F3")

    fun getDrillDownDialogGroupBackgroundColor() =
         Color.parseColor(if (isNightMode) "#252525" else "#EEEEEE")

    val drillDownDialogTimeBackgroundColor
        get() = Color.parseColor(if (isNightMode) "#202020" else "#F3F3F3")

    val lineColor
        get() = Color.parseColor(if (isNightMode) "#F3F3F3" else "#606060")

    val nonHighlightColor
        get() = Color.parseColor(if (isNightMode) "#393939" else "#EAEEEE")

    val bubbleStrokeNonHighlightColor
        get() = Color.parseColor(if (isNightMode) "#66393939" else "#66DDDDDD")

    val bubbleHoleNonHighlightColor
        get() = Color.parseColor(if (isNightMode) "#33393939" else "#33DDDDDD")

    val axisSwapViewBackground
        get() = Color.parseColor(if (isNightMode) "#3a3a3a" else "#eaeeee")

    val reportViewBackgroundColor
        get() = Color.parseColor(if (isNightMode) "#202020" else "#FFFFFF")

    /**
     * The path is joined to staticFileHostName on every read, so signing in or changing targetType
     * affects the next style URL.
     */
    private val GRAYSTYLE
        get() = staticFileHostName + "/dashboards/v1/js/Gray.json"

    private val BRIGHTSTYLE
        get() = staticFileHostName + "/dashboards/v1/js/Bright.json"

    private val DARKSTYLE
        get() = staticFileHostName + "/dashboards/v1/js/Dark.json"

    // Night mode is the default until a value has been posted
    val isNightMode : Boolean
    get() = nightModeLiveData.value ?: true

    /**
     * Adds a query flag only in night mode. In day mode the page path is returned with no query
     * string.
     */
    val ABOUTURL
        get() = staticFileHostName + "/dashboards/v1/js/about.html"+ (if (isNightMode) "?m=d" else "")

    /**
     * The default static host is replaced by the transformed one only when the target is IDC-type
     * and a user is signed in. Otherwise only Local gets its own host, and every other target,
     * including a signed-out IDC, keeps the default.
     */
    private val staticFileHostName : String
        get() {
            var instance : IAMOAuth2SDK = IAMOAuth2SDK.getInstance(AppDelegate.getInstance())
            var staticFileHostName = "https://js.zohostatic.com"
            if (targetType.isIDC() && instance.isUserSignedIn())
            {
                staticFileHostName = instance.transformURL(staticFileHostName)
            }
            else {
                when (targetType) {
                    Local -> staticFileHostName = "https://localjs.zohostatic.com"
                    else -> {}
                }
            }
            return staticFileHostName
        }

    fun getMapStyle() =
         if (isNightMode) DARKSTYLE else GRAYSTYLE

    /**
     * A null value means the host has not been resolved yet. Setting it back to null makes the
     * next hostName read resolve again.
     */
    var domainURL :String? = null

    // Resolved once and cached in domainURL
    val hostName : String
        get(){
            // The host is resolved only on the first read. Later changes to targetType, sign-in
            // state or the on-premise host have no effect until domainURL is reset.
            if(null == domainURL){
                var instance : IAMOAuth2SDK = IAMOAuth2SDK.getInstance(AppDelegate.getInstance())
                val resultURL =
                    if (targetType.isIDC() && instance.isUserSignedIn()){
                        // PreIDC reaches its own host only in this signed-in branch. In the when
                        // below, it falls to the default host.
                        instance.transformURL(if (targetType == PreIDC) "https://predashboards.zoho.com/zd" else  "https://dashboards.zoho.com/zd")
                    } else {
                        when (targetType) {
                            IDC -> "https://dashboards.zoho.com/zd"
                            Local -> "https://dashboards.localzoho.com/zd"
                            // The on-premise host comes from SessionHelperFunctions at the time of
                            // the first read and is then cached along with the other results.
                            OnPremise -> SessionHelperFunctions.lastOnPermiseHost+ "/zd"
                            else -> "https://dashboards.zoho.com/zd"
                        }
                    }
                domainURL = resultURL
            }
            // The fallback only satisfies the nullable type. After the assignment above, domainURL
            // holds the resolved value.
            return domainURL ?: "https://dashboards.zoho.com/zd"
        }
    /**
     * Unlike hostName, this is not cached and is rebuilt on every read.
     */
    val contactsHostName
        get() : String {
            var instance : IAMOAuth2SDK = IAMOAuth2SDK.getInstance(AppDelegate.getInstance())
            var baseURL ="https://contacts.zoho.com"
            if (targetType.isIDC() && instance.isUserSignedIn()) {
                // PreIDC swaps the base before the transform, so the transform is applied to the
                // pre host.
                if (targetType == PreIDC){
                    baseURL ="https://precontacts.zoho.com"
                }
                baseURL = instance.transformURL(baseURL)
            } else {
                when (targetType) {
                    IDC -> baseURL ="https://contacts.zoho.com"
                    Local -> baseURL = "https://contacts.localzoho.com"
                    // OnPremise yields an empty string, so callers get no contacts host for that
                    // target.
                    OnPremise -> baseURL = ""
                    else -> {}
                }
            }
            return baseURL
        }

    /**
     * Only the two AnalyticsPlus build types get different terms; every other build gets the
     * default page.
     */
    val termsOfServiceUrl :String
    get() {
        var termsOfService = "https://www.zoho.com/terms.html"
        when (buildType) {
            AnalyticsPlus, AnalyticsPlusMDM -> termsOfService = "https://ondemand.manageengine.com/terms.html"
            else -> {}
        }
        return termsOfService
    }

    /**
     * Picks the privacy page by buildType in the same way as termsOfServiceUrl, so detectBuildType
     * must run first for the AnalyticsPlus pages to be chosen.
     */
    val privcyPolicyUrl :String
        get() {
            var privacyPolicy = "https://www.zoho.com/privacy.html"
            when (buildType) {
                AnalyticsPlus, AnalyticsPlusMDM -> privacyPolicy = "https://www.manageengine.com/privacy.html"
                else -> {}
            }
            return privacyPolicy
        }

    // Allowed card sizes in grid units for the current device type
    fun setPossibleWidthsHeights() {
        // SmartPhones and Tablets assign all eight lists. Any other device type assigns only the
        // four landscape lists and leaves the portrait lists as they were: empty on a first call,
        // or holding the values from an earlier device type.
        when(deviceType) {
            SmartPhones -> {
                // For example, on a phone in portrait, a text card can be 6, 8, 10 or 12 units
                // wide and is always 2 high, while other cards always take the full 12-unit width.
                possiblePortraitTextCardWidths = ArrayList(listOf(6, 8, 10, 12))
                possiblePortraitTextCardHeights = ArrayList(listOf(2))
                possiblePortraitWidths = ArrayList(listOf(12))
                possiblePortraitHeights = ArrayList(listOf(4, 6, 8, 10))

                possibleLandscapeTextCardWidths = ArrayList(listOf(3, 6))
                possibleLandscapeTextCardHeights = ArrayList(listOf(4))
                possibleLandscapeWidths = ArrayList(listOf(6, 9, 12))
                possibleLandscapeHeights = ArrayList(listOf(4, 6, 8, 10, 12))

            }
            Tablets -> {
                possiblePortraitTextCardWidths = ArrayList(listOf(4, 6, 8, 10, 12))
                possiblePortraitTextCardHeights = ArrayList(listOf(2))
                possiblePortraitWidths = ArrayList(listOf(4, 6, 8, 10, 12))
                possiblePortraitHeights = ArrayList(listOf(2, 4, 6, 8, 10, 12))

                possibleLandscapeTextCardWidths = ArrayList(listOf(3, 6))
                possibleLandscapeTextCardHeights = ArrayList(listOf(3))
                possibleLandscapeWidths = ArrayList(listOf(3, 6, 9, 12))
                possibleLandscapeHeights = ArrayList(listOf(3, 6, 9, 12))
            }
            else -> {
                possibleLandscapeTextCardWidths = ArrayList(listOf(3, 6))
                possibleLandscapeTextCardHeights = ArrayList(listOf(3))
                possibleLandscapeWidths = ArrayList(listOf(3, 6, 9, 12))
                possibleLandscapeHeights = ArrayList(listOf(3, 6, 9, 12))
            }
        }
    }

    // Build type follows the application id of the build
    fun detectBuildType(){
        // Uses an exact string match on the build's application id. Any id not listed falls back
        // to DashboardsMDM, which is also the initial value.
        buildType = when {
            BuildConfig.APPLICATION_ID == "com.inhouse.zoho.dashboards" -> DashboardsMDM
            BuildConfig.APPLICATION_ID == "com.zoho.zadashboards" -> Analytics
            BuildConfig.APPLICATION_ID == "com.inhouse.zoho.zadashboards" -> AnalyticsMDM
            BuildConfig.APPLICATION_ID == "com.zoho.aplusdashboards" -> AnalyticsPlus
            BuildConfig.APPLICATION_ID == "com.inhouse.zoho.aplusdashboards" -> AnalyticsPlusMDM
            else -> DashboardsMDM
        }
    }

    // The callers read these in accessor form as well as in property form.
    @JvmName("isNightModeCall") fun isNightMode() = isNightMode
    @JvmName("isNightModeChangedCall") fun isNightModeChanged() = isNightModeChanged
    @JvmName("isRefreshNeededCall") fun isRefreshNeeded() = isRefreshNeeded
    @JvmName("isThemeCheckNeededCall") fun isThemeCheckNeeded() = isThemeCheckNeeded
    @JvmName("getBuildTypeCall") fun getBuildType() = buildType
    @JvmName("getDashboardBackgroundColorCall") fun getDashboardBackgroundColor() = dashboardBackgroundColor
    @JvmName("getDefaultWorkspaceCall") fun getDefaultWorkspace() = defaultWorkspace
    @JvmName("getDrillDownDialogGroupBorderColorCall") fun getDrillDownDialogGroupBorderColor() = drillDownDialogGroupBorderColor
    @JvmName("getDrillDownDialogTimeBackgroundColorCall") fun getDrillDownDialogTimeBackgroundColor() = drillDownDialogTimeBackgroundColor
    @JvmName("getFilterFooterSectionColorCall") fun getFilterFooterSectionColor() = filterFooterSectionColor
    @JvmName("getFilterFooterSectionSeparatorColorCall") fun getFilterFooterSectionSeparatorColor() = filterFooterSectionSeparatorColor
    @JvmName("getFilterHeaderSeparatorColorCall") fun getFilterHeaderSeparatorColor() = filterHeaderSeparatorColor
    @JvmName("getFilterSectionSeparatorColorCall") fun getFilterSectionSeparatorColor() = filterSectionSeparatorColor
    @JvmName("getFullScreenDialogThemeCall") fun getFullScreenDialogTheme() = fullScreenDialogTheme
    @JvmName("getInvertedTextColorCall") fun getInvertedTextColor() = invertedTextColor
    @JvmName("getLineColorCall") fun getLineColor() = lineColor
    @JvmName("getListViewEnabledCall") fun getListViewEnabled() = listViewEnabled
    @JvmName("getNightModeLiveDataCall") fun getNightModeLiveData() = nightModeLiveData
    @JvmName("getTextColorCall") fun getTextColor() = textColor
    /**
     * Each property setter already compiles to a JVM method with the same name, such as
     * setDashboardReloadNeeded for isDashboardReloadNeeded, so these functions need their own JVM
     * names.
     */
    @JvmName("setDashboardReloadNeededCall") fun setDashboardReloadNeeded(value: Boolean) { isDashboardReloadNeeded = value }
    @JvmName("setNightModeChangedCall") fun setNightModeChanged(value: Boolean) { isNightModeChanged = value }
    @JvmName("setRefreshNeededCall") fun setRefreshNeeded(value: Boolean) { isRefreshNeeded = value }
    @JvmName("setShowDefaultWorkspaceCall") fun setShowDefaultWorkspace(value: Boolean) { showDefaultWorkspace = value }
    @JvmName("setThemeCheckNeededCall") fun setThemeCheckNeeded(value: Boolean) { isThemeCheckNeeded = value }
    /**
     * Both properties only forward to the is-prefixed flags, so writing through either name
     * changes the same field. Their setters are renamed because the default JVM setter name would
     * collide with the setter functions above.
     */
    var nightModeChanged: Boolean
        get() = isNightModeChanged
        @JvmName("nightModeChangedAssign") set(value) { isNightModeChanged = value }
    var refreshNeeded: Boolean
        get() = isRefreshNeeded
        @JvmName("refreshNeededAssign") set(value) { isRefreshNeeded = value }
    }
}
