/*
 * Holds a product banner's relationship links, which Moshi decodes from the JSON keys named in
 * each annotation.
 */
package com.velrevo.data.models.banners

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

data class ProductBannerResponseRelationships(
    @Json(name = "department") val department: DataResponseRelationship,
    @Json(name = "shelf") val shelf: DataResponseRelationship,
    @Json(name = "tag") val tag: DataResponseRelationship?,
    @Json(name = "storeProductCatalogTags")
    val storeProductCatalogTags: DataResponseRelationshipArray?
)
