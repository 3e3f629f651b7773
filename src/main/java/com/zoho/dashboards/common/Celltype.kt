/*
 * Six cell kinds: MyDashboards, Shared, Favorite and three search variants.
 */
package com.zoho.dashboards.common

enum class Celltype {
    MyDashboards,
    Shared,
    SearchAll,
    SearchMyDashboards,
    SearchShared,
    Favorite
}
