package com.zoho.charts.plot.listener;

/**
 * Phase of a gesture as handed to a {@link com.zoho.charts.plot.handlers.ChartEventHandler}:
 * a continuous gesture (pan, pinch, long press) goes BEGIN, UPDATE..., END; a tap is handed
 * over once, already ended.
 */
public enum GestureState {
    BEGIN,
    UPDATE,
    /**
     * Also handed over when a pan or pinch is cut short by a finger, or by a cancel.
     */
    END
}
