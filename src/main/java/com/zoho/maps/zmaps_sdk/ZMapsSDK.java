package com.zoho.maps.zmaps_sdk;

import android.content.Context;

import java.util.HashMap;

/**
 * The Android maps SDK object handed to ZMap: data centre (US unless set), map vendor (ZOHO
 * unless set) and API keys per vendor. setApiKey takes the SDK's own key and starts the map
 * renderer with the context.
 */
public class ZMapsSDK extends com.zoho.maps.zmaps_bean.ZMapsSDK {

    private ZDC zdc = ZDC.US;
    private ZMapsVendor mapVendor = ZMapsVendor.ZOHO;
    private final HashMap<ZMapsVendor, String> apiKeys = new HashMap<>();

    @Override
    public void setZDC(ZDC zdc) {
        this.zdc = zdc;
    }

    @Override
    public ZDC getZDC() {
        return zdc;
    }

    @Override
    public void setMapVendor(ZMapsVendor map_vendor) {
        this.mapVendor = map_vendor;
    }

    @Override
    public Integer getMapVendor() {
        // Gives the vendor's numeric value, or null if the vendor was set to null.
        return mapVendor == null ? null : mapVendor.getValue();
    }

    @Override
    public void setApiKey(Context context, String api_key) {
        // The key is always stored under ZOHO, whatever vendor is set.
        apiKeys.put(ZMapsVendor.ZOHO, api_key);
        // The key is stored before the renderer starts.
        ZMap.init(context);
    }

    @Override
    public String getApiKey() {
        return apiKeys.get(ZMapsVendor.ZOHO);
    }

    @Override
    public HashMap<ZMapsVendor, String> getApikeys() {
        // Returns the live map, not a copy; changes made through it affect getApiKey.
        return apiKeys;
    }
}
