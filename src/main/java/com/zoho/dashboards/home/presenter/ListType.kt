/*
 * Three filters a list can show: all items, owned items or shared items.
 */
package com.zoho.dashboards.home.presenter

enum class ListType {
    All,
    Owned,
    Shared
}
