/*
 * Error codes, each carrying a fixed human-readable description set in its constructor and read
 * through getDescription.
 */
package com.zoho.maps.zmaps_bean;

public enum ZMapsErrorCode {
    OK("OK"),
    id_error("ZMapview id is not set properly"),
    input_error("Error when getting input"),
    no_data("No input Data");

    private String description    = null;

    ZMapsErrorCode(String description)
    {
        this.description    = description;
    }

    public String getDescription(){
        return description;
    }
}
