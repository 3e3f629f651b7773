/*
 * Target kinds; isIDC treats PreIDC as IDC, and only OnPremise counts as on-premise.
 */
package com.zoho.dashboards.common

public enum class TargetType {
    IDC, PreIDC, Local, Csez, OnPremise;

    public fun isIDC(): Boolean
        = this == IDC || this == PreIDC

    public fun isOnPremise(): Boolean
        = this == OnPremise
}
