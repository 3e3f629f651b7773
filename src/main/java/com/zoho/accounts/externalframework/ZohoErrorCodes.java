package com.zoho.accounts.externalframework;

/**
 * Sign-in failures handed to ZohoTokenCallback. An error string from the server maps to the entry
 * of the same name (Util.getErrorCode).
 */
public enum ZohoErrorCodes {
    /**
     * The constant names are matched against server error strings, so renaming one changes which
     * errors map to it. NETWORK_ERROR is the name NetworkingUtil reports for an unreachable
     * server.
     */
    NETWORK_ERROR("The server could not be reached"),
    general_error("The server refused the request"),
    invalid_mobile_code("The sign-in is no longer valid"),
    user_cancelled("The user closed the sign-in page");

    private final String description;

    ZohoErrorCodes(String description) {
        this.description = description;
    }

    public String getName() {
        return name();
    }

    public String getDescription() {
        return description;
    }
}
