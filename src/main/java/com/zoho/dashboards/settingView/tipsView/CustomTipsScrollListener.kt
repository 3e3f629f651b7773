/*
 * Forwards RecyclerView scrolls to an optional TipsViewProtocol, reporting whether the list is
 * away from its top or at it.
 */
package com.zoho.dashboards.settingView.tipsView

import androidx.recyclerview.widget.RecyclerView

class CustomTipsScrollListener(private val delegate: TipsViewProtocol?) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            // This check runs first, so any content above the viewport wins even when more lies
            // below; a list too short to scroll calls neither method.
            recyclerView.canScrollVertically(-1) -> {
                delegate?.onScroll()
            }
            recyclerView.canScrollVertically(1) -> {
                delegate?.scrollStoped()
            }
        }
    }
}
