/*
 * Holds the app configuration as a preferences part and a privacy part. It can be built empty,
 * from two parts, or from a stored AppConfigEntity row, and isEqual and copy work part by part.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.database.AppConfigEntity

open class AppConfigModal {
    var preferences: PreferencesModal = PreferencesModal()
    var privacyConfigurations: PrivacyConfigurationsModal = PrivacyConfigurationsModal()

    constructor()

    /**
     * Stores the given parts themselves rather than copies, so later changes to them show up in
     * this object.
     */
    constructor(preferences: PreferencesModal, privacyConfigurations: PrivacyConfigurationsModal) : this() {
        this.preferences = preferences
        this.privacyConfigurations = privacyConfigurations
    }

    /**
     * Spreads the flat entity columns across the two parts; the argument order must match those
     * constructors.
     */
    constructor(appConfigEntity: AppConfigEntity) : this() {
        preferences = PreferencesModal(appConfigEntity.defaultDashboard, appConfigEntity.nightMode, appConfigEntity.offline)
        privacyConfigurations = PrivacyConfigurationsModal(appConfigEntity.passcodeLock, appConfigEntity.pushNotification, appConfigEntity.screenshot, appConfigEntity.sendAsAnon, appConfigEntity.sendCrash, appConfigEntity.sendDiagnosticData, appConfigEntity.sendStats, appConfigEntity.spotlightSearch, appConfigEntity.useWithSiri)
    }

    fun isEqual(appConfig: AppConfigModal): Boolean {
        return (preferences.isEqual(appConfig.preferences) && privacyConfigurations.isEqual(appConfig.privacyConfigurations))
    }

    fun copy(): AppConfigModal {
        return AppConfigModal(preferences.copy(),privacyConfigurations.copy())
    }
}
