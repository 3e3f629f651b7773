/*
 * A serializable row for a deleted dashboard in the trash list, with placeholder defaults and a
 * selection flag.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.home.views.ListDataType
import java.io.Serializable

class TrashDashboardData : Serializable {

    var id: Long = 0L
    var name = "My Dashboard"
    var deletedTime = "Unknown"
    var deletedBy = "Unknown"
    var isSelected = false
    var viewType = ListDataType.Dashboard

}
