/*
 * Single-method interface that receives a Boolean proceed flag.
 */
package com.zoho.dashboards.common

interface CallBack {
    fun option(proceed: Boolean)
}
