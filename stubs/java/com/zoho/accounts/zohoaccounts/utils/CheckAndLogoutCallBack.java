/*
 * Stand-in for the cloud sign-in SDK's sign-out check callback (outside sign-in service, not served
 * by any registry).
 */
package com.zoho.accounts.zohoaccounts.utils;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

public interface CheckAndLogoutCallBack {

    void logoutUser();

    void retainUser(IAMErrorCodes iamErrorCodes);
}
