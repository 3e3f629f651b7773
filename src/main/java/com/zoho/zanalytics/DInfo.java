package com.zoho.zanalytics;

/**
 * This device as the feedback server knows it: its id there, or null while it has none.
 */
class DInfo {

    /**
     * Null until the server has given this device an id.
     */
    private final String jpId;

    DInfo(String jpId) {
        this.jpId = jpId;
    }

    String getJpId() {
        return jpId;
    }
}
