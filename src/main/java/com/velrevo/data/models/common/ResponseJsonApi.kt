/*
 * Holds one item whose relationships are a list of ResponseIncludeJsonApi entries.
 */
package com.velrevo.data.models.common

data class ResponseJsonApi(
    val id: String,
    val attributes: Any,
    val relationships: List<ResponseIncludeJsonApi>
)
