/*
 * Holds one OAuth token record and converts it to and from a JSON string with keys scopes,
 * access_token, refresh_token, token_type and expires_in. AccountsHandler persists the toString
 * output in preferences and rebuilds the record from it. validUpto is stored under "expires_in"
 * and compared against System.currentTimeMillis, so it is an absolute time in epoch milliseconds.
 */
package com.zoho.accounts.externalframework;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class IAMOAuth2Token {

    private String scopes;
    private String authToken;
    private String refreshToken;
    private String type;
    /**
     * With this default, hasExpired reports true until a time is set.
     */
    private long validUpto = -1L;
    private Context context;


    @Override
    public String toString() {

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("scopes",scopes);
            jsonObject.put("access_token",authToken);
            jsonObject.put("refresh_token",refreshToken);
            jsonObject.put("token_type",type);
            jsonObject.put("expires_in",validUpto);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }


    public void setScopes(String scopes) {
        this.scopes = scopes;

    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setType(String type) {
        this.type=type;
    }

    public void setValidUpto(long validUpto) {
        this.validUpto = validUpto;
    }

    /**
     * Keys are read in order. If one is missing or has the wrong type, the rest keep their
     * defaults and the error is only printed.
     */
    public IAMOAuth2Token(String oAuthData) {

        try {
            JSONObject jsonObject = new JSONObject(oAuthData);
            this.scopes = jsonObject.getString("scopes");
            this.authToken = jsonObject.getString("access_token");
            this.validUpto = jsonObject.getLong("expires_in");
            this.refreshToken = jsonObject.getString("refresh_token");
            this.type = jsonObject.getString("token_type");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getToken() {
        return authToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getType() {
        return type;
    }

    public long getValidUpto() {
        return validUpto;
    }

    /**
     * Example with forWms set: a token valid for 10 more minutes is not expired (10 − 7 = 3
     * minutes left), but one valid for 5 more minutes is.
     */
    boolean hasExpired(boolean forWms) {
        long offset = 0;
        if (forWms) {
            offset = AccountsHandler.OFFSET_FOR_WMS;
        }
        return (validUpto - offset) < System.currentTimeMillis();
    }

    /**
     * Negative once validUpto has passed.
     */
    public long getMillisRemaining() {
        return validUpto - System.currentTimeMillis();
    }


    public String getScopes() {
        return scopes;
    }

}
