package com.zoho.dashboards.common

/**
 * Defines the HTTP methods used in network requests.
 */
enum class HTTPMethod {
    GET,    // Used to retrieve data from the server
    PUT,    // Used to update data on the server
    POST,   // Used to send new data to the server
    DELETE  // Used to remove data from the server
}
