/*
 * Holds the relDrill and absDrill string lists for time drilling, both starting empty.
 */
package com.zoho.dashboards.dataModals

class TimeDrillInfos {
    var relDrill : ArrayList<String> = ArrayList()
    var absDrill : ArrayList<String> = ArrayList()
}
