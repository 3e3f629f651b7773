package com.zoho.charts.plot.handlers;

/**
 * The tap gesture of an axis: the handler that reacts to it and whether it is enabled.
 */
public class AxisEventListener {

    /**
     * While null, taps stay unhandled even when enabled, and isActive returns false.
     */
    public AxisEventHandler handler;

    private boolean enable = true;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * @return true if taps are enabled and there is a handler
     */
    public boolean isActive() {
        return enable && handler != null;
    }
}
