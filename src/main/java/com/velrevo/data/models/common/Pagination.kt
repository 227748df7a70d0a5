/*
 * Holds paging counters that Moshi maps from snake_case keys such as per_page and total_pages.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * All five fields are non-null Int with no defaults.
 */
data class Pagination(
    @JsonName(name = "total") val total: Int,
    @JsonName(name = "count") val count: Int,
    @JsonName(name = "per_page") val perPage: Int,
    @JsonName(name = "current_page") val currentPage: Int,
    @JsonName(name = "total_pages") val totalPages: Int,
)
