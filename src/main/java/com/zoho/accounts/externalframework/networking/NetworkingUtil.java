/*
 * Encodes the parameter map as a UTF-8 form body and posts it over HttpURLConnection with
 * five-second timeouts. It returns the status together with the whole body as text.
 * Response.getJsonResponse turns that text into JSON, so callers such as ZohoSDK only check keys
 * like error or access_token. The singleton keeps no state, and its Context argument is not used.
 */
package com.zoho.accounts.externalframework.networking;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form posts to the sign-in server, run on the calling thread. A server that cannot be reached
 * answers {"error":"NETWORK_ERROR"}, a body that is no JSON object {"error":"general_error"}.
 */
public class NetworkingUtil {

    private static NetworkingUtil networkingUtil;

    public static NetworkingUtil getInstance(Context context) {
        if (networkingUtil == null) {
            networkingUtil = new NetworkingUtil();
        }
        return networkingUtil;
    }

    /**
     * params must be non-null. A null value is sent as an empty field, and any IOException,
     * timeouts included, becomes status 0.
     */
    public Response post(String url, HashMap<String, String> params, HashMap<String, String> headers) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder turns spaces into plus signs, so a scope of "a b" is sent as
                // scope=a+b.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so the server's JSON error
            // still reaches the caller. That stream may be null, which leaves the body empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream. The > 0 test also stops the loop on a
                // zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            connection.disconnect();
            // An empty body later parses as the general_error object.
            return new Response(status, body.toString("UTF-8"));
        } catch (IOException e) {
            return new Response(0, "{\"error\":\"NETWORK_ERROR\"}");
        }
    }

    /**
     * Keeps the status, but getJsonResponse reads only the body.
     */
    public static class Response {
        private final int status;
        private final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public JSONObject getJsonResponse() {
            try {
                return new JSONObject(body.trim());
            } catch (Exception e) {
                try {
                    // put declares JSONException, which is why there is an inner catch that falls
                    // back to an empty object.
                    return new JSONObject().put("error", "general_error");
                } catch (Exception never) {
                    return new JSONObject();
                }
            }
        }
    }
}
