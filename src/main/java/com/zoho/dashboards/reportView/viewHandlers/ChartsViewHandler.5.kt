package com.zoho.dashboards.reportView.viewHandlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.presenter.ReportPresenter

class ChartsViewHandler(
    private val activity: ReportViewActivity,
    val reportPresenter: ReportPresenter
) : SingleChart.PreRenderCallBack,
    View.OnClickListener, ReportViewActivityToReportViewHandler {

    private var container: ChartContainer? = null
    private lateinit var scrollChartContainer: ChartContainer
    private var scrollChartView: ZChart? = null

    private fun updateScrollLayout() {
        val bgShape = GradientDrawable()
        bgShape.cornerRadius = 5f
        bgShape.setColor(AppProperties.getScrollBGColor())
        scrollChartContainer.background = bgShape

        val scrollBtnDrawable: Int
        // Rotated charts scroll sideways, so the button arrow points right; otherwise it points
        // up. The same choice is made again in toggleOffScroll.
        if (reportPresenter.getChartView()?.isRotated() == true) {
            scrollBtnDrawable =
                if (AppProperties.isNightMode()) R.drawable.scroll_right_black else R.drawable.scroll_right_white
        } else {
            scrollBtnDrawable =
                if (AppProperties.isNightMode()) R.drawable.scroll_up_black else R.drawable.scroll_up_white
        }
        scrollButton.background = ContextCompat.getDrawable(activity, scrollBtnDrawable)


        // Start with the overview chart and scroll bar hidden and the overview not taking touches;
        // toggleOffScroll and updateScrollChartData fade them in.
        scrollChartContainer.alpha = 0f
        scrollBarContainer.alpha = 0f
        scrollChartView?.setTouchEnabled(false)

        val cs = ConstraintSet();
        cs.clone(scrollBarContainer);
        // Rotated charts get a 32dp-wide vertical strip pinned to the top-left; unrotated charts
        // get a 32dp-tall horizontal strip pinned to the bottom-right.
        if (reportPresenter.getChartView()?.isRotated() == true) {
            cs.clear(scrollViewContainer.id, ConstraintSet.BOTTOM)
            cs.clear(scrollViewContainer.id, ConstraintSet.END)
            cs.connect(
                scrollViewContainer.id, ConstraintSet.TOP, scrollBarContainer.id,
                ConstraintSet.TOP
            )
            cs.connect(
                scrollViewContainer.id, ConstraintSet.START, scrollBarContainer.id,
                ConstraintSet.START, Utils.convertDPtoPX(3.0).toInt()
            )
            // Bottom inset equals the chart height left over outside the plot area, at least 45dp;
            // e.g. a 600px chart with 520px of content leaves 80px, used only if above 45dp.
            var contentHUsed = reportPresenter.getChartView()?.viewPortHandler?.chartHeight?.let {
                it - (reportPresenter.getChartView()?.viewPortHandler?.contentHeight() ?: 0f)
            } ?: 0f
            contentHUsed =
                if (Utils.convertDPtoPX(45.0) > contentHUsed) Utils.convertDPtoPX(45.0)
                    .toFloat() else contentHUsed
            cs.connect(
                scrollViewContainer.id, ConstraintSet.BOTTOM, scrollBarContainer.id,
                ConstraintSet.BOTTOM, contentHUsed.toInt()
            )

            cs.constrainWidth(scrollViewContainer.id, Utils.convertDPtoPX(32.0).toInt());

            cs.connect(
                scrollButton.id, ConstraintSet.END, scrollBarContainer.id,
                ConstraintSet.END, Utils.convertDPtoPX(5.0).toInt()
            )
            cs.constrainHeight(scrollButton.id, (Utils.convertDPtoPX(22.0)).toInt());
            cs.constrainWidth(scrollButton.id, (Utils.convertDPtoPX(42.0)).toInt());

            val cInnerscrollBarContainer = ConstraintSet()
            cInnerscrollBarContainer.clone(scrollViewContainer)
            cInnerscrollBarContainer.clear(scrollBarSeek.id, ConstraintSet.END)
            cInnerscrollBarContainer.constrainWidth(
                scrollBarSeek.id,
                Utils.convertDPtoPX(8.0).toInt()
            );
            // Height 0 is match-constraint, so the seek bar's height comes from its constraints
            // while its width stays fixed at 8dp.
            cInnerscrollBarContainer.constrainHeight(scrollBarSeek.id, 0);
            cInnerscrollBarContainer.connect(
                scrollBarSeek.id,
                ConstraintSet.TOP,
                scrollViewContainer.id,
                ConstraintSet.TOP
            )
            cInnerscrollBarContainer.applyTo(scrollViewContainer)
        } else {
            cs.clear(scrollViewContainer.id, ConstraintSet.TOP)
            cs.clear(scrollViewContainer.id, ConstraintSet.START)
            cs.connect(
                scrollViewContainer.id, ConstraintSet.END, scrollBarContainer.id,
                ConstraintSet.END
            )
            cs.connect(
                scrollViewContainer.id, ConstraintSet.BOTTOM, scrollBarContainer.id,
                ConstraintSet.BOTTOM, Utils.convertDPtoPX(3.0).toInt()
            )
            cs.constrainHeight(scrollViewContainer.id, Utils.convertDPtoPX(32.0).toInt());

            // The strip starts where the main chart's plot starts, so it lines up past the y-axis
            // labels, with 45dp as the lowest offset.
            val contentHUsed = reportPresenter.getChartView()?.viewPortHandler?.contentLeft() ?: 0f;
            val yAxisWidth =
                if (Utils.convertDPtoPX(45.0) > contentHUsed) Utils.convertDPtoPX(45.0)
                    .toFloat() else contentHUsed

            cs.connect(
                scrollViewContainer.id, ConstraintSet.START, scrollBarContainer.id,
                ConstraintSet.START, yAxisWidth.toInt()
            )
            cs.constrainWidth(scrollButton.id, (Utils.convertDPtoPX(42.0)).toInt());
            cs.constrainHeight(scrollButton.id, (Utils.convertDPtoPX(22.0)).toInt());

            val cInnerscrollBarContainer = ConstraintSet()
            cInnerscrollBarContainer.clone(scrollViewContainer)
            // Width 0 is match-constraint, letting the seek bar's length follow its constraints
            // while its thickness stays 8dp.
            cInnerscrollBarContainer.constrainWidth(scrollBarSeek.id, 0);
            cInnerscrollBarContainer.constrainHeight(
                scrollBarSeek.id,
                Utils.convertDPtoPX(8.0).toInt()
            );
            cInnerscrollBarContainer.clear(scrollBarSeek.id, ConstraintSet.TOP)
            cInnerscrollBarContainer.connect(
                scrollBarSeek.id,
                ConstraintSet.END,
                scrollViewContainer.id,
                ConstraintSet.END
            )
            cInnerscrollBarContainer.applyTo(scrollViewContainer)
        }
        // The inner set is applied to scrollViewContainer before this outer set is applied to its
        // parent.
        cs.applyTo(scrollBarContainer);

        scrollButton.setOnClickListener {
            toggleOffScroll();
        }
    }

    /**
     * Toggles between the overview chart and the thin seek bar by cross-fading them over 300ms;
     * the visible state is read from the overview chart's alpha.
     */
    private fun toggleOffScroll() {
        // ofInt(1) is used only for its 0-to-1 animatedFraction; the int values are never read.
        val sheen = ValueAnimator.ofInt(1)
        if (scrollChartContainer.alpha == 0f) {
            sheen.addUpdateListener { animation ->
                scrollChartContainer.alpha = (1f * animation.animatedFraction)
                scrollBarSeek.alpha = (1 - 1f * animation.animatedFraction)
            }
            sheen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation : Animator) {
                    val scrollBtnDrawable: Int
                    if (reportPresenter.getChartView()?.isRotated() == true) {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_left_black else R.drawable.scroll_left_white
                    } else {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_dwon_black else R.drawable.scroll_dwon_white
                    }
                    scrollButton.background = ContextCompat.getDrawable(
                        scrollButton.context,
                        scrollBtnDrawable
                    )
                    // Alpha is set to its end value and touch changed only on completion, so a
                    // hidden overview never takes touches mid-fade.
                    scrollChartContainer.alpha = 1f
                    scrollChartView?.setTouchEnabled(true)
                }
            })
        } else {
            sheen.addUpdateListener { animation ->
                scrollChartContainer.alpha = (1 - 1f * animation.animatedFraction)
                scrollBarSeek.alpha = (1f * animation.animatedFraction)
            }
            sheen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation : Animator) {
                    val scrollBtnDrawable: Int
                    if (reportPresenter.getChartView()?.isRotated() == true) {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_right_black else R.drawable.scroll_right_white
                    } else {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_up_black else R.drawable.scroll_up_white
                    }
                    scrollButton.background = ContextCompat.getDrawable(
                        scrollButton.context,
                        scrollBtnDrawable
                    )
                    scrollChartContainer.alpha = 0f
                    scrollChartView?.setTouchEnabled(false)
                }
            })
        }
        sheen.duration = 300
        sheen.start()
    }

    fun updateScrollChartData(chartData: ChartData?, chartType: DashboardsChartType) {
        // Only bar-family charts other than Bullet get a scroll overview; for any other type the
        // method returns before touching the overview chart or the scroll bar's visibility.
        if (!chartType.isBarFamily() || chartType == DashboardsChartType.Bullet) return
        if (chartData != null) {
            scrollChartView?.xAxis?.customCategoryOrder =
                reportPresenter.getChartView()?.xAxis?.customCategoryOrder
            // Bar slots to fit in the overview: multi-bar draws one bar per category per visible
            // data set, e.g. 12 categories with 3 visible sets give 36 bars; a single data set
            // uses its visible entry count, otherwise one slot per category.
            val noOfRenderBars = if (chartType.isMultiBar()) {
                chartData.defaultXOrder.size * chartData.visibleDataSetCount;
            } else {
                if (chartData.dataSetCount <= 1) {
                    chartData.getVisibleEntryCount();
                } else {
                    chartData.defaultXOrder.size;
                }
            }
            val contentWPx =
                reportPresenter.getChartView()?.viewPortHandler?.contentWidth() ?: 0f;
            val contentHPx =
                reportPresenter.getChartView()?.viewPortHandler?.contentHeight() ?: 0f;
            // Less than 7dp of room per bar: size bars relatively instead of in fixed pixels
            val isCrowded =
                (if (scrollChartView?.isRotated() == true) contentHPx / noOfRenderBars < Utils.convertDPtoPX(
                    7.0
                ) else contentWPx / noOfRenderBars < Utils.convertDPtoPX(7.0));
            // The callback is set before setData so the pre-render hook is in place for this data
            // load.
            scrollChartView?.setPreRenderCallBack(this)
            scrollChartView?.setData(chartData, true);
            (scrollChartView?.getPlotOptions()?.get(ZChart.ChartType.BAR) as? BarPlotOptions)?.apply {
                if (isCrowded) {
                    barMaxWidPx = 0f;
                    barMinWidPx = 0f;
                    if (!chartType.isMultiBar()) {
                        fBarWidth = 0.7f
                    } else {
                        fBarWidth = 0.7f;
                        fGroupSpace = 0.2f;
                        fBarSpace = 0.1f;
                    }
                } else {
                    barMinWidPx = Utils.convertDPtoPX(3.0).toFloat();
                    barMaxWidPx = Utils.convertDPtoPX(5.0).toFloat();
                    barSpacePx = Utils.convertDPtoPX(1.0).toFloat();
                    if (chartType.isMultiBar()) {
                        groupSpacePx = Utils.convertDPtoPX(3.0).toFloat()
                    }
                }
                setFitBars(true)
                isStack = chartType.isStacked()
                segmentSpacePx = 0f
            }
            // A failure while refreshing the overview is logged and dropped so the report still
            // opens; the zero-length animation after it then shows the data at once.
            try {
                scrollChartView?.notifyDataSetChanged(true)
            } catch (e: Exception) {
                Log.i("Chart Exception", "notifyDataSetChanged Handled");
            }
            scrollChartView?.animateXY(0, 0);
        }

        // The bar only fades in when it is not already fully opaque and fades out when it is not
        // already hidden, so repeated calls do not replay the animation.
        val isAlreadyVisible: Boolean
        isAlreadyVisible = scrollBarContainer.alpha == 1f
        // The scroll bar shows only while the main chart can still scroll left or right; a chart
        // that fits its viewport hides it.
        if (reportPresenter.getChartView()?.canScrollHorizontally(-1) == true ||
            reportPresenter.getChartView()?.canScrollHorizontally(1) == true
        ) {
            if (!isAlreadyVisible) {
                val sheen = ValueAnimator.ofInt(1)
                sheen.addUpdateListener { animation ->
                    scrollBarContainer.alpha =
                        (1f * animation.animatedFraction)
                }
                sheen.duration = 300
                sheen.start()
            }
        } else {
            if (scrollBarContainer.alpha != 0f) {
                val sheen = ValueAnimator.ofInt(1)
                sheen.addUpdateListener { animation ->
                    scrollBarContainer.alpha =
                        (1 - 1f * animation.animatedFraction)
                }
                sheen.duration = 300
                sheen.start()
            }
        }

    }

}
