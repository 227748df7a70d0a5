/*
 * Maps, via Moshi JSON names, the relationships block of a product to replace, which links it to
 * its department, shelf, slug and catalog tag references.
 */
package com.velrevo.data.models.garreTro

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

/**
 * Only the tag array is nullable, and the slug property is read from the plural JSON key "slugs".
 */
data class ProductsToReplaceRelationships(
    @Json(name = "department")
    val department: DataResponseRelationship,
    @Json(name = "shelf")
    val shelf: DataResponseRelationship,
    @Json(name = "slugs")
    val slug: DataResponseRelationship,
    @Json(name = "storeProductCatalogTags")
    val storeProductCatalogTags: DataResponseRelationshipArray?
)
