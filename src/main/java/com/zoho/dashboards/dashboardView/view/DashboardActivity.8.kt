package com.zoho.dashboards.dashboardView.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.dataModals.DeviceType

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {
    lateinit var recyclerView: RecyclerView
    private lateinit var layoutEditView: ConstraintLayout
    private lateinit var resizeTopLeft: View
    private lateinit var resizeTop: View
    private lateinit var resizeTopRight: View
    private lateinit var resizeRight: View
    private lateinit var resizeBottomRight: View
    private lateinit var resizeBottom: View
    private lateinit var resizeBottomLeft: View
    private lateinit var resizeLeft: View

    // Shows or hides the edit-mode resize handles according to the layout and the device orientation.
    override fun updateEditViewProperties(editViewParams: ConstraintLayout.LayoutParams?) {
        // Every handle starts hidden, so each call sets visibility from scratch and no handle left
        // over from a previous item stays visible.
        layoutEditView.visibility = View.INVISIBLE
        resizeTopLeft.visibility = View.INVISIBLE
        resizeTop.visibility = View.INVISIBLE
        resizeTopRight.visibility = View.INVISIBLE
        resizeRight.visibility = View.INVISIBLE
        resizeBottomRight.visibility = View.INVISIBLE
        resizeBottom.visibility = View.INVISIBLE
        resizeBottomLeft.visibility = View.INVISIBLE
        resizeLeft.visibility = View.INVISIBLE

        if (editViewParams != null) {
            layoutEditView.visibility = View.VISIBLE

            // Stays null when the layout manager is not MyLayoutManager or reports no last row,
            // and the item then counts as not in the last row.
            var isLastRowView: Boolean? = null
            val dashboardLayout = recyclerView.layoutManager as? MyLayoutManager

            if ((dashboardLayout != null) && (dashboardLayout.getLastRowIndices() != null)) {
                // A null edit index becomes -1, which is never a valid position, so the item is
                // treated as not in the last row and gets bottom handles.
                isLastRowView = dashboardLayout.getLastRowIndices()!!.contains(getPresenter().getLayoutEditModeForIndex() ?: -1)
            }
            // Items in the last row grow upward through the top handles. Index 0 is kept out of
            // this branch, so the first item always gets bottom handles, even when it is alone in
            // the last row.
            if (isLastRowView == true && getPresenter().getLayoutEditModeForIndex() != 0) {
                resizeTop.visibility = View.VISIBLE
                // The handle goes on the left only when the item's right edge is within 50 px of
                // the list's right edge and more than 50 px of room remain on its left. Example:
                // list width 1000, marginStart 600, width 380 leaves 20 px on the right, so the
                // left handles are used.
                if (recyclerView.width - editViewParams.marginStart - editViewParams.width < 50 && editViewParams.marginStart > 50) {
                    resizeTopLeft.visibility = View.VISIBLE
                    resizeLeft.visibility = View.VISIBLE
                } else {
                    resizeTopRight.visibility = View.VISIBLE
                    resizeRight.visibility = View.VISIBLE
                }

            } else {
                resizeBottom.visibility = View.VISIBLE
                if (recyclerView.width - editViewParams.marginStart - editViewParams.width < 50 && editViewParams.marginStart > 50) {
                    resizeBottomLeft.visibility = View.VISIBLE
                    resizeLeft.visibility = View.VISIBLE
                } else {
                    resizeBottomRight.visibility = View.VISIBLE
                    resizeRight.visibility = View.VISIBLE
                }
            }

            // A missing edit index or an index past the end of the report list returns here,
            // leaving the handles chosen above visible without the size limits below.
            val report = getPresenter().getLayoutEditModeForIndex()?.let {
                getPresenter().getDashboard()?.reports?.getOrNull(
                    it
                )
            } ?: return

            // Each dimension is checked on its own: when only one allowed width exists and the
            // report already has it, every handle that changes width is hidden; the same holds for
            // height. Both can apply, which leaves no handle visible.
            if (AppDelegate.isLandscape() || AppProperties.deviceType == DeviceType.LargeTablets) {
                // Text cards are limited by their own width and height lists, separate from other
                // chart types.
                if (report.metaChartType.isTexCard()) {
                    if (AppProperties.possibleLandscapeTextCardWidths.size == 1 && report.width == AppProperties.possibleLandscapeTextCardWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possibleLandscapeTextCardHeights.size == 1 && report.height == AppProperties.possibleLandscapeTextCardHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                } else {
                    if (AppProperties.possibleLandscapeWidths.size == 1 && report.width == AppProperties.possibleLandscapeWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possibleLandscapeHeights.size == 1 && report.height == AppProperties.possibleLandscapeHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                }
            } else {
                if (report.metaChartType.isTexCard()) {
                    if (AppProperties.possiblePortraitTextCardWidths.size == 1 && report.width == AppProperties.possiblePortraitTextCardWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possiblePortraitTextCardHeights.size == 1 && report.height == AppProperties.possiblePortraitTextCardHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                } else {
                    if (AppProperties.possiblePortraitWidths.size == 1 && report.width == AppProperties.possiblePortraitWidths.firstOrNull()) {
                        resizeLeft.visibility = View.INVISIBLE
                        resizeRight.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                    if (AppProperties.possiblePortraitHeights.size == 1 && report.height == AppProperties.possiblePortraitHeights.firstOrNull()) {
                        resizeTop.visibility = View.INVISIBLE
                        resizeBottom.visibility = View.INVISIBLE
                        resizeBottomRight.visibility = View.INVISIBLE
                        resizeBottomLeft.visibility = View.INVISIBLE
                        resizeTopLeft.visibility = View.INVISIBLE
                        resizeTopRight.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            // With no edit params, the background of every attached DashboardHolderView is
            // cleared. Holders that are recycled but not attached keep their background.
            for (i in recyclerView.children) {
                val holder = recyclerView.getChildViewHolder(i)
                if (holder is DashboardHolderView) {
                    holder.rootView?.background = null
                }
            }
        }
    }
}
