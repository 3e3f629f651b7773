/*
 * Stores a report's height and width for phone and tablet and reads or writes the pair for the
 * current AppProperties.deviceType. Tablets and LargeTablets use the ipad fields, and every other
 * type uses the iphone fields.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.common.AppProperties
import java.io.Serializable

data class ReportMeasurementSize(
    var iphone_height: Int,
    var iphone_width: Int,
    var ipad_height: Int,
    var ipad_width: Int,
): Serializable {
    /**
     * True only for exactly 12 wide by 4 high on phone together with 6 by 3 on tablet.
     */
    fun isPortraitDefault(): Boolean {
        return iphone_width == 12 && iphone_height == 4 && ipad_width == 6 && ipad_height == 3
    }
    /**
     * True only for exactly 6 wide by 9 high on phone together with 4 by 4 on tablet.
     */
    fun isLandscapeDefault(): Boolean {
        return iphone_width == 6 && iphone_height == 9 && ipad_width == 4 && ipad_height == 4
    }
    fun getHeightForDevice(): Int {
        return when(AppProperties.deviceType) {
            DeviceType.Tablets,DeviceType.LargeTablets -> ipad_height
            else -> iphone_height
        }
    }
    fun getWidthForDevice(): Int {
        return when(AppProperties.deviceType) {
            DeviceType.Tablets,DeviceType.LargeTablets -> ipad_width
            else -> iphone_width
        }
    }
    /**
     * Changes only the current device's field; the other device's value stays as it was.
     */
    fun setHeightForDevice(height: Int) {
        when(AppProperties.deviceType) {
            DeviceType.Tablets,DeviceType.LargeTablets -> ipad_height = height
            else -> iphone_height = height
        }
    }
    fun setWidthForDevice(width: Int) {
        when(AppProperties.deviceType) {
            DeviceType.Tablets,DeviceType.LargeTablets -> ipad_width = width
            else -> iphone_width = width
        }
    }

    // The callers read and write these in property form as well.
    var widthForDevice: Int
        /**
         * The JvmName overrides are needed because the default accessor names would clash with the
         * explicit get and set methods above.
         */
        @JvmName("widthForDeviceValue") get() = getWidthForDevice()
        @JvmName("widthForDeviceAssign") set(value) = setWidthForDevice(value)
    var heightForDevice: Int
        @JvmName("heightForDeviceValue") get() = getHeightForDevice()
        @JvmName("heightForDeviceAssign") set(value) = setHeightForDevice(value)
}
