/*
 * Carries whether a drill started and whether the chart should reset.
 */
package com.zoho.dashboards.reportView.presenter

class DrillStatus (val status : Boolean, val resetChart : Boolean  )
