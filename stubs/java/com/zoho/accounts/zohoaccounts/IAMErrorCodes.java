/*
 * Stand-in for the cloud sign-in SDK's error codes (outside sign-in service, not served by any
 * registry). A server error string maps to the entry of that name, anything else to general_error.
 */
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    NETWORK_ERROR("The sign-in server could not be reached"),
    general_error("The sign-in server refused the request"),
    invalid_mobile_code("The sign-in is no longer valid"),
    scope_already_enhanced("The token already holds these scopes");

    private final String description;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    static IAMErrorCodes fromServerError(String error) {
        for (IAMErrorCodes code : values()) {
            if (code.name().equals(error)) {
                return code;
            }
        }
        return general_error;
    }
}
