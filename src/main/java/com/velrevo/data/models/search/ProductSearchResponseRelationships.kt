/*
 * Holds the links from one searched product to related resources, as Moshi maps them from JSON.
 */
package com.velrevo.data.models.search

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as JsonName

/**
 * department and shelf are required single links. tag may be null, and storeProductCatalogTags,
 * whose key is camelCase unlike the others, holds an array relationship.
 */
data class ProductSearchResponseRelationships(
        @JsonName(name = "department")
        val department: DataResponseRelationship,

        @JsonName(name = "shelf")
        val shelf: DataResponseRelationship,

        @JsonName(name = "tag")
        val tag: DataResponseRelationship?,

        @JsonName(name = "storeProductCatalogTags")
        val storeProductCatalogTags: DataResponseRelationshipArray?
)
