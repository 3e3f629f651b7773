package com.zoho.dashboards.dataModals

/**
 * One dependency file by name and path, starting unfetched, not fetching and valid.
 */
class DependencyFileItem(val fileName: String, val filePath: String, var isFetched: Boolean = false, var isFetching: Boolean = false, var isValid: Boolean = true)
