/*
 * Immutable banner record whose store, department, shelf and product ids may each be absent.
 */
package com.velrevo.domain.models.banners

data class Banner(
    val id: Long,
    val title: String,
    val imageAppUrl: String?,
    val storeId: Long?,
    val departmentId: Long?,
    val shelfId: Long?,
    val productId: Long?,
    val category: String
)
