/*
 * Runs when a newly built chart finishes its first animation. It clears the animation flags and
 * copies the old chart's selected data set and entries onto the new chart. After 300 ms it scrolls
 * to the first selected entry and selects the entries again on the UI thread. The start and cancel
 * callbacks set and clear the animation-in-progress flag on the chart's ChartUserData.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.animation.Animator
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import kotlin.jvm.internal.Ref

class ChartsViewHandlerInitializeChartAnimatorListener(
    private val newChart: ZChart,
    private val chartsViewHandler: ChartsViewHandler,
    private val oldChart: Ref.ObjectRef<ZChart?>
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        (newChart.getData().userData as? ChartUserData)?.setAnimationInProgress(false)
        chartsViewHandler.reportPresenter.isInitialChartAnimationCalled = false

        // The old chart is read through the Ref only when the animation ends, so whatever chart
        // the Ref holds at that moment supplies the selection.
        val theLastSelectedDataSet = oldChart.element?.lastSelectedDataSet
        val theSelectedItems = oldChart.element?.lastSelectedEntries

        if (theSelectedItems != null) {
            newChart.lastSelectedDataSet = theLastSelectedDataSet
            newChart.updateLastSelectedEntry(theSelectedItems)
            // The selection is applied on the new chart at once and again after the delayed
            // scroll, which itself runs for 300 ms, so redrawing happens only once the chart has
            // settled.
            newChart.postDelayed({
                theSelectedItems.getOrNull(0)?.let { entry ->
                    ChartUtils.scrollToCenter(newChart, entry, 300L) {
                        chartsViewHandler.activity.runOnUiThread {
                            if (theSelectedItems.isNotEmpty()) {
                                newChart.setLastSelectedDataSet(theLastSelectedDataSet)
                                newChart.selectEntry(theSelectedItems)
                            }
                            newChart.plotAffected()
                            newChart.invalidate()
                        }
                    }
                }
            }, 300L)
        }
        // This runs whether or not a selection existed, so the presenter may receive null here.
        chartsViewHandler.reportPresenter.updateTooltipData(theSelectedItems)

    }

    override fun onAnimationCancel(p0: Animator) {
        (newChart.data.userData as? ChartUserData)?.setAnimationInProgress(false)
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
        (newChart.data.userData as? ChartUserData)?.setAnimationInProgress(true)
    }
}
