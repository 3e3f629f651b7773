package com.zoho.charts.plot.utils;

/**
 * Shared constants of the gesture handlers.
 */
public class Constants {

    /**
     * what a drag on the chart does once its direction is known
     */
    public enum Action {
        NONE, PAN, DRILL
    }

    /**
     * the direction a gesture settled on
     */
    public enum Orientation {
        /**
         * NONE means no direction has been settled yet.
         */
        NONE, HORIZONTAL, VERTICAL
    }
}
