/*
 * Like ResponseIncludeJsonApi, but adds a nullable relationships value typed Any.
 */
package com.velrevo.data.models.common

data class ResponseIncludeWithRelationshipsJsonApi(
    val id: String,
    val attributes: Any,
    val relationships: Any?
)
