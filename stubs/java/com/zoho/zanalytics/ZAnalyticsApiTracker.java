/*
 * Stand-in for the analytics service's API-call tracker. The service is an outside one: calls are
 * timed in memory only and nothing leaves the machine. Called members only.
 */
package com.zoho.zanalytics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ZAnalyticsApiTracker {

    private static final AtomicLong lastId = new AtomicLong();
    private static final ConcurrentHashMap<Long, Api> running = new ConcurrentHashMap<>();

    public static long startTrackApiWithApiId(String apiName, String method) {
        Api api = new Api();
        api.apiId = lastId.incrementAndGet();
        api.url = apiName;
        api.method = method;
        api.startTime = System.currentTimeMillis();
        running.put(api.apiId, api);
        return api.apiId;
    }

    public static void endTrackApi(long id, int responseCode) {
        Api api = running.remove(id);
        if (api != null) {
            api.responseCode = responseCode;
            api.endTime = System.currentTimeMillis();
        }
    }
}
