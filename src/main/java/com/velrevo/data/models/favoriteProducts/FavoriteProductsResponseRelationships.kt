/*
 * Maps the relationships object of a favorite-products record from JSON through Moshi's Json
 * annotation, imported under an alias.
 */
package com.velrevo.data.models.favoriteProducts

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

/**
 * Department and shelf must be present; tag and storeProductCatalogTags may be null.
 */
data class FavoriteProductsResponseRelationships(
    @a_2(name = "department")
    val department: DataResponseRelationship,
    @a_2(name = "shelf")
    val shelf: DataResponseRelationship,
    @a_2(name = "tag")
    val tag: DataResponseRelationship?,
    @a_2(name = "storeProductCatalogTags")
    val storeProductCatalogTags: DataResponseRelationshipArray?
)
