/*
 * Moshi-mapped product relationships where department and shelf are declared as non-null single
 * references, while storeProductCatalogTags is a nullable array of references.
 */
package com.velrevo.data.models.cartFromOrder

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class ProductResponseRelationships(
        @param:a_2(name = "department") val department: DataResponseRelationship,
        @param:a_2(name = "shelf") val shelf: DataResponseRelationship,
        @param:a_2(name = "storeProductCatalogTags") val storeProductCatalogTags: DataResponseRelationshipArray?
)
