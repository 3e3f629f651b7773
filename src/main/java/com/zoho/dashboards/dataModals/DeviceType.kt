package com.zoho.dashboards.dataModals

/**
 * Device size classes: smartphones, tablets, and large tablets.
 */
enum class DeviceType {
    SmartPhones,
    Tablets,
    LargeTablets
}
