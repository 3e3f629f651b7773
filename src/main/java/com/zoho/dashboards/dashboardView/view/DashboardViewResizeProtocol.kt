package com.zoho.dashboards.dashboardView.view

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Callbacks a dashboard view implements so a resize handle can report drags and ask for layout
 * updates.
 */
interface DashboardViewResizeProtocol {
    fun widthResize(value: Float, reSizerPosition: ReSizerPosition)

    fun heightResize(value: Float, reSizerPosition: ReSizerPosition)

    /**
     * Either flag, or both, can be set to say which dimension changed.
     */
    fun updateDashboardLayoutProperties(isWidthUpdate: Boolean, isHeightUpdate: Boolean)

    fun moveResizeView(y: Int)

    fun updateDashboardViewProperties()

    fun updateEditViewProperties(editViewParams : ConstraintLayout.LayoutParams?)

    /**
     * Shows (true) or hides (false) the chrome around the dashboard while its list scrolls.
     */
    fun dashboardViewHiddenOrVisible(isVisible: Boolean)
}
