package com.zoho.maps.zmaps_bean.model;

import java.util.LinkedHashMap;

/*
 * @markerType : This would be type of marker cluster type , collection ,Heat map
 * @icon  : if the icon value passed it will be for all marker in collection , this option is choosen for color marker also
 * @iconColor : this value will be passed if the icon is not passed
 * @cluster zoom : this is the cluster range , within the range every location will have the one cluster marker
 * @radius : this is the radius between the latitude and longitude plods in between.
 */

public class ZMarkersOption {

    private ZMarkerType markerType;
    private Object icon;
    private ZMarker.ZMarkerIconType markerIconType;
    private int iconColor;
    private int zoom;
    /**
     * Radius defaults to 20; only the all-params constructor and setRadius change it.
     */
    private int radius = 20;
    /**
     * Default opacity of 0.8, which is also the fallback that setHeatMapOpacity uses for
     * out-of-range values.
     */
    private float heatMapOpacity = 0.8f;
    /**
     * A null value means no custom heat map colors were given. LinkedHashMap keeps the float keys
     * in the order they were inserted.
     */
    private LinkedHashMap<Float,Integer> heatMapCustomColor= null;

    public static enum ZMarkerType{
        INDIVIDUAL(1),
        GROUP(2),
        HEATMAP(3),
        CLUSTER(4);

        int id;
        ZMarkerType(int id){
            this.id = id;
        }
        /**
         * An instance method that ignores its receiver and returns the id of the argument, for
         * example GROUP gives 2.
         */
        public int getTypeId(ZMarkerType type){
            return type.id;
        }
        /**
         * Does a linear scan over values(); an id outside 1 to 4 gives null, so callers must check
         * for it.
         */
        public ZMarkerType getType(int id){
            for(ZMarkerType type: ZMarkerType.values()){
                if(type.id == id){
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Icon, color and zoom keep their zero or null defaults, and the radius stays 20.
     */
    public ZMarkersOption(ZMarkerType type){
        this.markerType =  type;
    }

    // Icon using drawable or bitmap
    public ZMarkersOption(ZMarkerType type,Object iconRes,ZMarker.ZMarkerIconType markerIconType){
        this.markerType =  type;
        this.icon = iconRes;
        this.markerIconType = markerIconType;
    }

    // Icon color
    public ZMarkersOption(ZMarkerType type,Object iconRes,ZMarker.ZMarkerIconType markerIconType,int color){
        this.markerType =  type;
        this.iconColor = color;
        this.icon = iconRes;
        this.markerIconType = markerIconType;
    }

    //All Params
    public ZMarkersOption(ZMarkerType type,Object iconRes,ZMarker.ZMarkerIconType markerIconType,int iconColor,int zoom,int radius){
        this.markerType = type;
        this.icon = iconRes;
        this.iconColor = iconColor;
        this.zoom = zoom;
        this.radius = radius;
        this.markerIconType = markerIconType;
    }

    public ZMarkerType getMarkerType() {
        return markerType;
    }

    public void setMarkerType(ZMarkerType markerType) {
        this.markerType = markerType;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon, ZMarker.ZMarkerIconType markerIconType) {
        this.icon = icon;
        this.markerIconType = markerIconType;
    }

    public ZMarker.ZMarkerIconType getMarkerIconType(){
        return this.markerIconType;
    }

    //HEAT MAP
    public LinkedHashMap<Float,Integer> getHeatMapCustomColor() {
        return heatMapCustomColor;
    }

    public void setHeatMapCustomColor(LinkedHashMap<Float,Integer> color) {
        this.heatMapCustomColor = color;
    }

    public float getHeatMapOpacity() {
        return heatMapOpacity;
    }

    /**
     * Only values in the range (0, 1] are accepted. Anything else, such as 0, -0.5, 1.2 or NaN,
     * resets the opacity to 0.8 instead of throwing.
     */
    public void setHeatMapOpacity(float heatMapOpacity) {
        if (heatMapOpacity > 0f && heatMapOpacity <= 1f) {
            this.heatMapOpacity = heatMapOpacity;
        } else {
            this.heatMapOpacity = 0.8f;
        }
    }
}
