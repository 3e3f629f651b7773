/*
 * Stand-in for the cloud sign-in SDK (an outside sign-in service that no registry serves). It signs a
 * user in against the sign-in part of the local server, <dashboards.server>/iam, with the OAuth
 * authorization-code flow (no browser: the stand-in follows the authorize answer itself), keeps the
 * tokens and the user in SharedPreferences, and refreshes, checks and revokes them there.
 * transformURL points cloud URLs at the host that the `dashboards.server` setting (Java system
 * property) names. Called members only.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class IAMOAuth2SDK {

    /** The setting that names the server this stand-in signs in against. */
    static final String SERVER_SETTING = "dashboards.server";

    private static IAMOAuth2SDK instance;

    private Context context;
    private SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String scopes = "";

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    /** One instance; it follows the application it is asked from. */
    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        if (instance == null) {
            instance = new IAMOAuth2SDK();
        }
        Context appContext = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != null && appContext != instance.context) {
            instance.context = appContext;
            instance.prefs = appContext.getSharedPreferences("iam_oauth2_stand_in", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public void init(String scopes) {
        this.scopes = scopes;
    }

    public void init(String scopes, boolean isDebugMode) {
        this.scopes = scopes;
    }

    public void isCNSupported(boolean isCNSupported, boolean isCNSelectable) {
        // one server only: there is no other data centre to choose
    }

    public boolean isUserSignedIn() {
        return prefs.getString("refresh_token", null) != null;
    }

    public UserData getCurrentUser() {
        if (prefs.getString("email", null) == null) {
            return null;
        }
        return new UserData(prefs.getString("email", ""), prefs.getString("display_name", ""),
                prefs.getString("zuid", ""), prefs.getString("scopes", ""));
    }

    /** Replaces the scheme and host (with port) of the URL with those of the server setting. */
    public String transformURL(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        Uri target = Uri.parse(server);
        Uri given = Uri.parse(url);
        if (given.getScheme() == null || given.getAuthority() == null) {
            return url;
        }
        return given.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }

    /** Signs a user in: authorize, exchange the code for tokens, read the user. */
    public void presentAccountChooser(Activity activity, final IAMTokenCallback callback) {
        // The activity argument is never read: this stub shows no sign-in or account-choosing
        // screen on it, unlike the SDK, which presents its sign-in screen to the user there.
        callback.onTokenFetchInitiated();
        runInBackground(() -> {
            try {
                String redirect = redirectUri();
                Map<String, String> query = new LinkedHashMap<>();
                query.put("response_type", "code");
                query.put("client_id", clientId());
                query.put("scope", scopes);
                query.put("redirect_uri", redirect);
                query.put("access_type", "offline");
                HttpURLConnection authorize = open(iamUrl("/oauth/authorize") + "?" + encode(query), "GET", null);
                authorize.setInstanceFollowRedirects(false);
                String location = authorize.getHeaderField("Location");
                authorize.disconnect();
                Uri answer = location == null ? null : Uri.parse(location);
                String code = answer == null ? null : answer.getQueryParameter("code");
                if (code == null) {
                    String error = answer == null ? null : answer.getQueryParameter("error");
                    fail(callback, IAMErrorCodes.fromServerError(error));
                    return;
                }
                Map<String, String> form = new LinkedHashMap<>();
                form.put("grant_type", "authorization_code");
                form.put("code", code);
                form.put("client_id", clientId());
                form.put("redirect_uri", redirect);
                JSONObject tokens = post(iamUrl("/oauth/token"), form);
                if (!tokens.has("access_token")) {
                    fail(callback, IAMErrorCodes.fromServerError(tokens.optString("error")));
                    return;
                }
                JSONObject user = get(iamUrl("/oauth/userinfo"), tokens.getString("access_token"));
                long expiresAt = expiry(tokens);
                prefs.edit()
                        .putString("access_token", tokens.getString("access_token"))
                        .putString("refresh_token", tokens.optString("refresh_token", tokens.getString("access_token")))
                        .putLong("expires_at", expiresAt)
                        .putString("scopes", tokens.optString("scope", scopes))
                        .putString("email", user.optString("email"))
                        .putString("display_name", user.optString("display_name"))
                        .putString("zuid", user.optString("zuid"))
                        .commit();
                IAMToken token = new IAMToken(tokens.getString("access_token"), expiresAt);
                mainHandler.post(() -> callback.onTokenFetchComplete(token));
            } catch (IOException e) {
                fail(callback, IAMErrorCodes.NETWORK_ERROR);
            } catch (Exception e) {
                fail(callback, IAMErrorCodes.general_error);
            }
        });
    }

    /** Hands back the stored token, refreshing it first when it has run out. */
    public void getToken(final IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        String accessToken = prefs.getString("access_token", null);
        long expiresAt = prefs.getLong("expires_at", 0L);
        if (accessToken != null && expiresAt > System.currentTimeMillis()) {
            callback.onTokenFetchComplete(new IAMToken(accessToken, expiresAt));
            return;
        }
        refresh(prefs.getString("scopes", scopes), callback);
    }

    /** Asks the server for a token that holds the scopes given to init. */
    public void enhanceToken(final IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        refresh(scopes, callback);
    }

    private void refresh(final String requestedScopes, final IAMTokenCallback callback) {
        final String refreshToken = prefs.getString("refresh_token", null);
        if (refreshToken == null) {
            callback.onTokenFetchFailed(IAMErrorCodes.invalid_mobile_code);
            return;
        }
        runInBackground(() -> {
            try {
                JSONObject tokens = post(iamUrl("/oauth/token"), refreshForm(refreshToken, requestedScopes));
                if (!tokens.has("access_token")) {
                    fail(callback, IAMErrorCodes.fromServerError(tokens.optString("error")));
                    return;
                }
                long expiresAt = expiry(tokens);
                prefs.edit()
                        .putString("access_token", tokens.getString("access_token"))
                        .putLong("expires_at", expiresAt)
                        .putString("scopes", tokens.optString("scope", requestedScopes))
                        .commit();
                IAMToken token = new IAMToken(tokens.getString("access_token"), expiresAt);
                mainHandler.post(() -> callback.onTokenFetchComplete(token));
            } catch (IOException e) {
                fail(callback, IAMErrorCodes.NETWORK_ERROR);
            } catch (Exception e) {
                fail(callback, IAMErrorCodes.general_error);
            }
        });
    }

    /**
     * Checks the user's sign-in with the server: a refused refresh token means the user is to be
     * signed out; a token the server still takes, or no answer, keeps the user.
     */
    public void checkAndLogout(UserData user, final CheckAndLogoutCallBack callBack) {
        final String refreshToken = prefs.getString("refresh_token", null);
        runInBackground(() -> {
            try {
                JSONObject tokens = refreshToken == null ? new JSONObject().put("error", "invalid_mobile_code")
                        : post(iamUrl("/oauth/token"), refreshForm(refreshToken, prefs.getString("scopes", scopes)));
                if (tokens.has("access_token")) {
                    prefs.edit().putString("access_token", tokens.getString("access_token"))
                            .putLong("expires_at", expiry(tokens)).commit();
                    mainHandler.post(() -> callBack.retainUser(null));
                } else {
                    mainHandler.post(callBack::logoutUser);
                }
            } catch (IOException e) {
                mainHandler.post(() -> callBack.retainUser(IAMErrorCodes.NETWORK_ERROR));
            } catch (Exception e) {
                mainHandler.post(() -> callBack.retainUser(IAMErrorCodes.general_error));
            }
        });
    }

    /** Signs out on this device; the user's name and address stay. */
    public void logoutButRetainCurrentUser() {
        prefs.edit().remove("access_token").remove("refresh_token").remove("expires_at").commit();
    }

    /** Revokes the token at the server and forgets the user. */
    public void logoutAndRemoveCurrentUser(final OnLogoutListener listener) {
        final String refreshToken = prefs.getString("refresh_token", null);
        runInBackground(() -> {
            try {
                if (refreshToken != null) {
                    Map<String, String> form = new LinkedHashMap<>();
                    form.put("token", refreshToken);
                    post(iamUrl("/oauth/revoke"), form);
                }
                prefs.edit().clear().commit();
                mainHandler.post(listener::onLogoutSuccess);
            } catch (Exception e) {
                mainHandler.post(listener::onLogoutFailed);
            }
        });
    }

    private Map<String, String> refreshForm(String refreshToken, String requestedScopes) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "refresh_token");
        form.put("refresh_token", refreshToken);
        form.put("client_id", clientId());
        form.put("scope", requestedScopes);
        return form;
    }

    private void fail(IAMTokenCallback callback, IAMErrorCodes code) {
        mainHandler.post(() -> callback.onTokenFetchFailed(code));
    }

    private static long expiry(JSONObject tokens) {
        return System.currentTimeMillis() + tokens.optLong("expires_in", 3600L) * 1000L;
    }

    private String clientId() {
        return context.getPackageName();
    }

    private String redirectUri() {
        return context.getPackageName() + "://oauthredirect";
    }

    private static String iamUrl(String path) throws IOException {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            throw new IOException("no server set in " + SERVER_SETTING);
        }
        return server + "/iam" + path;
    }

    private static void runInBackground(Runnable work) {
        new Thread(work, "iam-sign-in").start();
    }

    private static String encode(Map<String, String> values) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return text.toString();
    }

    private static HttpURLConnection open(String url, String method, String accessToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (accessToken != null) {
            connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + accessToken);
        }
        return connection;
    }

    private static JSONObject post(String url, Map<String, String> form) throws Exception {
        HttpURLConnection connection = open(url, "POST", null);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(encode(form).getBytes("UTF-8"));
        }
        return read(connection);
    }

    private static JSONObject get(String url, String accessToken) throws Exception {
        return read(open(url, "GET", accessToken));
    }

    private static JSONObject read(HttpURLConnection connection) throws Exception {
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
        }
        connection.disconnect();
        String text = body.toString("UTF-8").trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject().put("error", "general_error");
    }
}
