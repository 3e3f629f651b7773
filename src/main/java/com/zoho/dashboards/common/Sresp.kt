package com.zoho.dashboards.common

import org.json.JSONObject

/**
 * The callback of NetworkHandler.sendRequestWith: the response JSON, the raw result and the error
 * type.
 */
typealias Sresp = (JSONObject?, Any?, ErrorType) -> Unit
