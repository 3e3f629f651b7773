/*
 * A process-wide singleton that holds the sign-in state. Configuration strings and the serialized
 * token live in NewSharedPref and are read afresh on each call, while the pending
 * ZohoTokenCallback and ChromeTabActivity sit in static fields. presentLoginScreen stores the
 * callback and starts WebViewActivity, which later calls handleRedirect or cancelLogin. Each of
 * those takes the callback and clears it. Network work (the code exchange and revoke) runs in
 * AsyncTasks, and results are delivered in onPostExecute. init must run first, since the getters
 * fall back to empty strings that go into URLs and requests as they are.
 */
package com.zoho.accounts.externalframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.zoho.accounts.externalframework.networking.NetworkingUtil;
import com.zoho.accounts.externalframework.prefsutil.NewSharedPref;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * On-premise sign-in: the client and the iam host given to init are kept in NewSharedPref; the
 * sign-in page opens in WebViewActivity, whose redirect brings the code that is exchanged here for
 * the tokens that AccountsHandler keeps under com.zoho.accounts.data and refreshes.
 */
public class ZohoSDK {

    /**
     * Holds the token JSON written by requestAccessToken: scopes, access_token, refresh_token,
     * token_type and expires_in.
     */
    private static final String TOKEN_KEY = "com.zoho.accounts.data";
    private static ZohoSDK zohoSDK;
    /**
     * Only one sign-in can be pending: a second presentLoginScreen replaces the callback, and the
     * earlier caller never hears back.
     */
    private static ZohoTokenCallback zohoTokenCallback;
    private static ChromeTabActivity chromeTabActivity;

    /**
     * Replaced on every getInstance call with a non-null context, preferring the application
     * context when there is one.
     */
    private Context mContext;

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    public static ZohoSDK getInstance(Context context) {
        if (zohoSDK == null) {
            zohoSDK = new ZohoSDK();
        }
        // A null context leaves the context from an earlier call in place.
        if (context != null) {
            zohoSDK.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return zohoSDK;
    }

    /**
     * Stores the client and host, then passes scopes and debug mode through the two-argument
     * overload.
     */
    public void init(String clientId, String clientSecret, String iamHost, String scopes, boolean isDebugMode) {
        NewSharedPref pref = new NewSharedPref(mContext);
        pref.setIntoStoredPref("client_id", clientId);
        pref.setIntoStoredPref("client_secret", clientSecret);
        pref.setIntoStoredPref("iam_host", iamHost);
        init(scopes, isDebugMode);
    }

    /**
     * Can be called alone to change the requested scopes once client and host are stored. This
     * method only ever switches debug mode on.
     */
    public void init(String scopes, boolean isDebugMode) {
        new NewSharedPref(mContext).setIntoStoredPref("scopes", scopes);
        if (isDebugMode) {
            Log.setDebugMode();
        }
    }

    String getClientID() {
        return new NewSharedPref(mContext).getFromStoredPref("client_id", "");
    }

    String getClientSecret() {
        return new NewSharedPref(mContext).getFromStoredPref("client_secret", "");
    }

    String getIamHost() {
        return new NewSharedPref(mContext).getFromStoredPref("iam_host", "");
    }

    String getRequestedScopes() {
        return new NewSharedPref(mContext).getFromStoredPref("scopes", "");
    }

    /**
     * Signed in while a token with a refresh token is stored.
     */
    public boolean isUserSignedIn() {
        // A stored token without a refresh token counts as signed out.
        String data = new NewSharedPref(mContext).getFromStoredPref(TOKEN_KEY, null);
        return data != null && new IAMOAuth2Token(data).getRefreshToken() != null;
    }

    /**
     * The scopes the stored token was granted, or null when no one is signed in.
     */
    public String getScopes() {
        String data = new NewSharedPref(mContext).getFromStoredPref(TOKEN_KEY, null);
        return data == null ? null : new IAMOAuth2Token(data).getScopes();
    }

    /**
     * The callback is stored before the activity starts, so handleRedirect or cancelLogin, reached
     * from WebViewActivity, can find it. getLoginURL appends params after its fixed query
     * parameters, and a null map adds nothing.
     */
    public void presentLoginScreen(Activity activity, ZohoTokenCallback callback, HashMap<String, String> params) {
        setZohoTokenCallback(callback);
        if (callback != null) {
            callback.onTokenFetchInitiated();
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("com.zoho.accounts.url", URLUtil.getLoginURL(mContext, params));
        activity.startActivity(intent);
    }

    public void getToken(ZohoTokenCallback callback) {
        // With no refresh token stored this fails at once with invalid_mobile_code. Otherwise the
        // callback goes to AccountsHandler.getAuthToken.
        if (!isUserSignedIn()) {
            callback.onTokenFetchFailed(ZohoErrorCodes.invalid_mobile_code);
            return;
        }
        AccountsHandler.getInstance(mContext).getAuthToken(callback, false, false);
    }

    public void enhanceToken(Context context, String scopes, int color, ZohoTokenCallback callback) {
        AccountsHandler.getInstance(mContext).enhanceScope(context, color, scopes, callback);
    }

    public Boolean checkAndLogout() {
        // Returns true without any request when nobody is signed in.
        if (!isUserSignedIn()) {
            return true;
        }
        return AccountsHandler.getInstance(mContext).checkAndLogout();
    }

    public void clearUserData() {
        // Writing null removes the key, after which isUserSignedIn is false and getScopes returns
        // null.
        new NewSharedPref(mContext).setIntoStoredPref(TOKEN_KEY, null);
    }

    /**
     * Revokes the refresh token at the server, then forgets it; the listener hears on the main
     * thread.
     */
    public void revoke(final OnLogoutListener listener) {
        // Read on the calling thread before the task starts, so the request uses the token that
        // was stored at the time of the call.
        final String data = new NewSharedPref(mContext).getFromStoredPref(TOKEN_KEY, null);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // With nothing stored there is nothing to revoke. This counts as success, so
                // clearUserData still runs.
                if (data == null) {
                    return true;
                }
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("client_id", getClientID());
                requestParams.put("client_secret", getClientSecret());
                requestParams.put("token", new IAMOAuth2Token(data).getRefreshToken());
                // An unreachable server yields NetworkingUtil's error body, which ends in
                // onLogoutFailed and keeps the token stored.
                JSONObject response = NetworkingUtil.getInstance(mContext).post(URLUtil.getRevokeURL(mContext), requestParams, null).getJsonResponse();
                return !response.has("error");
            }

            @Override
            protected void onPostExecute(Boolean revoked) {
                // Cleared before the listener is told, so a listener checking isUserSignedIn sees
                // false.
                if (revoked) {
                    clearUserData();
                }
                if (listener != null) {
                    if (revoked) {
                        listener.onLogoutSuccess();
                    } else {
                        listener.onLogoutFailed();
                    }
                }
            }
        }.execute();
    }

    static void setZohoTokenCallback(ZohoTokenCallback callback) {
        zohoTokenCallback = callback;
    }

    static ZohoTokenCallback getTokenCallback() {
        return zohoTokenCallback;
    }

    static void setChromeTabActivity(ChromeTabActivity activity) {
        chromeTabActivity = activity;
    }

    /**
     * The sign-in or consent page sent the browser to the redirect URL: a code is exchanged for
     * tokens, an error fails the callback, and a consent without code refreshes the token so that
     * it holds the new scopes.
     */
    void handleRedirect(final String url) {
        // The callback is taken and cleared first, so a second redirect or a later cancelLogin
        // finds none and reports nothing.
        final ZohoTokenCallback callback = zohoTokenCallback;
        zohoTokenCallback = null;
        // Any activity registered through setChromeTabActivity is told to finish as soon as the
        // redirect arrives.
        if (chromeTabActivity != null) {
            chromeTabActivity.finishActivity();
        }
        final Uri uri = Uri.parse(url);
        new AsyncTask<Void, Void, ZohoToken>() {
            @Override
            protected ZohoToken doInBackground(Void... voids) {
                try {
                    // The error parameter is checked before the code. For example,
                    // error=user_cancelled maps by name through Util.getErrorCode, and an unknown
                    // name becomes general_error.
                    String error = uri.getQueryParameter("error");
                    if (error != null) {
                        return new ZohoToken(null, -1, Util.getErrorCode(error));
                    }
                    String code = uri.getQueryParameter("code");
                    // Neither code nor error came back, so the result of
                    // AccountsHandler.getAuthToken(true, false) is passed on.
                    if (code == null) {
                        return AccountsHandler.getInstance(mContext).getAuthToken(true, false);
                    }
                    return requestAccessToken(code);
                } catch (Exception e) {
                    return new ZohoToken(null, -1, Util.getErrorCode(e.getMessage()));
                }
            }

            @Override
            protected void onPostExecute(ZohoToken zohoToken) {
                // With no callback the result is dropped, although a token from requestAccessToken
                // is already stored by then.
                if (callback == null) {
                    return;
                }
                // Success needs a non-null token string. A failed ZohoToken supplies its status,
                // and a null result becomes general_error.
                if (zohoToken != null && zohoToken.getToken() != null) {
                    callback.onTokenFetchComplete(zohoToken);
                } else {
                    callback.onTokenFetchFailed(zohoToken == null ? ZohoErrorCodes.general_error : zohoToken.getStatus());
                }
            }
        }.execute();
    }

    /**
     * The user closed the sign-in page before it came back.
     */
    void cancelLogin() {
        // Reports only if a sign-in is still pending. Once handleRedirect has taken the callback,
        // this does nothing.
        ZohoTokenCallback callback = zohoTokenCallback;
        zohoTokenCallback = null;
        if (callback != null) {
            callback.onTokenFetchFailed(ZohoErrorCodes.user_cancelled);
        }
    }

    /**
     * Runs on the AsyncTask's worker thread, because NetworkingUtil.post blocks until the server
     * answers.
     */
    private ZohoToken requestAccessToken(String code) throws JSONException {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("client_id", getClientID());
        requestParams.put("client_secret", getClientSecret());
        requestParams.put("code", code);
        requestParams.put("redirect_uri", URLUtil.getRedirectURL(mContext));
        requestParams.put("grant_type", "authorization_code");
        JSONObject response = NetworkingUtil.getInstance(mContext).post(URLUtil.getIAMOAuthTokenURL(mContext), requestParams, null).getJsonResponse();
        // Both a refused request and the NETWORK_ERROR body land here, and the error name picks
        // the code.
        if (!response.has("access_token")) {
            return new ZohoToken(null, -1, Util.getErrorCode(response.optString("error")));
        }
        JSONObject data = new JSONObject();
        // The granted scope is kept when the server sends one; otherwise the scopes requested at
        // init are stored.
        data.put("scopes", response.optString("scope", getRequestedScopes()));
        data.put("access_token", response.getString("access_token"));
        // getString throws JSONException when refresh_token is missing, and handleRedirect's catch
        // turns that into general_error.
        data.put("refresh_token", response.getString("refresh_token"));
        data.put("token_type", response.optString("token_type", "Bearer"));
        // Stored as an absolute time: expires_in 3600 at time T becomes T + 3,600,000 ms.
        data.put("expires_in", Util.getExpiresIn(response));
        // Persisted before the result is built, so isUserSignedIn is already true when the
        // callback runs.
        new NewSharedPref(mContext).setIntoStoredPref(TOKEN_KEY, data.toString());
        IAMOAuth2Token token = new IAMOAuth2Token(data.toString());
        // The stored JSON is read back through IAMOAuth2Token to pass on the access token and its
        // getMillisRemaining value.
        return new ZohoToken(token.getToken(), token.getMillisRemaining());
    }
}
