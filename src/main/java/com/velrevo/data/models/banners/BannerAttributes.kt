/*
 * Describes one banner in a list, with snake_case JSON keys mapped to properties by the aliased
 * Moshi Json annotation.
 */
package com.velrevo.data.models.banners

import com.squareup.moshi.Json as a_2

/**
 * Only title and category are non-nullable; the JSON key store_product_id fills the productId
 * property.
 */
data class BannerAttributes(
    @a_2(name = "title")
    val title: String,
    @a_2(name = "image_app_url")
    val imageAppUrl: String?,
    @a_2(name = "store_id")
    val storeId: Long?,
    @a_2(name = "department_id")
    val departmentId: Long?,
    @a_2(name = "shelf_id")
    val shelfId: Long?,
    @a_2(name = "store_product_id")
    val productId: Long?,
    @a_2(name = "category")
    val category: String
)
