/*
 * Maps an included details resource whose attributes are a non-null name and description, each
 * bound to its JSON key through Moshi's Json annotation.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class DetailsIncluded(
    override val id: String,
    override val type: String,
    override val attributes: DetailsAttributes
) : IncludedResponseJsonApi<DetailsIncluded.DetailsAttributes> {

    data class DetailsAttributes(
        @JsonName(name = "name")
        val name: String,
        @JsonName(name = "description")
        val description: String
    )
}
