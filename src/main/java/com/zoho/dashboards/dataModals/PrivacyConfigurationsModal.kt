/*
 * Holds nine privacy and permission flags. Field-by-field equality and copying are written out by
 * hand, so any new flag has to be added to the constructor, isEqual and copy.
 */
package com.zoho.dashboards.dataModals

open class PrivacyConfigurationsModal() {
    var passcodeLock: Boolean = false
    var sendDiagnosticData: Boolean = false
    var sendCrash: Boolean = false
    var sendStats: Boolean = false
    var sendAsAnon: Boolean = false
    var spotlightSearch: Boolean = false
    var pushNotification: Boolean = false
    var screenshot: Boolean = false
    var useWithSiri: Boolean = false

    /**
     * The parameter order here differs from the field declaration order. Positional callers such
     * as copy must follow this order. Swapping two Boolean arguments still compiles and silently
     * mixes up the flags.
     */
    constructor(passcodeLock: Boolean,
                pushNotification: Boolean,
                screenshot: Boolean,
                sendAsAnon: Boolean,
                sendCrash: Boolean,
                sendDiagnosticData: Boolean,
                sendStats: Boolean,
                spotlightSearch: Boolean,
                useWithSiri: Boolean) : this() {
        this.passcodeLock = passcodeLock
        this.sendDiagnosticData = sendDiagnosticData
        this.sendCrash = sendCrash
        this.sendStats = sendStats
        this.sendAsAnon = sendAsAnon
        this.spotlightSearch = spotlightSearch
        this.pushNotification = pushNotification
        this.screenshot = screenshot
        this.useWithSiri = useWithSiri
    }

    /**
     * Returns false as soon as any of the nine flags differs. lhs is simply the other instance.
     */
    fun isEqual(lhs: PrivacyConfigurationsModal): Boolean {
        if (lhs.passcodeLock != passcodeLock || lhs.sendDiagnosticData != sendDiagnosticData || lhs.sendCrash != sendCrash ||
            lhs.sendStats != sendStats || lhs.sendAsAnon != sendAsAnon || lhs.spotlightSearch != spotlightSearch || lhs.pushNotification != pushNotification
            || lhs.screenshot != screenshot || lhs.useWithSiri != useWithSiri)
            return false
        return true
    }

    /**
     * The arguments are passed in the constructor's parameter order, not the field order.
     */
    fun copy(): PrivacyConfigurationsModal {
        return PrivacyConfigurationsModal(this.passcodeLock, this.pushNotification, this.screenshot, this.sendAsAnon,
            this.sendCrash, this.sendDiagnosticData, this.sendStats, this.spotlightSearch, this.useWithSiri)
    }
}
