package com.zoho.maps.zmaps_sdk;

/**
 * Told by ZMap.loadMap when the map and its style have loaded.
 */
public interface ZMapsCallback {
    /**
     * Called after the style has loaded as well as the map.
     */
    void onMapLoaded(ZMap zMap);
}
