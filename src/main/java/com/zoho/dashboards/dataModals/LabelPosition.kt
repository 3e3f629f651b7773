/*
 * Two label placement options: Center and Middle.
 */
package com.zoho.dashboards.dataModals

enum class LabelPosition{
    Center,
    Middle
}
