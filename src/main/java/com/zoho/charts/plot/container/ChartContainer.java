package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.tooltip.TooltipView;

/**
 * A view holding a chart with its tooltip above it and its legend below it. The chart takes the
 * space the two leave.
 */
public class ChartContainer extends LinearLayout {

    public ZChart chart;
    public LegendView legend;
    public TooltipView tooltipView;

    public ChartContainer(Context context) {
        super(context);
        setUp(context);
    }

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public ChartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    private void setUp(Context context) {
        // The order of addView sets the vertical order: tooltip, then chart, then legend.
        setOrientation(VERTICAL);
        tooltipView = new TooltipView(context);
        addView(tooltipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chart = new ZChart(context);
        // Height 0 with weight 1 makes the chart take whatever height the tooltip and legend
        // leave.
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        legend = new LegendView(context);
        addView(legend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * replaces the chart with a new, empty one in the same place and returns it
     */
    public ZChart instantiate() {
        // Without a chart, slot 1 puts the new one after the tooltip. indexOfChild gives -1 for a
        // chart that is not a child, which is clamped to 0 below.
        int index = chart == null ? 1 : indexOfChild(chart);
        if (chart != null) {
            // The old chart is detached. Any reference still held to it no longer points at the
            // displayed chart.
            removeView(chart);
        }
        chart = new ZChart(getContext());
        addView(chart, Math.max(index, 0), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return chart;
    }

    public ZChart getChart() {
        return chart;
    }

    public LegendView getLegend() {
        return legend;
    }

    public TooltipView getTooltipView() {
        return tooltipView;
    }
}
