package com.zoho.dashboards.reportView.viewHandlers

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartsViewHandler(private val reportPresenter: ReportPresenter) : SingleChart.PreRenderCallBack,
    View.OnClickListener, ReportViewActivityToReportViewHandler {

    private lateinit var reportRootView: CustomConstraintLayout
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private lateinit var drillPathRecyclerView: RecyclerView
    private lateinit var chartContainerConstraintLayout: ConstraintLayout
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var prevButton: Button
    private lateinit var nextButton: Button

    // Rearranges the chart, drill path, tooltip and navigation views when in landscape orientation.
    private fun layoutView() {
        // Only landscape is handled here; in portrait the inflated layout's constraints are left
        // as they are.
        if (AppDelegate.isLandscape()) {
            val constraintSet: ConstraintSet = ConstraintSet()
            // Cloning first keeps the constraints of views not touched below (other children of
            // the root) instead of wiping them when the set is applied.
            constraintSet.clone(reportRootView)

            // Axis charts get a vertical stack (tooltip, drill path, chart) across the full width;
            // other charts get the tooltip as a left column beside the chart.
            if(reportPresenter.isAxisChart())  {

                // Clearing all constraints first drops anchors left from the portrait layout,
                // which would otherwise conflict with the new connections.
                constraintSet.clear(tooltipContainer.id)

                constraintSet.clear(drillPathRecyclerView.id)

                constraintSet.clear(chartContainerConstraintLayout.id)

                constraintSet.constrainWidth(tooltipContainer.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(tooltipContainer.id, Utils.convertDPtoPX(44.0).toInt())
                constraintSet.setMargin(tooltipContainer.id, ConstraintSet.START, Utils.convertDPtoPX(16.0).toInt())
                constraintSet.setMargin(tooltipContainer.id, ConstraintSet.END, Utils.convertDPtoPX(16.0).toInt())
                constraintSet.connect(tooltipContainer.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.TOP, reportRootView.id, ConstraintSet.TOP)
                // Tooltip and drill path point at each other top to bottom, forming a vertical
                // chain with fixed heights of 44dp and 32dp above the chart.
                constraintSet.connect(tooltipContainer.id, ConstraintSet.BOTTOM, drillPathRecyclerView.id, ConstraintSet.TOP)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.constrainWidth(drillPathRecyclerView.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(drillPathRecyclerView.id, Utils.convertDPtoPX(32.0).toInt())
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.BOTTOM)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.BOTTOM, chartContainerConstraintLayout.id, ConstraintSet.TOP)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.constrainWidth(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                // MATCH_CONSTRAINT on both axes lets the chart fill whatever space is left below
                // the drill path.
                constraintSet.constrainHeight(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                // Both buttons are aligned to the drill path's top edge, so they sit on the drill
                // path row at the root's left and right edges.
                constraintSet.connect(prevButton.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(prevButton.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.TOP)

                constraintSet.connect(nextButton.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)
                constraintSet.connect(nextButton.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.TOP)


                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                // The TOP constraint is cleared so the drill options stay pinned 6dp above the
                // bottom instead of stretching between two anchors.
                constraintSet.clear(drillOptionsConatiner.id,ConstraintSet.TOP)
                constraintSet.setMargin(
                    drillOptionsConatiner.id,
                    ConstraintSet.BOTTOM,
                    Utils.convertDPtoPX(6.0).toInt()
                )
            }
            else {


                // Only the chart is cleared fully; the other views have single sides cleared so
                // that any constraints not named here are kept from the cloned layout.
                constraintSet.clear(chartContainerConstraintLayout.id)

                constraintSet.connect(
                    prevButton.id,
                    ConstraintSet.START,
                    reportRootView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    prevButton.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )

                // Without clearing END and BOTTOM, old opposite anchors would centre the button
                // between them rather than keep it in the top left corner.
                constraintSet.clear(prevButton.id, ConstraintSet.END)
                constraintSet.clear(prevButton.id, ConstraintSet.BOTTOM)

                constraintSet.connect(
                    nextButton.id,
                    ConstraintSet.END,
                    reportRootView.id,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    nextButton.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )
                constraintSet.clear(nextButton.id, ConstraintSet.START)
                constraintSet.clear(nextButton.id, ConstraintSet.BOTTOM)

                constraintSet.constrainWidth(drillPathRecyclerView.id, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(drillPathRecyclerView.id, Utils.convertDPtoPX(32.0).toInt())
                // The top margin is reset to 0 so the drill path sits flush at the top, above the
                // tooltip column and the chart.
                constraintSet.setMargin(
                    drillPathRecyclerView.id,
                    ConstraintSet.TOP,
                    0
                )

                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.START,
                    reportRootView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.END,
                    reportRootView.id,
                    ConstraintSet.END
                )
                constraintSet.clear(drillPathRecyclerView.id, ConstraintSet.BOTTOM)

                // The tooltip is the head of the vertical chain formed with the drill options
                // below it. Packed style with bias 0 pulls the pair to the top of the space under
                // the drill path.
                constraintSet.setVerticalChainStyle(tooltipContainer.id, ConstraintSet.CHAIN_PACKED)
                constraintSet.setVerticalBias(tooltipContainer.id, 0.0F)
                constraintSet.constrainWidth(tooltipContainer.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(tooltipContainer.id, ConstraintSet.WRAP_CONTENT)
                // constrainedHeight makes the WRAP_CONTENT height obey the chain constraints, so a
                // tall tooltip shrinks instead of pushing the drill options past the bottom.
                constraintSet.constrainedHeight(tooltipContainer.id,true)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)

                constraintSet.connect(tooltipContainer.id, ConstraintSet.BOTTOM, drillOptionsConatiner.id, ConstraintSet.TOP)
                // Tooltip END and chart START point at each other, making a horizontal chain. With
                // both widths set to MATCH_CONSTRAINT, they share the row width, split by the
                // default equal weights.
                constraintSet.connect(tooltipContainer.id, ConstraintSet.END, chartContainerConstraintLayout.id, ConstraintSet.START)

                constraintSet.constrainWidth(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.END)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                // The drill options take the tooltip column's width and sit 10dp below it.
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
                constraintSet.clear(drillOptionsConatiner.id,ConstraintSet.BOTTOM)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.BOTTOM)
                constraintSet.setMargin(
                    drillOptionsConatiner.id,
                    ConstraintSet.TOP,
                    Utils.convertDPtoPX(10.0).toInt()
                )
            }
            constraintSet.applyTo(reportRootView)
            // forceLayout marks the root for a new layout pass so the changed constraints take
            // effect on the next pass.
            reportRootView.forceLayout()
        }

    }

}
