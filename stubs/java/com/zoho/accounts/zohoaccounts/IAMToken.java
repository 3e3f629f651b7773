/*
 * Stand-in for the cloud sign-in SDK's token (outside sign-in service, not served by any registry).
 */
package com.zoho.accounts.zohoaccounts;

public class IAMToken {

    private final String token;
    private final long expiresAt;

    IAMToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    long getExpiresAt() {
        return expiresAt;
    }
}
