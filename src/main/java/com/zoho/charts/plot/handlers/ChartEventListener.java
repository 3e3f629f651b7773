package com.zoho.charts.plot.handlers;

/**
 * One gesture of a chart (tap, double tap, long press, scroll or pinch): the handler that reacts
 * to it and whether it is enabled. A gesture with no handler, or disabled, is not recognized.
 */
public class ChartEventListener {

    /**
     * While null, the gesture is inactive whatever enable says.
     */
    public ChartEventHandler handler;

    /**
     * True by default, so setting a handler alone is enough to activate the gesture.
     */
    private boolean enable = true;

    public ChartEventListener() {
    }

    public ChartEventListener(ChartEventHandler handler) {
        this.handler = handler;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * @return true if the gesture is enabled and has a handler
     */
    public boolean isActive() {
        return enable && handler != null;
    }
}
