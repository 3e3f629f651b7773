package com.zoho.maps.zmaps_bean.model;

import android.location.Location;

import org.json.JSONArray;

/**
 * What a geocoding search (ZMapsApi) asks for: the address, the number of results, and
 * optionally the bounds, layers and a point to rank results near.
 */
public class ZMapsSearchOptions {

    private ZMapsAddress address;
    /**
     * Unset size reads 0.
     */
    private int size;
    private BoundingBox boundingBox;
    private JSONArray layers;
    private Location priorityPoint;

    public ZMapsAddress getAddress() {
        return address;
    }

    public void setAddress(ZMapsAddress address) {
        this.address = address;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Bounds, layers and priority point have no setter here, so through this class they read null.
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public JSONArray getLayers() {
        return layers;
    }

    public Location getPriorityPoint() {
        return priorityPoint;
    }
}
