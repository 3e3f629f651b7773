package com.zoho.accounts.externalframework;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * The sign-in server's addresses, all under the iam host given to ZohoSDK.init.
 */
class URLUtil {

    /**
     * The scheme is the app's package name. WebViewActivity ends sign-in on any URL that starts
     * with this string, and the token request must send the same value.
     */
    static String getRedirectURL(Context context) {
        return context.getPackageName() + "://oauthredirect";
    }

    static String getIAMOAuthTokenURL(Context context) {
        return ZohoSDK.getInstance(context).getIamHost() + "/oauth/token";
    }

    /**
     * Scope enhancement posts to the same endpoint as the code exchange.
     */
    static String getEnhanceTokenURL(Context context) {
        return getIAMOAuthTokenURL(context);
    }

    static String getRevokeURL(Context context) {
        return ZohoSDK.getInstance(context).getIamHost() + "/oauth/revoke";
    }

    /**
     * The sign-in page: after the user signs in, the server sends the browser to the redirect URL
     * with a code.
     */
    static String getLoginURL(Context context, Map<String, String> params) {
        ZohoSDK zohoSDK = ZohoSDK.getInstance(context);
        Uri.Builder builder = Uri.parse(zohoSDK.getIamHost() + "/oauth/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("access_type", "offline")
                .appendQueryParameter("client_id", zohoSDK.getClientID())
                .appendQueryParameter("scope", zohoSDK.getRequestedScopes())
                .appendQueryParameter("redirect_uri", getRedirectURL(context));
        // Params may be null here. Extra entries are appended after the fixed ones, so a key
        // repeated from them appears twice in the query.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * The consent page for more scopes, opened with the enhancement token.
     */
    static String addExtraScopesURL(Context context, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(ZohoSDK.getInstance(context).getIamHost() + "/oauth/addscopes").buildUpon();
        // Unlike getLoginURL, params must not be null here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // redirect_uri always comes last, after the caller's parameters.
        builder.appendQueryParameter("redirect_uri", getRedirectURL(context));
        return builder.build().toString();
    }
}
