/*
 * Holds a bullet chart's type, value, target, with-target flag and range limits, all mutable.
 */
package com.zoho.dashboards.dataModals

import java.math.BigDecimal

class BulletData {
    var bulletType: Int? = 0
    var bulletValue: BigDecimal? = null
    var bulletTarget: BigDecimal? = null
    var bulletWithTarget: Boolean = false
    var bulletRanges: ArrayList<BigDecimal>? = null

    // The callers set and read these in accessor form as well as in property form.
    @JvmName("setBulletTypeCall") fun setBulletType(value: Int?) { bulletType = value }
    @JvmName("setBulletValueCall") fun setBulletValue(value: BigDecimal?) { bulletValue = value }
    @JvmName("setBulletTargetCall") fun setBulletTarget(value: BigDecimal?) { bulletTarget = value }
    @JvmName("setBulletWithTargetCall") fun setBulletWithTarget(value: Boolean) { bulletWithTarget = value }
    @JvmName("setBulletRangesCall") fun setBulletRanges(value: ArrayList<BigDecimal>?) { bulletRanges = value }
    /**
     * The property already compiles to a JVM method named getBulletRanges, so this one is renamed
     * to getBulletRangesCall to avoid a signature clash; the setters are renamed the same way.
     */
    @JvmName("getBulletRangesCall") fun getBulletRanges() = bulletRanges
}
