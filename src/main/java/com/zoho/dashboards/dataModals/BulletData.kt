package com.zoho.dashboards.dataModals

import java.math.BigDecimal

/**
 * All fields start unset apart from the type, which is 0.
 */
class BulletData {
    var BulletType: Int? = 0
    var BulletValue: BigDecimal? = null
    var BulletTarget: BigDecimal? = null
    var BulletWithTarget: Boolean = false
    var BulletRanges: ArrayList<BigDecimal>? = null
}
