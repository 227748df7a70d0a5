/*
 * Holds paging counts for a list result; every field defaults to zero.
 */
package com.velrevo.domain.models

data class PaginationModel(
        val total: Int = 0,
        val count: Int = 0,
        val perPage: Int = 0,
        val currentPage: Int = 0,
        val totalPages: Int = 0
)
