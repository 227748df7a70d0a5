/*
 * Maps an included DniType resource, internal to its module, whose attributes are four non-null
 * strings.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

internal data class DniTypeIncluded(
    override val id: String,
    override val type: String,
    override val attributes: DniTypeAttributes
) : IncludedResponseJsonApi<DniTypeIncluded.DniTypeAttributes> {

    /**
     * This type comes from inside the attributes object and is separate from the resource type
     * above.
     */
    data class DniTypeAttributes(
        @JsonName(name = "document")
        val document: String,
        @JsonName(name = "code")
        val code: String,
        @JsonName(name = "type")
        val type: String,
        @JsonName(name = "regular_expression")
        val regex: String
    )
}
