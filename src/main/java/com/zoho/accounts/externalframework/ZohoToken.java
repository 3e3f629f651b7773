package com.zoho.accounts.externalframework;

/**
 * An access token with the milliseconds it stays valid; a failed fetch carries a null token, -1 and
 * the error code as status.
 */
public class ZohoToken {

    private final String token;
    /**
     * Holds milliseconds left for a fetched token, or -1 for a failed fetch.
     */
    private final long expiresIn;
    private final ZohoErrorCodes status;

    /**
     * A successful token has a null status.
     */
    public ZohoToken(String token, long expiresIn) {
        this(token, expiresIn, null);
    }

    public ZohoToken(String token, long expiresIn, ZohoErrorCodes status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public ZohoErrorCodes getStatus() {
        return status;
    }
}
