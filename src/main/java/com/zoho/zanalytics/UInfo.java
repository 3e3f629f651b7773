package com.zoho.zanalytics;

/**
 * The tracked user: the id at the feedback server (null while it has none), the e-mail address,
 * and "true" or "false" for anonymous tracking.
 */
class UInfo {

    private final String jpId;
    private final String emailId;
    private final String anonymous;

    /**
     * anonymous holds the text "true" or "false". Only the exact text "true" counts in
     * Validator.isTrackingAnonymous.
     */
    UInfo(String jpId, String emailId, String anonymous) {
        this.jpId = jpId;
        this.emailId = emailId;
        this.anonymous = anonymous;
    }

    String getJpId() {
        return jpId;
    }

    String getEmailId() {
        return emailId;
    }

    String getAnonymous() {
        return anonymous;
    }
}
