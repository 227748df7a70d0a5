/*
 * Holds one prize product parsed by Moshi, tagged PRIZE through the Included constructor, with id
 * at the top level and all product details nested in attributes.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class IncludedPrize(
    @a_2(name = "id")
    val id: String,
    @a_2(name = "attributes")
    val attributes: AttributesProductPrize
) : Included(Type.PRIZE) {

    /**
     * Only type and description are nullable; Moshi's Kotlin adapters reject a missing or null
     * value for any other field instead of defaulting it.
     */
    data class AttributesProductPrize(
        @a_2(name = "available")
        val available: Boolean,
        @a_2(name = "brand")
        val brand: String,
        @a_2(name = "status")
        val status: Boolean,
        @a_2(name = "type")
        val type: String?,
        @a_2(name = "store_product_id")
        val storeProductId: Long,
        @a_2(name = "href")
        val href: String,
        @a_2(name = "name")
        val name: String,
        @a_2(name = "slug")
        val slug: String,
        @a_2(name = "description")
        val description: String?,
        @a_2(name = "image_app_url")
        val imageAppUrl: String,
        @a_2(name = "image_large_url")
        val imageLargeUrl: String,
        @a_2(name = "image_medium_url")
        val imageMediumUrl: String,
        @a_2(name = "image_small_url")
        val imageSmallUrl: String,
        @a_2(name = "quantity")
        val quantity: String,
        @a_2(name = "unit")
        val unit: String,
        @a_2(name = "store_id")
        val storeId: Long,
    )
}
