package com.zoho.zanalytics

/**
 * Checks of what is sent to the feedback server: "mam" must be an e-mail address, any other kind
 * of value must be text of at most 100000 characters.
 */
internal object Validator {

    private val emailPattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun validate(type: String, value: String?): Boolean {
        // A null value is invalid whatever the type.
        if (value == null) return false
        return when (type) {
            "mam" -> emailPattern.matches(value)
            else -> value.length <= 100000
        }
    }

    fun isTrackingAnonymous(user: UInfo): Boolean {
        // Compared exactly: null, "TRUE" or "yes" all count as not anonymous.
        return user.anonymous == "true"
    }
}
