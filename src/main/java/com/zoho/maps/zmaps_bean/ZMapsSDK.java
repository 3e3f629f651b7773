/*
 * Abstract configuration contract for the maps SDK: implementations store the data-center region,
 * map vendor and API keys, while debug logging is switched here directly. The nested enums give
 * each region its maps and static-asset base URLs and give each region and vendor a numeric value.
 */
package com.zoho.maps.zmaps_bean;

import android.content.Context;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;

import java.util.HashMap;

public abstract class ZMapsSDK {

    public enum ZDC
    {
        US(1, "https://maps.zoho.com/", "https://js.zohostatic.com/"),
        EU(2, "https://maps.zoho.eu/", "https://js.zohostatic.eu/"),
        IN(3, "https://maps.zoho.in/", "https://js.zohostatic.in/");

        private int value;
        private String domain;
        private String staticDomain;

        private ZDC(int value, String domain, String staticDomain) {
            this.value = value;
            this.domain = domain;
            this.staticDomain = staticDomain;
        }

        public Integer getValue() {
            return value;
        }

        public String getMapsDomain() {
            return domain;
        }

        public String getStaticDomain() {
            return staticDomain;
        }
    }

    public enum ZMapsVendor
    {
        ZOHO(1),
        GOOGLE(2),
        BAIDU(3);

        private int value;

        private ZMapsVendor(int value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    public abstract void setZDC(ZDC zdc);
    public abstract ZDC getZDC();
    public abstract void setMapVendor(ZMapsVendor map_vendor);
    public abstract Integer getMapVendor();
    public abstract void setApiKey(Context context, String api_key);
    public abstract String getApiKey();
    /**
     * Keys are held in a map keyed by vendor, so at most one key is kept per map vendor.
     */
    public abstract HashMap<ZMapsVendor, String> getApikeys();
    /**
     * Sets a static flag, so the choice applies process-wide rather than to this instance only.
     */
    public void showDebugLogs(boolean is_log_enabled) {
        ZMapsLogger.isLogEnabled = is_log_enabled;
    }
}
