/*
 * Maps, via Moshi, the relationships section of a product detail response, with single references
 * for department, shelf and tag, and reference arrays for details, images and catalog tags.
 */
package com.velrevo.data.models.productDetail

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

/**
 * Every relationship is nullable, so a response may leave any of them out, and callers must check
 * for null before following a reference.
 */
data class ProductDetailResponseRelationships(
    @Json(name = "department")
    val department: DataResponseRelationship?,
    @Json(name = "shelf")
    val shelf: DataResponseRelationship?,
    @Json(name = "tag")
    val tag: DataResponseRelationship?,
    @Json(name = "details")
    val details: DataResponseRelationshipArray?,
    @Json(name = "images")
    val images: DataResponseRelationshipArray?,
    @Json(name = "storeProductCatalogTags")
    val storeProductCatalogTags: DataResponseRelationshipArray?
)
