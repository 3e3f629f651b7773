/*
 * Styling settings for a route line, which are a color, a stroke width and a marker size.
 * RouteObject reads them, taking color and width in getRouteShape and the marker size in its
 * constructors.
 */
package com.zoho.maps.zmaps_bean.routing;

import android.graphics.Color;

public class RouteOptions{

    /**
     * A fallback that every constructor overwrites, since each one takes a color.
     */
    int routeLineColor = Color.BLUE;

    int routeLineWidth = 3;

    /**
     * Stays 0 unless the three-argument constructor or setRouteMarkerSize sets it. RouteObject
     * copies the value when it is constructed.
     */
    int routeMarkerSize = 0;

    public RouteOptions(int routeLineColor){
        this.routeLineColor = routeLineColor;
    }

    public RouteOptions(int routeLineColor ,int routeLineWidth){
        this.routeLineColor = routeLineColor;
        this.routeLineWidth = routeLineWidth;
    }

    public RouteOptions(int routeLineColor, int routeLineWidth, int markerSize){
        this.routeLineColor = routeLineColor;
        this.routeLineWidth = routeLineWidth;
        this.routeMarkerSize = markerSize;
    }

    public void setRouteLineColor(int routeLineColor) {
        this.routeLineColor = routeLineColor;
    }

    public int getRouteLineColor() {
        return routeLineColor;
    }

    public void setRouteLineWidth(int routeLineWidth) {
        this.routeLineWidth = routeLineWidth;
    }

    public int getRouteLineWidth() {
        return routeLineWidth;
    }

    public void setRouteMarkerSize(int size){
        this.routeMarkerSize = size;
    }

    public int getRouteMarkerSize(){
        return routeMarkerSize;
    }

}
