/*
 * Receives the outcome of a sign-in or token fetch started through ZohoSDK.
 */
package com.zoho.accounts.externalframework;

public interface ZohoTokenCallback {

    void onTokenFetchInitiated();

    void onTokenFetchComplete(ZohoToken zohoToken);

    void onTokenFetchFailed(ZohoErrorCodes zohoErrorCodes);
}
