package com.zoho.dashboards.common

public enum class TargetType {
    IDC, PreIDC, Local, Csez, OnPremise;

    /**
     * Pre-production counts as IDC, so code checking this treats both alike.
     */
    public val isIDC: Boolean
        get() = this == IDC || this == PreIDC

    public val isOnPremise: Boolean
        get() = this == OnPremise
}
