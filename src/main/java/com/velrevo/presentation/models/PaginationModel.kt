/*
 * Carries the paging counters for one page of a list result, as an immutable value.
 */
package com.velrevo.presentation.models

data class PaginationModel(val total: Int,
                           val count: Int,
                           val perPage: Int,
                           val currentPage: Int,
                           val totalPages: Int)
