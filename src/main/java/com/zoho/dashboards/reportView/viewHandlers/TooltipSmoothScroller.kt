package com.zoho.dashboards.reportView.viewHandlers

import androidx.recyclerview.widget.LinearSmoothScroller
import com.zoho.dashboards.reportView.ReportViewActivity

/**
 * Smooth scroller that aligns the target item's top with the list's top when it scrolls
 * vertically.
 */
class TooltipSmoothScroller(reportViewActivity: ReportViewActivity) : LinearSmoothScroller(reportViewActivity) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
