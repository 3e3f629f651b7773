/*
 * Manages the signed-in user's OAuth access token. It loads a stored token record from shared
 * preferences into the static currentToken and hands that token out while it is valid. When the
 * token has expired, or a refresh is forced, it posts the stored refresh token to the token
 * endpoint and writes the new record back. Callers use either a callback-based getAuthToken, which
 * moves the network call off the main thread with an AsyncTask, or synchronous overloads that can
 * also check a required scope list. All paths read the static context and currentToken, which only
 * getInstance sets up, so getInstance has to be called before anything else. Separate paths fetch
 * an enhancement token and open ChromeTabActivity to add scopes, and test a refresh token to
 * decide whether to revoke.
 */
package com.zoho.accounts.externalframework;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zoho.accounts.externalframework.networking.NetworkingUtil;
import com.zoho.accounts.externalframework.prefsutil.NewSharedPref;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

class AccountsHandler {
    /**
     * The handler itself is created once, but mContext and currentToken are static too, so every
     * getInstance call overwrites them for all holders of the instance.
     */
    private static AccountsHandler accountsHandler;
    private static Context mContext;
    /**
     * Seven minutes in milliseconds (7 × 60 × 1000 = 420000). With forWMS set, tokens count as
     * expired this much earlier, and reported lifetimes are reduced by the same amount.
     */
    static final long OFFSET_FOR_WMS = 7 * 60 * 1000L;

    /**
     * In-memory copy of the stored record. It is replaced on every getInstance call and after each
     * successful refresh.
     */
    private static IAMOAuth2Token currentToken;

    /**
     * lock serialises the asynchronous getAuthToken's recheck-and-start step. reentrantLock guards
     * the network refresh inside refreshAccessToken, which the synchronous path also enters.
     */
    private final Object lock = new Object();
    private final ReentrantLock reentrantLock = new ReentrantLock();

    static public AccountsHandler getInstance(Context context) {

        if (accountsHandler == null) {
            accountsHandler = new AccountsHandler();
        }

        mContext = context;
        NewSharedPref newSharedPref = new NewSharedPref(mContext);


        // Re-parsed from preferences on every call, so a record written since the last call is
        // picked up.
        currentToken = new IAMOAuth2Token(newSharedPref.getFromStoredPref("com.zoho.accounts.data",null));

        return accountsHandler;
    }

    /**
     * Async API.
     * Gets the authToken for the signed-in Zoho user
     */
    public void getAuthToken(final ZohoTokenCallback zohoTokenCallback, final boolean forceRefresh, final boolean forWMS) {

        // Initiation is reported before any check, even when the token is then served straight
        // from memory.
        if (zohoTokenCallback != null) {
            zohoTokenCallback.onTokenFetchInitiated();
        }

        if (isTokenExpired(forceRefresh, forWMS)) {
            synchronized (lock) {
                // Second check under the lock, because another caller may have refreshed while
                // this one waited. In that case the fresh token is returned without a network
                // call.
                if (!isTokenExpired(forceRefresh, forWMS)) {
                    String authToken = currentToken.getToken();
                    // Example: 1800000 ms remaining with forWMS set is reported as 1380000 ms.
                    long expiresIn = offSetIfNeeded(currentToken.getMillisRemaining(), forWMS);

                    ZohoToken zohoToken = new ZohoToken(authToken, expiresIn);
                    sendTokenToApp(zohoToken, zohoTokenCallback);

                } else {

                    // Android does not allow network calls on the main thread. The refresh
                    // therefore runs in an AsyncTask and the callback fires from onPostExecute,
                    // after lock has already been released.
                    if (Util.isMainThread()) {

                        new AsyncTask<Void, Void, ZohoToken>() {
                            @Override
                            protected ZohoToken doInBackground(Void... voids) {
                                ZohoToken zohoToken;
                                try {
                                    zohoToken = refreshAccessToken(forceRefresh, currentToken, forWMS);

                                } catch (Exception e) {
                                    // Failures become a token with a null value, -1 lifetime and
                                    // an error code mapped from the exception message. The
                                    // callback therefore still gets onTokenFetchComplete.
                                    ZohoErrorCodes error = Util.getErrorCode(e.getMessage());
                                    zohoToken = new ZohoToken(null, -1, error);
                                }

                                return zohoToken;

                            }

                            @Override
                            protected void onPostExecute(ZohoToken zohoToken) {
                                sendTokenToApp(zohoToken, zohoTokenCallback);
                                super.onPostExecute(zohoToken);
                            }
                        }.execute();
                    } else {
                        // Off the main thread the refresh runs inline, so the callback fires on
                        // the calling thread while lock is still held.
                        ZohoToken zohoToken;

                        try {
                            zohoToken = refreshAccessToken(forceRefresh, currentToken, forWMS);
                        } catch (Exception e) {
                            ZohoErrorCodes error = Util.getErrorCode(e.getMessage());
                            zohoToken = new ZohoToken(null, -1, error);
                        }

                        sendTokenToApp(zohoToken, zohoTokenCallback);
                    }
                }

            }
        } else {
            // A valid token with no forced refresh is served from memory without taking any lock.
            String authToken = currentToken.getToken();
            long expiresIn = offSetIfNeeded(currentToken.getMillisRemaining(), forWMS);
            ZohoToken zohoToken = new ZohoToken(authToken, expiresIn);
            sendTokenToApp(zohoToken, zohoTokenCallback);
        }

    }

    /**
     * A null callback is allowed; the token is then dropped.
     */
    private void sendTokenToApp(ZohoToken zohoToken, ZohoTokenCallback zohoTokenCallback) {
        if (zohoTokenCallback != null) {
            zohoTokenCallback.onTokenFetchComplete(zohoToken);
        }
    }

    /**
     * Sync Api.
     * Gets the authToken for the signed-in Zoho user.
     */
    public ZohoToken getAuthToken(boolean forceRefresh, boolean forWMS) {
        // Passes the token's own scopes, so the scope comparison in refreshTokenIfNeeded can never
        // report a mismatch through this overload.
        String scopes = currentToken.getScopes();
        return getAuthToken(scopes, forceRefresh, forWMS);
    }

    public ZohoToken getAuthToken(String scopesRequired, boolean forceRefresh, boolean forWMS) {
        return refreshTokenIfNeeded(scopesRequired, forceRefresh, forWMS);

    }

    /**
     * A forced refresh counts as expired. A null currentToken counts as not expired.
     */
    private boolean isTokenExpired(boolean forceRefresh, boolean forWMS) {
        if (forceRefresh || ((currentToken != null) && currentToken.hasExpired(forWMS))) {
            return true;
        }
        return false;
    }

    private ZohoToken refreshTokenIfNeeded(String requiredScopes, boolean forceRefresh, boolean forWMS) {

        String orderedRequiredScopes = getOrderedScopes(requiredScopes);

        if (forceRefresh || ((currentToken != null) && currentToken.hasExpired(forWMS))) {

            try {
                ZohoToken zohoToken= refreshAccessToken(forceRefresh, currentToken, forWMS);
                return zohoToken;
            } catch (Exception e) {
                e.printStackTrace();
                ZohoErrorCodes error = Util.getErrorCode(e.getMessage());
                ZohoToken zohoToken= new ZohoToken(null, -1, error);
                return zohoToken;
            }

        } else {
            // Scopes are compared only when the caller gave some and the token is still valid; the
            // expired path refreshes without comparing. Example: required "b,a" orders to "a,b",
            // stored "A,B" stays "A,B", and equalsIgnoreCase matches them. A mismatch returns
            // general_error instead of fetching a token.
            if (requiredScopes != null) {
                String currentScope = getOrderedScopes(currentToken.getScopes());

                if (!currentScope.equalsIgnoreCase(orderedRequiredScopes)) {

                    ZohoToken zohoToken= new ZohoToken(null, -1, ZohoErrorCodes.general_error);
                    return zohoToken;
                }

            }
            ZohoToken zohoToken= new ZohoToken(currentToken.getToken(), offSetIfNeeded(currentToken.getMillisRemaining(), forWMS));
            return zohoToken;
        }

    }

    /**
     * Splits on commas, sorts the parts into a TreeSet (case-sensitive natural order, duplicates
     * dropped), then rejoins them, prefixing each with "," and cutting the leading comma with
     * substring(1). Example: "c,a,b,a" becomes "a,b,c". Null, or a string with no comma, is
     * returned unchanged.
     */
    private String getOrderedScopes(String requiredScopes) {
        if (requiredScopes != null && requiredScopes.contains(",")) {
            StringBuilder stringBuilder = new StringBuilder();
            TreeSet<String> orderedScopes = new TreeSet<>();
            orderedScopes.addAll(Arrays.asList(requiredScopes.split(",")));
            for (String value : orderedScopes) {
                stringBuilder.append(",").append(value);
            }
            requiredScopes = stringBuilder.toString().substring(1);
        }

        return requiredScopes;
    }

    /**
     * Returns null when there is no refresh token. Otherwise refreshes run one at a time under
     * reentrantLock, and expiry is rechecked inside the lock so a caller queued behind a refresh
     * reuses its result. With forceRefresh the recheck is always true, so every queued forced
     * caller posts its own request.
     */
    ZohoToken refreshAccessToken(boolean forceRefresh, IAMOAuth2Token token, boolean forWMS) throws Exception {

        ZohoSDK zohoSDK = ZohoSDK.getInstance(mContext);
        String refreshToken = token.getRefreshToken();

        if (refreshToken != null) {

            reentrantLock.lock();
            try {

            if (isTokenExpired(forceRefresh, forWMS)) {
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("client_id", zohoSDK.getClientID());
                requestParams.put("client_secret", zohoSDK.getClientSecret());
                requestParams.put("refresh_token", refreshToken);
                requestParams.put("redirect_uri", URLUtil.getRedirectURL(mContext));
                requestParams.put("grant_type", "refresh_token");

                // Form parameters are posted to the token URL; the JSON reply decides the outcome.
                JSONObject response = NetworkingUtil.getInstance(mContext).post(URLUtil.getIAMOAuthTokenURL(mContext), requestParams,null).getJsonResponse();

                if (response.has("access_token")) {
                    String accessToken = response.getString("access_token");
                    token.setAuthToken(accessToken);
                    token.setValidUpto(Util.getExpiresIn(response));


                    NewSharedPref newSharedPref = new NewSharedPref(mContext);
                    // The passed token is updated in place, persisted as JSON, then re-read, so
                    // currentToken mirrors exactly what was stored.
                    newSharedPref.setIntoStoredPref("com.zoho.accounts.data",token.toString());


                    currentToken = new IAMOAuth2Token(newSharedPref.getFromStoredPref("com.zoho.accounts.data",null));

                    // The lock is released in the finally block on every return or throw.
                    return new ZohoToken(accessToken, offSetIfNeeded(token.getMillisRemaining(), forWMS));
                } else {
                    // The reply's "error" value, or an empty string if there is none, becomes the
                    // exception message that callers map through Util.getErrorCode.
                    String error = "";
                    if (response.has("error")) {
                        error = response.getString("error");
                    }
                    throw new Exception(error);
                }

            } else {
                // Another caller refreshed while this one waited, so the current token is
                // returned.
                return new ZohoToken(currentToken.getToken(), offSetIfNeeded(currentToken.getMillisRemaining(), forWMS));
            }
            } finally {
                reentrantLock.unlock();
            }
        }

        return null;
    }

    /**
     * Can go negative when fewer than seven minutes remain.
     */
    private static long offSetIfNeeded(long time, boolean forWMS) {
             if (forWMS) {
                 return time - OFFSET_FOR_WMS;
             }
             return time;
         }

    /**
     * Works in two stages: an enhancement token is fetched in the background, then on the main
     * thread it is sent with the requested scopes to open the scope page. If no token came back,
     * the failure status goes to onTokenFetchFailed.
     */
    void enhanceScope(final Context context, final int color, final String scopes, final ZohoTokenCallback zohoTokenCallback) {
        new AsyncTask<Void,Void,ZohoToken>(){
            @Override
            protected ZohoToken doInBackground(Void... voids) {
                ZohoToken zohoToken;
                try{
                  zohoToken = getEnhancementToken();

                } catch (Exception e){
                    ZohoErrorCodes error = Util.getErrorCode(e.getMessage());
                    zohoToken = new ZohoToken(null, -1, error);
                }

                return zohoToken;
            }

            @Override
            protected void onPostExecute(ZohoToken token) {
                super.onPostExecute(token);
                if(token.getToken()!=null){
                    HashMap<String,String> requestParams = new HashMap<>();
                    requestParams.put("enhance_token",token.getToken());
                    requestParams.put("scope",scopes);
                    addExtraScopes(context,zohoTokenCallback,requestParams,color);

                } else {
                    if (zohoTokenCallback != null) {
                        zohoTokenCallback.onTokenFetchFailed(token.getStatus());
                    }
                }
            }
        }.execute();

    }

    /**
     * The callback is stored in ZohoSDK, where ChromeTabActivity reads it on destroy to report
     * user_cancelled. NEW_TASK is needed because the given context may not be an Activity.
     */
    private void addExtraScopes(Context context, ZohoTokenCallback zohoTokenCallback, HashMap<String, String> requestParams, int color) {

        ZohoSDK.setZohoTokenCallback(zohoTokenCallback);
        String encodedUrl=URLUtil.addExtraScopesURL(mContext,requestParams);

        Intent chromeIntent=new Intent(context,ChromeTabActivity.class);
        chromeIntent.putExtra("com.zoho.accounts.url",encodedUrl);
        chromeIntent.putExtra("com.zoho.accounts.color",color);
        chromeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chromeIntent);

    }

    /**
     * Uses grant_type update_scopes_token with the stored refresh token. The reply's expires_in is
     * passed on as the lifetime, and the token is not written to currentToken or preferences.
     */
    ZohoToken getEnhancementToken() throws Exception{

        ZohoToken zohoToken;

        ZohoSDK zohoSDK= ZohoSDK.getInstance(mContext);
        HashMap<String,String> requestParams=new HashMap<>();
        requestParams.put("grant_type","update_scopes_token");
        requestParams.put("client_id",zohoSDK.getClientID());
        requestParams.put("client_secret",zohoSDK.getClientSecret());
        requestParams.put("refresh_token",currentToken.getRefreshToken());

        JSONObject response=NetworkingUtil.getInstance(mContext).post(URLUtil.getEnhanceTokenURL(mContext),requestParams,null).getJsonResponse();

        if(response.has("access_token")){
            String accessToken=response.getString("access_token");
            long expiresIn=response.getLong("expires_in");
            zohoToken=new ZohoToken(accessToken,expiresIn);
            return zohoToken;

        } else {
            String error="";
            if(response.has("error")){
                error = response.getString("error");
            }
            throw new Exception(error);
        }

    }

        /**
         * This method is used for checking the validity of the refresh token and logging out the
         * process if invalid
         *
         */
        Boolean checkAndLogout() {
            // Returns false only when the refresh request yields an access_token, and that token
            // is discarded. Every other case returns true: not signed in, no refresh token, or any
            // error. Only invalid_mobile_code triggers revoke. The request runs on the calling
            // thread.
            ZohoSDK zohoSDK = ZohoSDK.getInstance(mContext);
            if (zohoSDK.isUserSignedIn()) {
                /**
                 * Checks for validity of the refresh token and uses the existing methods to
                 * logout iam user
                 */
                String refreshToken = currentToken.getRefreshToken();
                if (refreshToken != null) {
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("client_id", zohoSDK.getClientID());
                    requestParams.put("client_secret", zohoSDK.getClientSecret());
                    requestParams.put("refresh_token", refreshToken);
                    requestParams.put("redirect_uri", URLUtil.getRedirectURL(mContext));
                    requestParams.put("grant_type", "refresh_token");

                    JSONObject response = NetworkingUtil.getInstance(mContext).post(URLUtil.getIAMOAuthTokenURL(mContext), requestParams, null).getJsonResponse();
                    if (response.has("access_token")) {
                        return false;
                    } else {
                        String error = "";
                        if (response.has("error")) {
                            error = response.optString("error");
                        }
                        if (error.equals(ZohoErrorCodes.invalid_mobile_code.getName())) {
                            zohoSDK.revoke(null);
                        }
                    }
            }

        }

        return true;
    }
}
