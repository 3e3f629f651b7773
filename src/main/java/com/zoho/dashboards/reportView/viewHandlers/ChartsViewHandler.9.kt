package com.zoho.dashboards.reportView.viewHandlers

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartsViewHandler(val reportPresenter: ReportPresenter, private val verticalManager: CustomManager) : SingleChart.PreRenderCallBack, View.OnClickListener, ReportViewActivityToReportViewHandler {

    private lateinit var reportRootView: CustomConstraintLayout

	private lateinit var tooltipTotalContainer: ConstraintLayout
    private lateinit var tooltipTotalLabel: TextView
    private lateinit var tooltipTotalValue: TextView
	private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var tooltipRecyclerView: RecyclerView

    // In landscape, axis charts show the total beside a horizontal tooltip list;
    // other charts stack the total and the list vertically.
    private fun layoutTooltipView(selectedEntryNull: Boolean) {
		// Reset to vertical on every call so that only the landscape axis-chart branch ends with a
		// horizontal list. In portrait, only this orientation and the layout manager change; no
		// constraints are touched.
		verticalManager.setOrientation(RecyclerView.VERTICAL)

		// In landscape, two constraint sets are applied. Each set only governs direct children of
		// the layout it was cloned from, so the outer set places the total container and the list,
		// and the inner set places the label and value.
		if (AppDelegate.isLandscape()) {
			if (reportPresenter.isAxisChart()) {
				verticalManager.setOrientation(RecyclerView.HORIZONTAL)
				val totalContainerConstraintsSet = ConstraintSet()
				totalContainerConstraintsSet.clone(tooltipContainer)
				// With no selected entry, a percent width of 0 collapses the total container and
				// the list takes the whole row. Otherwise the total keeps a quarter of the width.
				if (selectedEntryNull) {
					totalContainerConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 0f)
				} else {
					totalContainerConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 0.25f)
				}
				// Width 0 means match constraints, which the percent width needs in order to take
				// effect.
				totalContainerConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
				// The total and the list are both fixed at 44dp so they form one strip of the same
				// height side by side.
				totalContainerConstraintsSet.constrainHeight(tooltipTotalContainer.id, Utils.convertDPtoPX(44.0).toInt())
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipRecyclerView.id, ConstraintSet.START)

				// The bottom margin and padding are cleared so the horizontal items fill the 44dp
				// strip without being clipped at the bottom.
				totalContainerConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
				tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingLeft, tooltipRecyclerView.paddingTop, tooltipRecyclerView.paddingRight, 0)
				totalContainerConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
				totalContainerConstraintsSet.constrainHeight(tooltipRecyclerView.id, Utils.convertDPtoPX(44.0).toInt())
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.END)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				Log.i("Tooltip", "Constraints Updated")
				// The outer set is applied before the inner set is cloned, so the inner clone
				// starts from the container already in its new place.
				totalContainerConstraintsSet.applyTo(tooltipContainer)


				// Label and value are stacked vertically inside the narrow total column with no
				// margins.
				val totalLabelContainerConstraintsSet = ConstraintSet()
				totalLabelContainerConstraintsSet.clone(tooltipTotalContainer)
				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalLabel.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalLabel.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.BOTTOM, tooltipTotalValue.id, ConstraintSet.TOP)
				val margin = Utils.convertDPtoPX(8.0).toInt()
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.START, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.TOP, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.END, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.BOTTOM, 0)

				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalValue.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalValue.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.TOP, tooltipTotalLabel.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.START, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.TOP, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.END, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.BOTTOM, 0)
				totalLabelContainerConstraintsSet.applyTo(tooltipTotalContainer)
				// Start alignment matches the stacked label above the value.
				tooltipTotalValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
			}
			else {
				val tooltipConstraintsSet = ConstraintSet()
				tooltipConstraintsSet.clone(tooltipContainer)

				// With no selected entry, the list sits above the total and the whole tooltip is
				// pushed down 20dp.
				if (selectedEntryNull) {
					(tooltipContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
						topMargin = Utils.convertDPtoPX(20.0).toInt()
					}?.let {
						tooltipContainer.layoutParams = it
					}

					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.TOP, 0)

					tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingLeft, Utils.convertDPtoPX(5.0).toInt(), tooltipRecyclerView.paddingRight, 0)
					tooltipConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
					tooltipConstraintsSet.constrainHeight(tooltipRecyclerView.id, WRAP_CONTENT)
					// The list may grow to the root height minus 150dp. For example, a 1000px root
					// at density 2 gives 1000 - 300 = 700px. If the root is not yet measured
					// (height 0) or is too short, the cap falls back to 150dp.
					val maxHeight = reportRootView.height - Utils.convertDPtoPX(150.0).toInt()
					tooltipConstraintsSet.constrainMaxHeight(tooltipRecyclerView.id, if(maxHeight <= 0) Utils.convertDPtoPX(150.0).toInt() else maxHeight)
					// The list is bound to the total container's start and end, so it shares the
					// total's full width.
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.TOP)




					tooltipConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
					// A percent width of 1 gives the total container the full container width.
					tooltipConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 1f)
					tooltipConstraintsSet.constrainHeight(tooltipTotalContainer.id, WRAP_CONTENT)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipRecyclerView.id, ConstraintSet.BOTTOM)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)

				} else {
					(tooltipContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
						topMargin = 0
					}?.let {
						tooltipContainer.layoutParams = it
					}

					tooltipConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
					tooltipConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 1f)
					tooltipConstraintsSet.constrainHeight(tooltipTotalContainer.id, WRAP_CONTENT)
					// constrainedHeight keeps these wrap_content heights within their constraints,
					// so a long list scrolls inside the container instead of pushing past its
					// bottom.
					tooltipConstraintsSet.constrainedHeight(tooltipTotalContainer.id, true)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.BOTTOM, tooltipRecyclerView.id, ConstraintSet.TOP)

					tooltipConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
					tooltipConstraintsSet.constrainHeight(tooltipRecyclerView.id, WRAP_CONTENT)
					// A 10dp gap separates the list from the total row above it.
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.TOP, Utils.convertDPtoPX(10.0).toInt())
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
					tooltipConstraintsSet.constrainedHeight(tooltipRecyclerView.id, true)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				}
				Log.i("Tooltip", "Constraints Updated")
				tooltipConstraintsSet.applyTo(tooltipContainer)




				// The label and value are placed in one row: the label on the left, the value
				// after it, with 8dp margins all round.
				val totalLabelContainerConstraintsSet = ConstraintSet()
				totalLabelContainerConstraintsSet.clone(tooltipTotalContainer)
				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalLabel.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalLabel.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.END, tooltipTotalValue.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				val margin = Utils.convertDPtoPX(8.0).toInt()
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.START, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.TOP, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.END, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.BOTTOM, margin)

				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalValue.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalValue.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.START, tooltipTotalLabel.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.START, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.TOP, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.END, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.BOTTOM, margin)
				totalLabelContainerConstraintsSet.applyTo(tooltipTotalContainer)
				// End alignment pushes the value to the right edge of the row, opposite the label.
				tooltipTotalValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
			}
		}

		Log.i("Tooltip", "Layout Manager set")

		// The manager is reassigned after its orientation was set above, so the list is laid out
		// with the current orientation.
		tooltipRecyclerView.layoutManager = verticalManager
	}
}
