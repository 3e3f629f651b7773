package com.zoho.dashboards.dataModals

/**
 * Dependency file items grouped under a key. The group is spatial exactly when spatialFileId is
 * non-null.
 */
class DependencyFiles(val dependencyKey: String, var dependencyFileItems: ArrayList<DependencyFileItem> = ArrayList(), val spatialFileId: Long? = null) {

    val isSpatial: Boolean get() = spatialFileId != null
}
