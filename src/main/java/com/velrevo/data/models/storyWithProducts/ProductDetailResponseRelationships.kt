/*
 * Moshi maps a product detail's relationship links from JSON: department, shelf and tag as single
 * links, images and catalog tags as arrays.
 */
package com.velrevo.data.models.storyWithProducts

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

/**
 * Every field is nullable, so a missing key leaves it null.
 */
data class ProductDetailResponseRelationships(
    @Json(name = "department")
    val department: DataResponseRelationship?,
    @Json(name = "images")
    val images: DataResponseRelationshipArray?,
    @Json(name = "shelf")
    val shelf: DataResponseRelationship?,
    @Json(name = "tag")
    val tag: DataResponseRelationship?,
    @Json(name = "storeProductCatalogTags")
    val storeProductCatalogTags: DataResponseRelationshipArray?
)
