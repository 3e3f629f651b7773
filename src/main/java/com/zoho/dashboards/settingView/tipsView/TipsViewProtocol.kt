/*
 * Callbacks a scroll listener uses to report whether a list is away from its top or back at it.
 */
package com.zoho.dashboards.settingView.tipsView

interface TipsViewProtocol {

    fun onScroll()
    fun scrollStoped()
}
