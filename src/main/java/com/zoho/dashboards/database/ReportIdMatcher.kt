package com.zoho.dashboards.database

/**
 * Predicate true when a Long id equals the captured report entity's id.
 */
internal class ReportIdMatcher(private val reportEntity: ReportEntity) : (Long) -> Boolean {
    override fun invoke(id: Long): Boolean {
        return id == reportEntity.id
    }
}
