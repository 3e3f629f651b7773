/*
 * Holds three preferences: the default dashboard id, night mode and offline mode. isEqual compares
 * them field by field, and copy builds a separate instance through the secondary constructor.
 */
package com.zoho.dashboards.dataModals

open class PreferencesModal() {
    var defaultDashboard: Long = -1
    var nightMode: Boolean = true
    var offline: Boolean = true
    constructor(defaultDashboard: Long, nightMode: Boolean, offline: Boolean) : this() {
        this.defaultDashboard = defaultDashboard
        this.nightMode = nightMode
        this.offline = offline
    }
    /**
     * equals is not overridden, so == still compares identity. Use this method to compare values.
     */
    fun isEqual(preferences: PreferencesModal): Boolean {
        if(preferences.defaultDashboard != defaultDashboard) return false
        if(preferences.nightMode != nightMode) return false
        if(preferences.offline != offline) return false
        return true
    }

    fun copy(): PreferencesModal {
        return PreferencesModal(defaultDashboard, nightMode, offline)
    }

}
