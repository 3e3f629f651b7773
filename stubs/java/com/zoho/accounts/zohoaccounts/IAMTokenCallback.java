/*
 * Stand-in for the cloud sign-in SDK's token callback (the SDK is an outside sign-in service that no
 * registry serves). Called members only.
 */
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {

    public abstract void onTokenFetchInitiated();

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);
}
