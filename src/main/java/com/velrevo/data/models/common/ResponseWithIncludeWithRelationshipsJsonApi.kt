/*
 * Holds one item whose relationships list holds ResponseIncludeWithRelationshipsJsonApi entries.
 */
package com.velrevo.data.models.common

data class ResponseWithIncludeWithRelationshipsJsonApi(
    val id: String,
    val attributes: Any,
    val relationships: List<ResponseIncludeWithRelationshipsJsonApi>
)
