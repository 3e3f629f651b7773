/*
 * Static helpers for analytics requests. They build the common query string, parameters and
 * headers from Utils. They decide which identity fields go into the query and which go into the
 * body. They also trim a list of stat objects until its JSON text passes the validator for its
 * type.
 */
package com.zoho.zanalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ApiUtils extends Utils {
    static String getBaseUrl() {
        return Utils.getBaseUrl() + "/";
    }

    static String getCommonEndPoint() {
        return "api/janalytic/v3/";
    }

    /**
     * identifier and mode are always written; if either is absent from the map, string
     * concatenation writes the text "null". deviceid and userid are added only when present. No
     * value is URL-encoded.
     */
    static String getCommonParams(HashMap<String, String> miscInfo) {
        String params = "identifier=" + miscInfo.get("identifier") + "&mode=" + miscInfo.get("mode");
        if (miscInfo.get("deviceid") != null) {
            params = params + "&deviceid=" + miscInfo.get("deviceid");
        }
        if (miscInfo.get("userid") != null) {
            params = params + "&userid=" + miscInfo.get("userid");
        }
        return params;
    }

    /**
     * Pairs are joined with "&" in HashMap iteration order, not insertion order. An empty map
     * gives "".
     */
    static String makeRequestParams(HashMap<String, String> params) {
        StringBuilder sbParams = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (i > 0) {
                sbParams.append("&");
            }
            sbParams.append(entry.getKey()).append("=").append(entry.getValue());
            i++;
        }
        return sbParams.toString();
    }

    static void addCommonParams(HashMap<String, String> params) {
        params.put("identifier", Utils.getIdentifier());
        params.put("mode", String.valueOf(Utils.getAppMode()));
    }

    static void addCommonHeaders(HashMap<String, String> headers) {
        headers.put("zak", Utils.getApiToken());
        headers.put("uuid", Utils.getDeviceUDID());
    }

    /**
     * With both a device id and a user id, userid is sent only when the anonymous flag equals
     * "false". With only a device id, the email goes into the body as "mam" when tracking is not
     * anonymous and the validator accepts it. With no device id, that email rule is the only one
     * applied.
     */
    static void addIdentity(HashMap<String, String> body, HashMap<String, String> params, DInfo d, UInfo U) {
        if (d.getJpId() != null && U != null && U.getJpId() != null) {
            if ((U.getAnonymous()).equals("false")) {
                params.put("deviceid", d.getJpId());
                params.put("userid", U.getJpId());
            } else {
                params.put("deviceid", d.getJpId());
            }
        } else if (d.getJpId() != null) {
            params.put("deviceid", d.getJpId());
            if (U != null && !Validator.INSTANCE.isTrackingAnonymous(U)
                    && Validator.INSTANCE.validate("mam", U.getEmailId())) {
                body.put("mam", U.getEmailId());
            }
        } else if (U != null && !Validator.INSTANCE.isTrackingAnonymous(U)
                && Validator.INSTANCE.validate("mam", U.getEmailId())) {
            body.put("mam", U.getEmailId());
        }
    }

    /**
     * Same three cases as addIdentity, but no anonymous flag is consulted, and the email is
     * checked for null before validation.
     */
    static void addIdentityWithoutAnonymousCheck(HashMap<String, String> body, HashMap<String, String> params, DInfo d, UInfo U) {
        if (d.getJpId() != null && U != null && U.getJpId() != null) {
            params.put("deviceid", d.getJpId());
            params.put("userid", U.getJpId());
        } else if (d.getJpId() != null) {
            params.put("deviceid", d.getJpId());
            if (U != null && U.getEmailId() != null && Validator.INSTANCE.validate("mam", U.getEmailId())) {
                body.put("mam", U.getEmailId());
            }
        } else if (U != null && U.getEmailId() != null && Validator.INSTANCE.validate("mam", U.getEmailId())) {
            body.put("mam", U.getEmailId());
        }
    }

    /**
     * Caps the list at 1000 entries, then halves it until the validator accepts its JSON text.
     * Example: 1500 elements become 1000; if that is rejected, the next try is 500, then 250. The
     * returned list is a subList view of the caller's list.
     */
    static List<JSONObject> reduceStatsToPermissibleLevels(List<JSONObject> elements, String type) {
        if (elements.size() > 1000) {
            elements = elements.subList(0, 1000);
        }
        JSONArray jsonArray = new JSONArray(elements);

        if (Validator.INSTANCE.validate(type, jsonArray.toString())) {
            return elements;
        } else {
            return reduceStatsToPermissibleLevels(elements.subList(0, elements.size() / 2), type);
        }
    }
}
