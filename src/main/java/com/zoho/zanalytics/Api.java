/*
 * Holds one recorded network call (address, parameters, method, response, start and end times, id)
 * and converts it to and from JSON. setDataWithPersistedJson fills the fields back from a stored
 * object. getJson writes the full record, and getJsonForNetwork writes the same record without url
 * and params. Both writers derive "haserror" from the response code.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Api extends BasicInfo {

    long apiId;
    int responseCode;
    long startTime;
    String params;
    String method;
    String responseMessage;
    String url;
    long endTime;

    /**
     * Each optX lookup falls back to a default when its key is missing: "" for strings and 0 for
     * numbers. A partial stored object therefore still loads, without throwing.
     */
    void setDataWithPersistedJson(JSONObject jsonObject) {
        try {
            this.url = jsonObject.optString("url");
            this.params = jsonObject.optString("params");
            this.method = jsonObject.optString("method");
            this.responseMessage = jsonObject.optString("responsemessage");
            this.startTime = jsonObject.optLong("starttime");
            this.endTime = jsonObject.optLong("endtime");
            this.responseCode = jsonObject.optInt("responsecode");
            this.apiId = jsonObject.optLong("apiid");
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    public JSONObject getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // An apiId of 0 counts as unset, so the key is left out instead of being written as 0.
            if (apiId != 0) {
                jsonObject.put("apiid", apiId);
            }
            if (url != null) {
                jsonObject.put("url", url);
            }
            if (params != null) {
                jsonObject.put("params", params);
            }
            jsonObject.put("method", method);
            jsonObject.put("responsecode", responseCode);
            jsonObject.put("responsemessage", responseMessage);
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            // Only 2xx codes are treated as success. For example, 204 gives haserror false, while
            // 304 and an unset code of 0 both give true.
            if (responseCode >= 200 && responseCode < 300) {
                jsonObject.put("haserror", false);
            } else {
                jsonObject.put("haserror", true);
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a put throws; callers then get null instead of a partial object.
        return null;
    }

    /**
     * Same fields and haserror rule as getJson, but url and params are never included.
     */
    public JSONObject getJsonForNetwork() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (apiId != 0) {
                jsonObject.put("apiid", apiId);
            }
            jsonObject.put("method", method);
            jsonObject.put("responsecode", responseCode);
            jsonObject.put("responsemessage", responseMessage);
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            if (responseCode >= 200 && responseCode < 300) {
                jsonObject.put("haserror", false);
            } else {
                jsonObject.put("haserror", true);
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
