/*
 * Ten locations: IDC and PRE, each in US, CN, EU and IN, plus Local and CSEZ.
 */
package com.zoho.dashboards.common

public enum class TargetLocation {
    IDC_US, IDC_CN, IDC_EU, IDC_IN,
    PRE_US, PRE_CN, PRE_EU, PRE_IN,
    Local, CSEZ
}
