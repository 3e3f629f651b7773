package com.zoho.dashboards.reportView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils

/**
 * Draws a connector line from startPoint to endPoint over its children, and while a tooltip
 * RecyclerView is set, keeps that tooltip's first child visible and clamped inside the tooltip's
 * width.
 */
class CustomConstraintLayout : ConstraintLayout {
    var startPoint: Point? = null
    var endPoint: Point? = null
    var tooltip: RecyclerView? = null
    var isDashboardView: Boolean = false
    var drawLine: Boolean = false
    var tooltipAlignNeeded: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // ViewGroups skip their own drawing by default; clearing this flag lets the line drawn
        // after the children actually appear.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children are drawn first so the connector line sits on top of them.
        super.dispatchDraw(canvas)
        if (startPoint != null && endPoint != null) {
            val yPos: Float
            val paint = Paint()
            // The line start follows the tooltip only when the tooltip has a child and this is not
            // the dashboard view; otherwise it starts at the tooltip's bottom edge.
            if (tooltip?.childCount ?: 0 > 0 && !isDashboardView) {
                val tooltipView = tooltip?.getChildAt(0)
                tooltipView?.visibility = View.VISIBLE
                // In landscape the line begins at the bottom of the tooltip's first child; in
                // portrait it begins at startPoint's own y.
                yPos = if (AppDelegate.isLandscape()) {
                    (tooltipView?.height?.toFloat() ?: 0f) + (tooltip?.y ?: 0f)
                } else {
                    (startPoint?.y?.toFloat() ?: 0f)
                }
                paint.color = AppProperties.getLineColor()
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 1f
                if (tooltipAlignNeeded) {
                    /*
                    * Tooltip view is rendered based on recycler view item position when we perform hover in rv
                    * so we need to manage the start X pos of tooltip view w.r.to-->
                    * 1)left position of the tooltip view (when it exceesds left border of root) &
                    * 2)right position of the tooltip view (when it exceesds right border of root)
                    * */
                    tooltip?.let { toolTip ->
                        // Calculate the left & right margins of viewed tooltip view
                        val leftMargin = startPoint?.x ?: (0.minus(toolTip.x.toInt()).minus(Utils.convertDPtoPX(
                            16.0).toInt()))
                        // Space to the right of the anchor, for example a 600 px tooltip with
                        // leftMargin 450 leaves 150.
                        val rightMargin = toolTip.width.minus(leftMargin)

                        /*
                        * Initial X position to render tooltip view,
                        * which is actually the value of startPoint X
                        * */
                        var tooltipViewStartXPos = startPoint?.x ?: 0

                        tooltipView?.let {
                            // The child needs half its width plus 16 dp free on each side to be
                            // centred on the anchor; a 200 px child needs 100 px plus 16 dp.
                            val tooltipViewHalfWidth = it.width.div(2).plus(Utils.convertDPtoPX(16.0).toInt() /* margin of tooltip view in start/end position */)

                            // Centring takes priority; if both sides are short, the left branch
                            // wins and the child is pinned to the start.
                            tooltipViewStartXPos = if (leftMargin >= tooltipViewHalfWidth && rightMargin >= tooltipViewHalfWidth) {
                                /* If left and right margins are greater than or equal to required half the width */
                                leftMargin.minus(tooltipViewHalfWidth)
                            } else if (leftMargin < tooltipViewHalfWidth) {
                                /* Left marign exceeds half the width of view, to adjust the Recycler View inability to render tooltip view which exceeds left screen border */
                                toolTip.paddingLeft /* Align tooltip at START of the canvas */
                            } else if (rightMargin < tooltipViewHalfWidth) {
                                /* Right marign exceeds half the width of view, to adjust the Recycler View inability to render tooltip view which exceeds right screen border */
                                toolTip.width.minus(it.width).minus(toolTip.paddingRight) /* Align tooltip at END of the canvas */
                            } else
                                tooltipViewStartXPos
                        }
                        /* Update the manual-calculated position of tooltip view to its ChildLayoutParams */
                        var layoutParams = tooltipView?.layoutParams
                        // The margin is only applied when the child uses
                        // RecyclerView.LayoutParams; any other type makes the cast null and the
                        // position is left unchanged.
                        layoutParams = layoutParams as? RecyclerView.LayoutParams
                        layoutParams?.marginStart = tooltipViewStartXPos
                        // Setting layout params requests a new layout, which draws again; this
                        // runs on every draw while tooltipAlignNeeded stays true.
                        tooltipView?.setLayoutParams(layoutParams)
                    }
                }
            } else {
                // Without a visible tooltip child, the line starts at the tooltip's height, or at
                // 0 when there is no tooltip.
                yPos = tooltip?.height?.toFloat() ?: 0f
                paint.color = AppProperties.getLineColor()
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 1f
            }
            canvas?.let {
                // With drawLine false, only a transparent fill is drawn, so nothing shows while
                // the points stay set.
                if (drawLine) {
                    it.drawLine(startPoint?.x?.toFloat() ?: 0f, yPos, endPoint?.x?.toFloat() ?: 0f, endPoint?.y?.toFloat() ?: 0f, paint)
                } else {
                    it.drawColor(Color.TRANSPARENT)
                }
            }
        } else {
            // Even without points, the tooltip's first child is made visible so that it is not
            // left hidden.
            if (tooltip?.childCount ?: 0 > 0 && !isDashboardView) {
                tooltip?.getChildAt(0)?.visibility = View.VISIBLE
            }
            canvas?.drawColor(Color.TRANSPARENT)
        }
    }
}
