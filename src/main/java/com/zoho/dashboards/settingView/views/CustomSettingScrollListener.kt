/*
 * Passes each scroll change of one ScrollView to an optional delegate.
 */
package com.zoho.dashboards.settingView.views

import android.view.ViewTreeObserver
import android.widget.ScrollView

import com.zoho.dashboards.settingView.tipsView.TipsViewProtocol

class CustomSettingScrollListener(private val delegate : TipsViewProtocol?, private val scrollView: ScrollView) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        when {
            // scrollStoped fires only at scrollY 0. Any other offset, such as 120, calls onScroll
            // on every change.
            scrollView.scrollY == 0 -> {
                delegate?.scrollStoped()
            }
            else -> {
                delegate?.onScroll()
            }
        }
    }
}
