package com.zoho.dashboards.common

/**
 * Several types share 400 or 404, so a code cannot identify a type. Compare the enum values
 * instead.
 */
enum class ErrorType(val code: Int) {
    AuthenticationFailure (401),
    NoNetworkConnection (502),
    ServerError (400),
    ResponseError (400),
    NoLocalData (404),
    DashboardDeleted (400),
    HostNotFound (404),
    ErrorHandledGlobally (400),
    None (200);

    // The callers read the code in accessor form as well as in property form.
    @JvmName("getCodeCall") fun getCode() = code
}
