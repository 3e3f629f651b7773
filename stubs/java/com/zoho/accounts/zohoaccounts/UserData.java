/*
 * Stand-in for the cloud sign-in SDK's signed-in user (outside sign-in service, not served by any
 * registry). Filled from the local server's user info answer.
 */
package com.zoho.accounts.zohoaccounts;

public class UserData {

    private final String email;
    private final String displayName;
    private final String zuid;
    private final String currScopes;

    UserData(String email, String displayName, String zuid, String currScopes) {
        this.email = email;
        this.displayName = displayName;
        this.zuid = zuid;
        this.currScopes = currScopes;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getZuid() {
        return zuid;
    }

    public String getCurrScopes() {
        return currScopes;
    }
}
